/*
 * Hosts the multiplayer screens in one container and picks the first screen from the launching
 * intent: a game mode opens the lobby or the free match list, and a room ID opens the free match
 * list for that room. It owns the socket manager, the interstitial ad model and the achievement
 * and notification fragments, and fragments reach the ads and missions through its public methods.
 * A non-exported receiver shows incoming notifications through the notification fragment. Setup
 * runs only on a fresh start, and the teardown in onDestroy is skipped whenever setup was skipped.
 */
package com.ixnevel.quiz.multigame

import android.content.BroadcastReceiver
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.ixnevel.quiz.R
import com.ixnevel.quiz.achieve.AchievementFragment
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.common.GameMode
import com.ixnevel.quiz.model.AdInterstitialModel
import com.ixnevel.quiz.multigame.free.FreeMatchesFragment
import com.ixnevel.quiz.multigame.game.MultiGameFragment
import com.ixnevel.quiz.multigame.lobby.MultiFriendLobbyFragment
import com.ixnevel.quiz.multigame.lobby.MultiLobbyFragment
import com.ixnevel.quiz.multigame.manual.ManualGameFragment
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.SharedUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class MultiGameActivity : Hilt_MultiGameActivity() {

    companion object {
        const val KEY_GAME_MODE = "gameMode"
        const val KEY_ROOM_ID = "roomId"
    }

    private lateinit var notificationFragment: NotificationFragment
    private lateinit var achievementFragment: AchievementFragment
    lateinit var socketManager: MultiSocketManager
    private lateinit var interstitial: AdInterstitialModel
    /**
     * True when restored from saved state; in that case the lateinit fields stay unset, so
     * onDestroy must skip the teardown that reads them.
     */
    private var isSavedInstance = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_game)

        // On restore the fragment manager re-creates the fragments it held, so replacing them here
        // would duplicate them; nothing below runs.
        if (savedInstanceState != null) {
            isSavedInstance = true
            return
        }

        socketManager = MultiSocketManager(this)
        interstitial = AdInterstitialModel(this)
        achievementFragment = supportFragmentManager.findFragmentById(R.id.achievementFragment) as AchievementFragment
        notificationFragment =
            supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment

        // extras must be present; a mode key wins over a room ID when both are set, and an intent
        // with neither shows no screen.
        intent.extras!!.apply {
            when {
                containsKey(KEY_GAME_MODE) -> {
                    // Modes other than MATCH and FREE leave the container empty.
                    when (intent.getSerializableExtra(KEY_GAME_MODE) as GameMode) {
                        GameMode.MATCH -> replace(supportFragmentManager, R.id.multiGameContainer, MultiLobbyFragment.newInstance())
                        GameMode.FREE -> replace(supportFragmentManager, R.id.multiGameContainer, FreeMatchesFragment.newInstance())
                        else -> {
                        }
                    }
                }
                containsKey(KEY_ROOM_ID) -> {
                    intent.getStringExtra(KEY_ROOM_ID)?.let {
                        replace(
                            supportFragmentManager,
                            R.id.multiGameContainer,
                            FreeMatchesFragment.newInstance(it)
                        )
                    }
                }
            }
        }

        // With ads removed, the banner fragment stays in the layout but is hidden.
        if (SharedUtils.bool(this, "removeAds")) {
            with(supportFragmentManager) {
                val fragment = findFragmentById(R.id.adBannerFragment) as AdBannerFragment
                beginTransaction().hide(fragment).commit()
            }
        }

        // Registered only on a fresh start and unregistered in onDestroy under the same condition.
        ContextCompat.registerReceiver(
            this,
            notificationReceiver,
            IntentFilter("notification"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()

        val currentFragment = supportFragmentManager.findFragmentById(R.id.multiGameContainer)
        // Leaving the free match list finishes the activity instead of letting it resume there.
        if (currentFragment is FreeMatchesFragment) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (isSavedInstance) return

        socketManager.setSocketManagerCallback(null)
        socketManager.disconnect()
        unregisterReceiver(notificationReceiver)
        sendBroadcast(Intent("adBanner"))
    }

    override fun onBackPressed() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        // Fragments pushed onto the back stack are popped first; back is only swallowed on the
        // root screen.
        if (backStackCount > 0) {
            super.onBackPressed()
            return
        }

        val currentFragment = supportFragmentManager.findFragmentById(R.id.multiGameContainer)
        // On the lobby and game screens back is ignored, so the user cannot drop out of a lobby or
        // match with it.
        if (currentFragment is MultiFriendLobbyFragment
            || currentFragment is MultiLobbyFragment
            || currentFragment is MultiGameFragment
            || currentFragment is ManualGameFragment
        ) return
        super.onBackPressed()
    }

    // AdInterstitialModel
    fun loadInterstitial() {
        interstitial.loadInterstitial()
    }

    fun showInterstitial() {
        interstitial.showInterstitial(this)
    }

    // AchievementFragment
    fun addDailyMission(missionIds: List<Int>) {
        achievementFragment.addDailyMission(missionIds)
    }

    fun addSeasonMission() {
        achievementFragment.addSeasonMission()
    }

    // BroadcastReceiver
    private val notificationReceiver = object : BroadcastReceiver() {
        // Runs on the main thread for the notification broadcast; during a game it is dropped when
        // the notifyOnPlaying setting, default true, is off.
        override fun onReceive(context: Context, intent: Intent) {
            val fragment = supportFragmentManager.findFragmentById(R.id.multiGameContainer)
            if (fragment is MultiGameFragment
                || fragment is ManualGameFragment
            ) { // プレイ中の通知について
                if (!SharedUtils.bool(context, "notifyOnPlaying", true)) return
            }

            with(intent.getStringExtra("message")) {
                val text = this
                val uri = intent.getStringExtra("image")
                // imageId falls back to 0 when absent; the message and image URI may be null.
                val resourceId = intent.getIntExtra("imageId", 0)
                notificationFragment.notify(text, uri, resourceId)
            }
        }
    }

}
