/*
 * FriendActivity shows a FriendFragment for the Player passed in the launching intent, above an ad
 * banner fragment and a dialog container. Broadcasts named "message" and "adBanner" make it reload
 * the fragment's messages or the banner. Both receivers are registered in onCreate and
 * unregistered in onDestroy. isStopped is cleared in onResume and set in onStop, and banner loads
 * are skipped while it is set.
 */
package com.ixnevel.quiz.friend.friend

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.friend.label.FriendLabelFragment
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.replace

class FriendActivity : FragmentActivity() {

  /**
   * 広告を止めるかを確認する変数。trueの場合、広告読み込みを止める
   */
  private var isStopped = false

  /**
   * Assigned in onCreate before the receivers are registered, so messageReceiver never reads it
   * uninitialized.
   */
  private lateinit var friendFragment: FriendFragment

  private val messageReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      friendFragment.loadMessages(true)
    }
  }

  private val adBannerReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      loadAdBanner()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_friend)
    actionBar?.elevation = 0F
    // The caller must put a Player under KEY_PLAYER, or this non-null cast throws.
    val player = intent.getSerializableExtra(KEY_PLAYER) as Player
    title = player.name
    friendFragment = FriendFragment.newInstance(player)
    replace(supportFragmentManager, R.id.friendContainer, friendFragment)
    // When the stored "removeAds" flag is true, the banner fragment is hidden.
    if (SharedUtils.bool(this, "removeAds")) {
      val fragment = supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
      supportFragmentManager.beginTransaction().hide(fragment).commit()
    }
    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of both receivers.
    ContextCompat.registerReceiver(this, messageReceiver, IntentFilter("message"), ContextCompat.RECEIVER_NOT_EXPORTED)
    ContextCompat.registerReceiver(this, adBannerReceiver, IntentFilter("adBanner"), ContextCompat.RECEIVER_NOT_EXPORTED)
  }

  override fun onResume() {
    super.onResume()
    isStopped = false
  }

  override fun onStop() {
    super.onStop()
    isStopped = true
  }

  override fun onDestroy() {
    super.onDestroy()
    unregisterReceiver(messageReceiver)
    unregisterReceiver(adBannerReceiver)
  }

  fun loadAdBanner() {
    // Skipped between onStop and the next onResume, and whenever ads are removed.
    if (!isStopped && !SharedUtils.bool(this, "removeAds")) {
      (supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment).load()
    }
  }

  override fun onBackPressed() {
    val fragment = supportFragmentManager.findFragmentById(R.id.dialogContainer)
    // An open label dialog takes the back press, and the activity closes only when none is shown.
    if (fragment is FriendLabelFragment) {
      fragment.dismissAfterUpdating()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * The as? cast turns this into a no-op when the container holds no FriendFragment.
   */
  fun updateLabelView() {
    (supportFragmentManager.findFragmentById(R.id.friendContainer) as? FriendFragment)?.updateLabelView()
  }

  companion object {
    const val KEY_PLAYER = "player"
  }
}
