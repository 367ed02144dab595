/*
 * Hosts the inquiry screen, hides the ad banner fragment when the stored "removeAds" flag is true,
 * and forwards "notification" broadcasts to the notification fragment. The receiver is registered
 * at the end of onCreate and unregistered in onDestroy. Because onReceive reads the lateinit
 * notificationFragment, that field has to be assigned before registration, or an early broadcast
 * would throw.
 */
package com.ixnevel.quiz.inquiry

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

class InquiryActivity : FragmentActivity() {

    private lateinit var notificationFragment: NotificationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inquiry)

        notificationFragment = supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment

        // The banner is hidden in a committed transaction instead of being removed, so the
        // fragment stays in the layout but is not shown.
        if (SharedUtils.bool(this, "removeAds")) {
            val fragment = supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            supportFragmentManager.beginTransaction().hide(fragment).commit()
        }

        // 通知結果を受け取るための準備
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()

        // 通知を送信した際のブロードキャストを受け取る準備を解除
        unregisterReceiver(notificationReceiver)
    }

    /**
     * ブロードキャスト。通知を送信した際のアクション
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.run {
                val message = getStringExtra("message")
                val image = getStringExtra("image")
                // A missing imageId extra becomes 0. The message and image extras are passed on as
                // null when absent.
                val imageId = getIntExtra("imageId", 0)

                notificationFragment.notify(message, image, imageId)
            }
        }
    }
}
