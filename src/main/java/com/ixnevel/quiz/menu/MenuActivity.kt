/*
 * Hosts the menu screen: on first creation it places a MenuFragment in the menu container, hides
 * the ad banner fragment when the "removeAds" flag is true, and listens for in-app "notification"
 * broadcasts that it forwards to the notification fragment. As the preference-start callback, it
 * swaps in whichever fragment class a clicked preference names and adds that swap to the back
 * stack. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.ixnevel.quiz.menu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.bool

class MenuActivity :
    AppCompatActivity(),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    private lateinit var notificationFragment: NotificationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and replacing it would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.menuContainer, MenuFragment.newInstance())
                .commit()
        }
        // Must be assigned before the receiver is registered, since onReceive reads this lateinit
        // field.
        notificationFragment = supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment
        if (bool("removeAds", false)) {
            val adBannerFragment = supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            supportFragmentManager.beginTransaction().hide(adBannerFragment).commit()
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            this,
            notificationReceiver,
            IntentFilter("notification"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            val image = intent.getStringExtra("image")
            // A missing imageId arrives as 0; missing message or image extras arrive as null.
            val imageId = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(message, image, imageId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(notificationReceiver)
    }

    /**
     * Returning true tells the preference framework that this activity handled the navigation.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // Instantiate the new Fragment
        val args = pref.extras
        val fragment = supportFragmentManager.fragmentFactory
                .instantiate(
                        classLoader,
                        pref.fragment)

        fragment.arguments = args
        fragment.setTargetFragment(caller, 0)
        // Replace the existing Fragment with the new Fragment
        supportFragmentManager.beginTransaction()
                .replace(R.id.menuContainer, fragment)
                .addToBackStack(null)
                .commit()
        return true
    }
}
