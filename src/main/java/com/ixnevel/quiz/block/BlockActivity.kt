/*
 * Hosts the block screen, passes app-local "notification" broadcasts to an embedded notification
 * fragment, and hides the banner ad fragment when the shared "removeAds" flag is set. The receiver
 * is registered at the end of onCreate, after the lateinit notificationFragment is assigned, so a
 * broadcast never reaches an unset field. It is unregistered in onDestroy, so its lifetime matches
 * the activity's.
 */
package com.ixnevel.quiz.block

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.SharedUtils

class BlockActivity : AppCompatActivity() {
    private lateinit var notificationFragment: NotificationFragment

    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            val imageUrl = intent.getStringExtra("image")
            // A missing imageId extra yields 0, while missing message or image extras arrive as
            // null and are passed on unchanged.
            val imageId = intent.getIntExtra("imageId", 0)

            notificationFragment.notify(message, imageUrl, imageId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_block)

        // The non-null cast fails at startup if the layout lacks this fragment or holds another
        // type under this id.
        notificationFragment =
            supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment

        if (SharedUtils.bool(this, "removeAds")) {
            // Hiding keeps the fragment attached but invisible, rather than removing it from the
            // manager.
            val adBannerFragment =  supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            supportFragmentManager.beginTransaction()
                .hide(adBannerFragment)
                .commit()
        }

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(notificationReceiver)
    }
}
