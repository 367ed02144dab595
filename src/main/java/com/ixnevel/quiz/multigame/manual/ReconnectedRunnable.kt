/*
 * After a reconnect, dismisses the fragment's progress dialog, provided the fragment is still
 * attached.
 */
package com.ixnevel.quiz.multigame.manual

import com.ixnevel.quiz.utils.dismissProgressDialog

internal class ReconnectedRunnable(private val callback: ManualGameSocketManagerCallback) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        dismissProgressDialog(fragment)
    }
}
