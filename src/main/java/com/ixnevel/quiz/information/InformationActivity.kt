/*
 * Hosts the information screen, which puts InformationsFragment into its container and hides the
 * ad banner when the removeAds shared flag is set. It also forwards "notification" broadcasts to a
 * NotificationFragment declared in the layout. The receiver is registered as not exported in
 * onCreate and unregistered in onDestroy, so it stays active for the activity's whole lifetime.
 */
package com.ixnevel.quiz.information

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
import com.ixnevel.quiz.utils.replace

class InformationActivity : FragmentActivity() {

    private lateinit var notificationFragment: NotificationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_information)

        // The fragment comes from the layout, so it exists right after setContentView, before any
        // broadcast can reach the receiver that uses it.
        notificationFragment = supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment

        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // replacing it again would throw away its state.
        if(savedInstanceState == null) {
            replace(supportFragmentManager, R.id.informationContainer, InformationsFragment())
        }

        if(SharedUtils.bool(this,"removeAds")) {
            val fragment = supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            supportFragmentManager.beginTransaction().hide(fragment).commit()
        }

        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(notificationReceiver)
    }

    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message=intent.getStringExtra("message")
            val image=intent.getStringExtra("image")
            // A missing imageId becomes 0, while message and image are passed on as null if they
            // are absent.
            val imageId=intent.getIntExtra("imageId",0)
            notificationFragment.notify(message,image, imageId)
        }
    }
}
