/*
 * Unless the game has already ended, it broadcasts a disconnect notice with a message and icon,
 * then ends the game in the fragment.
 */
package com.ixnevel.quiz.online

import android.content.Intent
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.lifecycleActivity

class SocketManagerCallbackDisconnectedRunnable(private val callback: GameFragmentSocketManagerCallback): Runnable {
    override fun run() {
        // The didEndGame check stops a disconnect after a normal finish from being reported.
        if (callback.fragment.didEndGame || !callback.fragment.isAdded) return
        val intent = Intent("notification")
        intent.putExtra("message", callback.fragment.getString(R.string.did_disconnect))
        intent.putExtra("imageId", R.drawable.button_icon)
        callback.fragment.lifecycleActivity?.sendBroadcast(intent)
        callback.fragment.onEndGame()
    }
}
