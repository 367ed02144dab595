/*
 * Hosts the online game screens. On a fresh start it builds the SocketManager and the interstitial
 * ad, finds the achievement and notification fragments, and puts a LobbyFragment into
 * onlineContainer. It also registers a receiver for in-app notification broadcasts and keeps the
 * screen on. Fragments reach the socket and the ads through its public members, and onDestroy
 * undoes this setup.
 */
package com.ixnevel.quiz.online

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.achieve.AchievementFragment
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.model.AdInterstitialModel
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.replace

class OnlineActivity : FragmentActivity() {

    private lateinit var interstitial: AdInterstitialModel

    lateinit var socketManager: SocketManager

    private lateinit var achievementFragment: AchievementFragment
    private lateinit var notificationFragment: NotificationFragment

    var roomId: String? = null

    /**
     * Set when the activity is recreated from saved state. onCreate then returns before
     * initialising the lateinit fields, so onDestroy must skip the cleanup that uses them.
     */
    private var isSavedInstance = false

    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // During a game, notifications are suppressed when the notifyOnPlaying preference is
            // off; that preference defaults to true.
            if (supportFragmentManager.findFragmentById(R.id.onlineContainer) is GameFragment && !SharedUtils.bool(context, "notifyOnPlaying", true)) {
                return
            }

            // Missing extras give null strings and an imageId of 0.
            val notifyMessage = intent.getStringExtra("message")
            val url = intent.getStringExtra("image")
            val imageId = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(notifyMessage, url, imageId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online)

        if (savedInstanceState != null) {
            isSavedInstance = true
            return
        }

        // Socket manager
        socketManager = SocketManager(this)

        // Interstitial ad
        interstitial = AdInterstitialModel(this)

        // Achievement fragment
        achievementFragment = supportFragmentManager.findFragmentById(R.id.achievementFragment) as AchievementFragment

        // Notification fragment
        notificationFragment = supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment

        intent.run {
            roomId = getStringExtra(KEY_ROOM_ID)
            // Inside this run, this is the room id string, while getBooleanExtra still resolves to
            // the intent. Without a room id, a plain LobbyFragment is used.
            val lobbyFragment = roomId?.run {
                LobbyFragment.newInstance(this, getBooleanExtra(KEY_IS_RECEIVED_ROOM_ID, false))
            } ?: LobbyFragment()

            replace(supportFragmentManager, R.id.onlineContainer, lobbyFragment)
        }

        // Check remove ads
        if (SharedUtils.bool(this, "removeAds")) {
            // When the removeAds preference is set, the banner fragment is hidden, not removed.
            supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment).commit()
        }

        // Receiver
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"), ContextCompat.RECEIVER_NOT_EXPORTED)

        // Keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (isSavedInstance) {
            return
        }

        // Socket manager
        socketManager.socketManagerCallback = null
        socketManager.disconnect()

        // Receiver
        unregisterReceiver(notificationReceiver)

        // Ad banner
        sendBroadcast(Intent("adBanner"))
    }

    override fun onBackPressed() {
        // super is not called, so back does nothing on other screens. A game asks for confirmation
        // and shows an interstitial before finishing, while a result screen finishes at once.
        val fragment = supportFragmentManager.findFragmentById(R.id.onlineContainer)
        if (fragment is GameFragment) {
            AlertUtils.okCancel(this, R.string.end_game, R.string.confirm_end_game) {
                interstitial.showInterstitial(this)
                finish()
            }
        }
        if (fragment is GameResultFragment) {
            finish()
        }
    }

    fun loadInterstitial() {
        interstitial.loadInterstitial()
    }

    fun showInterstitial() {
        interstitial.showInterstitial(this)
    }

    fun addDailyMission(missionIds: List<Int>) {
        achievementFragment.addDailyMission(missionIds)
    }

    fun addSeasonMission() {
        achievementFragment.addSeasonMission()
    }

    companion object {
        const val KEY_ROOM_ID = "roomId"
        const val KEY_IS_RECEIVED_ROOM_ID = "isReceivedRoomId"
    }

}
