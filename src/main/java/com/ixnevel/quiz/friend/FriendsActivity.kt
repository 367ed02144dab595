/*
 * Drives the friends screen: a tabbed pager from FriendFragmentPagerAdapter, two badge counters
 * read from BadgeModel, and an add-friend button. Five broadcast receivers are registered in
 * onCreate and unregistered in onDestroy: "friend" and "message" reload page 0, "friendRequest"
 * reloads page 1, and the two badge actions redraw a counter. Switching pages also reloads the
 * selected page's data. Back presses first close a FriendLabelFragment shown in dialogContainer.
 */
package com.ixnevel.quiz.friend

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.friend.FriendFragmentPagerAdapter.Companion.POSITION_FRIEND_LIST
import com.ixnevel.quiz.friend.FriendFragmentPagerAdapter.Companion.POSITION_FRIEND_REQUEST
import com.ixnevel.quiz.friend.label.FriendLabelFragment
import com.ixnevel.quiz.friend.list.AddFriendDialogFragment
import com.ixnevel.quiz.friend.list.FriendListFragment
import com.ixnevel.quiz.friend.request.FriendRequestFragment
import com.ixnevel.quiz.model.BadgeModel
import com.ixnevel.quiz.utils.showDialog
import com.ixnevel.quiz.utils.SharedUtils
import kotlinx.android.synthetic.main.activity_friends.*

class FriendsActivity : AppCompatActivity() {
    // The adapter lookup attaches page 0 if it is not yet present, so this reload works even while
    // the request tab is shown.
    private val friendReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            (adapter.findFragmentByPosition(viewPager, POSITION_FRIEND_LIST) as FriendListFragment).loadFriendList()
        }
    }
    private val friendRequestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            (adapter.findFragmentByPosition(viewPager, POSITION_FRIEND_REQUEST) as FriendRequestFragment).loadFriendRequest()
        }
    }
    private val friendBadgeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateFriendBadge()
        }
    }
    private val friendRequestBadgeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateFriendRequestBadge()
        }
    }
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            (adapter.findFragmentByPosition(viewPager, POSITION_FRIEND_LIST) as FriendListFragment).loadFriendList()
        }
    }

    // Both are set in onCreate before any receiver is registered, so receivers never see them
    // uninitialised.
    private lateinit var badgeModel: BadgeModel
    private lateinit var adapter: FriendFragmentPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_friends)

        adapter = FriendFragmentPagerAdapter(supportFragmentManager, this)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // For example, swiping to position 1 reloads requests; other fragment types are
            // ignored.
            override fun onPageSelected(position: Int) {
                when (val fragment =
                    adapter.findFragmentByPosition(viewPager, position)) {
                    is FriendListFragment -> fragment.loadFriendList()
                    is FriendRequestFragment -> fragment.loadFriendRequest()
                }
            }
        })
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager)

        badgeModel = BadgeModel(this)
        // RECEIVER_NOT_EXPORTED limits these receivers to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, friendReceiver, IntentFilter("friend"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, friendRequestReceiver, IntentFilter("friendRequest"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, friendBadgeReceiver, IntentFilter("friendBadge"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, friendRequestBadgeReceiver, IntentFilter("friendRequestBadge"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, messageReceiver, IntentFilter("message"), ContextCompat.RECEIVER_NOT_EXPORTED)

        // When the stored "removeAds" flag is true the banner fragment is hidden, not removed, so
        // it stays in the fragment manager.
        if (SharedUtils.bool(this, "removeAds")) {
            (supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment)
                .also {
                    supportFragmentManager.beginTransaction()
                        .hide(it)
                        .commit()
                }
        }

        addFriendButton.setOnClickListener {
            showDialog(AddFriendDialogFragment.newInstance())
        }
    }

    // Badge counts may have changed while the screen was away, so both counters are redrawn each
    // time it returns.
    override fun onResume() {
        super.onResume()

        updateFriendBadge()
        updateFriendRequestBadge()
    }

    // Each receiver registered in onCreate is unregistered here; unregistering one that was never
    // registered throws IllegalArgumentException.
    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(friendReceiver)
        unregisterReceiver(friendRequestReceiver)
        unregisterReceiver(friendBadgeReceiver)
        unregisterReceiver(friendRequestBadgeReceiver)
        unregisterReceiver(messageReceiver)
    }

    // A label editor is saved and dismissed through dismissAfterUpdating instead of letting the
    // default back handling run.
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.dialogContainer)

        if (fragment is FriendLabelFragment) {
            fragment.dismissAfterUpdating()
        } else {
            super.onBackPressed()
        }
    }

    // Forwards to the list page; the type check skips the call if page 0 is not a
    // FriendListFragment.
    fun onAddLabel() {
        val fragment = adapter.findFragmentByPosition(
            viewPager, POSITION_FRIEND_LIST
        )
        if (fragment is FriendListFragment) {
            fragment.onAddLabel()
        }
    }

    // The setter only stores the count in BadgeModel; the view changes on the next
    // updateFriendBadge, from onResume or a "friendBadge" broadcast.
    var friendBadge: Int
        get() = badgeModel.friendBadge
        set(value) {
            badgeModel.friendBadge = value
        }

    // A count of 0 hides the view with INVISIBLE, keeping its layout space; a count of 3 shows
    // "3".
    private fun updateFriendBadge() {
        friendBadge.also {
            friendListBadgeTextView.visibility = if (it == 0) View.INVISIBLE else View.VISIBLE
            friendListBadgeTextView.text = it.toString()
        }
    }

    // Like friendBadge, writes go to BadgeModel without redrawing; a "friendRequestBadge"
    // broadcast or onResume redraws it.
    var friendRequestBadge: Int
        get() = badgeModel.friendRequestBadge
        set(value) {
            badgeModel.friendRequestBadge = value
        }

    // Same rule as updateFriendBadge: 0 hides the request counter, any other value is shown as
    // text.
    private fun updateFriendRequestBadge() {
        friendRequestBadge.also {
            friendRequestBadgeTextView.visibility = if (it == 0) View.INVISIBLE else View.VISIBLE
            friendRequestBadgeTextView.text = it.toString()
        }
    }
}
