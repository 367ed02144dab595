/*
 * Shows an EggFragment for the Mode given in the launch intent, alongside a notification fragment
 * and an ad banner that is hidden when removeAds is set. A non-exported receiver passes
 * "notification" broadcasts to the notification fragment. It is registered at the end of onCreate
 * and unregistered in onDestroy.
 */
package com.ixnevel.quiz.item.egg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.SharedUtils

class EggActivity : FragmentActivity() {
    private lateinit var notificationFragment: NotificationFragment
    /**
     * Forwards the message, image and imageId extras of each broadcast, and imageId falls back to
     * 0 when absent.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            val image = intent.getStringExtra("image")
            val imageId = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(message, image, imageId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_egg)

        // Only on first creation, because after recreation the fragment manager restores
        // EggFragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // The launcher must put a Mode under KEY_MODE, or this cast fails.
            val mode = intent.getSerializableExtra(KEY_MODE) as Mode
            val eggFragment = EggFragment.newInstance(mode)
            supportFragmentManager.beginTransaction()
                .replace(R.id.eggContainer, eggFragment)
                .commitAllowingStateLoss()
        }

        notificationFragment =
            supportFragmentManager.findFragmentById(R.id.notificationFragment) as
                    NotificationFragment

        if (SharedUtils.bool(this, "removeAds")) {
            val adBanner = supportFragmentManager
                .findFragmentById(R.id.adBannerFragment)
                .let { it as AdBannerFragment }
            supportFragmentManager
                .beginTransaction()
                .hide(adBanner)
                .commit()
        }

        // Registered after notificationFragment is assigned, because onReceive dereferences it.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(notificationReceiver)
    }

    companion object {
        const val KEY_MODE = "mode"
    }
}
