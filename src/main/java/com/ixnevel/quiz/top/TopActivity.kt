/*
 * Hosts TopFragment in topContainer and keeps it current. A receiver registered in onCreate and
 * removed in onDestroy turns five app-internal broadcast actions into a NotificationFragment
 * banner or a TopFragment refresh of badges or diamonds. On a first creation, onPostCreate reads
 * the launching intent twice: once as a DeepLink from its data URI and once as a PushNotification
 * from its extras. It then starts the matching screen. Every path goes through the topFragment
 * lookup, so nothing happens while the container holds no TopFragment.
 */
package com.ixnevel.quiz.top

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixnevel.quiz.R
import com.ixnevel.quiz.friend.FriendsActivity
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.online.OnlineActivity
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.replace

/**
 * The launcher. It holds TopFragment; its dialogContainer takes the screens TopFragment opens.
 * A shared link (DeepLink) or a tapped push (PushNotification, in the extras) leads on from here.
 */
class TopActivity : AppCompatActivity() {
    /**
     * Looked up on each read rather than cached, so it follows whatever the manager holds now. The
     * safe cast gives null instead of throwing when the container is empty or holds another
     * fragment.
     */
    private val topFragment get() = supportFragmentManager.findFragmentById(R.id.topContainer) as? TopFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top)
        supportFragmentManager.replace(R.id.topContainer, TopFragment.newInstance())
        // Banners and the live badge and diamond counts (BadgeModel and the diamond savers broadcast these).
        val filter = IntentFilter().apply {
            listOf("notification", "friendBadge", "friendRequestBadge", "notificationBadge", "diamond").forEach { addAction(it) }
        }
        // The receiver is not exported, so only broadcasts from this app arrive. The receiver
        // property is built during construction, so it already exists here even though it is
        // declared below.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // TopFragment has its view by now; a recreated activity does not follow the link again.
        if (savedInstanceState == null) open(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; a receiver left registered would keep this
        // destroyed activity reachable.
        unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The banner case uses a hard cast, so the layout must contain notificationFragment. A
            // missing imageId extra arrives as 0.
            when (intent.action) {
                "notification" -> (supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment)
                    .notify(intent.getStringExtra("message"), intent.getStringExtra("image"), intent.getIntExtra("imageId", 0))
                "friendBadge", "friendRequestBadge" -> topFragment?.updateFriendBadge()
                "notificationBadge" -> topFragment?.updateNotificationBadge()
                "diamond" -> topFragment?.updateDiamond()
            }
        }
    }

    fun loadTopData() {
        topFragment?.loadTopData()
    }

    /** Leads where NotificationDialogFragment leads for the same kinds. */
    private fun open(intent: Intent) {
        val top = topFragment ?: return
        // Both whens run on the same intent, so an intent carrying both a link URI and push extras
        // starts two screens.
        when (val link = intent.data?.let { DeepLink.from(it) }) {
            DeepLink.FRIEND_REQUEST -> top.friendRequest(link.code)
            DeepLink.FREE_MATCH -> startActivity(Intent(this, MultiGameActivity::class.java).putExtra("roomId", link.roomId))
            null -> Unit
        }
        when (val push = PushNotification.from(intent.extras)) {
            PushNotification.FRIEND, PushNotification.FRIEND_REQUEST, PushNotification.MESSAGE ->
                startActivity(Intent(this, FriendsActivity::class.java))
            PushNotification.GAME -> startActivity(Intent(this, OnlineActivity::class.java)
                .putExtra("roomId", push.roomId).putExtra("isReceivedRoomId", true))
            PushNotification.MULTI_GAME -> startActivity(Intent(this, MultiGameActivity::class.java).putExtra("roomId", push.roomId))
            PushNotification.FOLLOW -> AlertUtils.player(top, push.playerId)
            null -> Unit
        }
    }
}
