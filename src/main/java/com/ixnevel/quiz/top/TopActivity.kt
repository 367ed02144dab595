package com.ixnevel.quiz.top

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixnevel.quiz.R
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.replace

/**
 * The launcher. It holds TopFragment; its dialogContainer takes the screens TopFragment opens.
 */
class TopActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top)
        supportFragmentManager.replace(R.id.topContainer, TopFragment.newInstance())
        // Banners and the live badge and diamond counts (BadgeModel and the diamond savers broadcast these).
        val filter = IntentFilter().apply {
            listOf("notification", "friendBadge", "friendRequestBadge", "notificationBadge", "diamond").forEach { addAction(it) }
        }
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val topFragment = supportFragmentManager.findFragmentById(R.id.topContainer) as? TopFragment
            when (intent.action) {
                "notification" -> (supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment)
                    .notify(intent.getStringExtra("message"), intent.getStringExtra("image"), intent.getIntExtra("imageId", 0))
                "friendBadge", "friendRequestBadge" -> topFragment?.updateFriendBadge()
                "notificationBadge" -> topFragment?.updateNotificationBadge()
                "diamond" -> topFragment?.updateDiamond()
            }
        }
    }

    fun loadTopData() {
        (supportFragmentManager.findFragmentById(R.id.topContainer) as? TopFragment)?.loadTopData()
    }
}
