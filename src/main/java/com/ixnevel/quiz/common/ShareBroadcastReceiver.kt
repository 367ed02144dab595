/*
 * Logs which target the user picked from a share chooser, sending the chosen component's short
 * flattened name and the "share_type" extra to Analytics.
 */
package com.ixnevel.quiz.common

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class ShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast missing either extra is ignored.
        val type = intent.getStringExtra("share_type") ?: return
        val targetComp = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            ?: return

        val shortName = targetComp.flattenToShortString()
        Analytics.share(shortName, type)
    }
}
