/*
 * Builds a two-tab pager of the buzzer button and stamp fragments, hides the ad banner when the
 * "removeAds" flag is set, and ties a "notification" broadcast receiver to the activity's life.
 * The receiver is registered at the end of onCreate and unregistered in onDestroy, and it passes
 * each broadcast's extras straight to the notification fragment.
 */
package com.ixnevel.quiz.item

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.item.button.ButtonFragment
import com.ixnevel.quiz.item.stamp.StampFragment
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.SharedUtils

/**
 * Hosts the buzzer button and stamp tabs. It also forwards "notification" broadcasts to the
 * notification fragment.
 */
class ItemActivity : AppCompatActivity() {
    private lateinit var adapter: ItemFragmentPagerAdapter

    private lateinit var notificationFragment: NotificationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item)

        val fm = supportFragmentManager
        adapter = ItemFragmentPagerAdapter(fm, this).apply {
            // The list is filled before the adapter reaches the ViewPager, so the first count the
            // pager reads is two; list order is tab order.
            fragments = listOf(ButtonFragment.newInstance(), StampFragment.newInstance())
        }

        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // Tabs are built from the adapter the pager holds now, so this must follow the adapter
        // assignment.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))

        // Assigned before the receiver is registered, because onReceive reads this lateinit field.
        notificationFragment = fm.findFragmentById(R.id.notificationFragment) as NotificationFragment

        if (SharedUtils.bool(this, "removeAds")) {
            val adFragment = fm.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            // The banner stays in the layout and is only hidden.
            fm.beginTransaction().hide(adFragment).commit()
        }

        // Not exported, so broadcasts from other apps are not delivered.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate.
        unregisterReceiver(notificationReceiver)
    }

    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            val imageUrl = intent.getStringExtra("image")
            // A missing imageId gives 0; missing message or image give null.
            val imageId = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(message, imageUrl, imageId)
        }
    }
}
