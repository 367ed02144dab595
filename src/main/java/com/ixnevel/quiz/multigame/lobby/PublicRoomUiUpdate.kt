/*
 * Applies the reply to a public-room change on the UI thread: on error it shows an alert, and
 * otherwise it stores the new isPublic value and updates the label.
 */
package com.ixnevel.quiz.multigame.lobby

import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.AlertUtils

internal class PublicRoomUiUpdate(
    private val result: PublicRoomResult,
    private val error: Boolean
): Runnable {

    override fun run() {
        val fragment = result.toggle.listener.fragment

        if (!fragment.isAdded) {
            return
        }

        // error is true on failure, and the setting then keeps its old value.
        if (error) {
            AlertUtils.ok(
                result.toggle.activity,
                R.string.error,
                R.string.try_again
            )
        } else {
            result.toggle.setting.isPublic = result.newValue

            // The label is read back from the updated setting, so a newValue of true gives
            // room_public and false gives room_private.
            val newTextString = if (result.toggle.setting.isPublic) R.string.room_public else R.string.room_private
            val newText = fragment.getString(newTextString)
            // publicTextView must exist in the fragment's layout.
            val textView = fragment.requireView().findViewById<TextView>(
                R.id.publicTextView
            )

            textView.text = newText
        }
    }

}
