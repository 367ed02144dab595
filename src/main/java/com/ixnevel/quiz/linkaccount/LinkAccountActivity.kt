/*
 * Hosts the link-account screen: on first creation it puts a LinkAccountFragment into the
 * container, hides the ad banner when the "removeAds" flag is set, and passes local "notification"
 * broadcasts to the NotificationFragment declared in the layout. The receiver is registered in
 * onCreate and unregistered in onDestroy. notificationFragment is assigned before registration, so
 * onReceive never sees it uninitialised. Activity results are forwarded to whichever fragment
 * currently fills the container.
 */
package com.ixnevel.quiz.linkaccount

import android.content.BroadcastReceiver
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.databinding.ActivityLinkAccountBinding
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.replace
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class LinkAccountActivity : Hilt_LinkAccountActivity() {

    lateinit var binding: ActivityLinkAccountBinding
    private lateinit var notificationFragment: NotificationFragment

    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            val image = intent.getStringExtra("image")
            // A missing "imageId" extra arrives as 0. The string extras arrive as null when
            // absent.
            val imageId = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(message, image, imageId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinkAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        notificationFragment = supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment

        // On recreation the fragment manager restores the existing fragment, so replacing again
        // would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.replace(binding.container.id, LinkAccountFragment.newInstance())
        }

        if (SharedUtils.bool(this, "removeAds")) {
            // The banner is hidden rather than removed, so it stays attached but takes no visible
            // space.
            val bannerFragment = supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            supportFragmentManager.beginTransaction()
                    .hide(bannerFragment)
                    .commit()
        }

        // Register notification receiver
        ContextCompat.registerReceiver(
                this,
                notificationReceiver,
                IntentFilter("notification"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onCreate, so the receiver stops before the
        // fragment it calls goes away.
        unregisterReceiver(notificationReceiver)
    }

    // Forward results to the fragment shown in the container
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe call skips forwarding when the container holds no fragment.
        supportFragmentManager.findFragmentById(binding.container.id)?.onActivityResult(requestCode, resultCode, data)
    }
}
