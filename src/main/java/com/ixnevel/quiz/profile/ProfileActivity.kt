/*
 * Hosts the profile screen. On first creation it puts a ProfileFragment in the profile container,
 * hides the layout's ad banner fragment when the removeAds flag is set, and relays "notification"
 * broadcasts to the layout's notification fragment. The receiver is registered in onCreate after
 * that fragment is looked up, and unregistered in onDestroy.
 */
package com.ixnevel.quiz.profile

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
import com.ixnevel.quiz.utils.bool
import com.ixnevel.quiz.utils.replace

class ProfileActivity : FragmentActivity() {
    private lateinit var notificationFragment: NotificationFragment

    /**
     * Forwards the message, image and imageId extras of each broadcast; imageId is 0 when that
     * extra is absent.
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

        setContentView(R.layout.activity_profile)
        // A recreated activity gets its fragment back from the fragment manager, so adding one
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.replace(R.id.profileContainer, ProfileFragment.newInstance())
        }

        notificationFragment =
            supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment

        if (this.bool("removeAds")) {
            val adBannerFragment =
                supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            supportFragmentManager.beginTransaction().hide(adBannerFragment)
                .commit()
        }

        // Not exported, so other apps cannot deliver broadcasts to this receiver.
        ContextCompat.registerReceiver(
            this,
            notificationReceiver,
            IntentFilter("notification"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(notificationReceiver)
    }
}
