/*
 * Shows the player's notifications in a small floating dialog and routes each tap to the matching
 * screen. onViewCreated creates the badge and notification models and the adapter, wires up row
 * and image taps, then starts the load. When the load succeeds, updateView fills the adapter,
 * shows the empty view only if the list is empty, clears the notification badge and stores the
 * current date under "lastNotifiedDate". If the load fails, it only shows the empty view.
 * onActivityCreated then pins the window to the top end corner of the screen.
 */
package com.ixnevel.quiz.notification

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.DialogFragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.friend.FriendsActivity
import com.ixnevel.quiz.information.InformationActivity
import com.ixnevel.quiz.model.BadgeModel
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.OnlineActivity
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlinx.android.synthetic.main.dialog_notification.view.*
import java.util.Date

class NotificationDialogFragment : DialogFragment() {
    private lateinit var notificationAdapter: NotificationAdapter
    private lateinit var notificationModel: NotificationModel
    private lateinit var badgeModel: BadgeModel

    companion object {
        fun newInstance(): NotificationDialogFragment {
            return NotificationDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title bar is removed and the window background made transparent, so only the
        // inflated layout is drawn.
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // Both models need a Context, so they are built here from the view rather than as field
        // initialisers.
        badgeModel =
            BadgeModel(context)
        notificationModel =
            NotificationModel(context)
        // The position indexes notificationModel.items, the same list handed to the adapter in
        // updateView; a notification without a playerId ignores the image tap.
        notificationAdapter = NotificationAdapter(object : NotificationAdapter.OnClickListener {
            override fun onClickImage(position: Int) {
                notificationModel.items[position].notificationData.playerId?.also {
                    AlertUtils.player(this@NotificationDialogFragment, it)
                }
            }
        })
        requireView().listView.adapter = notificationAdapter
        // dismiss() runs after every branch, including unhandled types and notifications missing a
        // roomId or playerId, so any row tap closes the dialog.
        requireView().listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val notification = notificationModel.items[position]
            when (notification.notificationType) {
                NotificationType.INFORMATION -> showInformation()
                NotificationType.FRIEND_REQUEST -> showFriendRequest()
                NotificationType.FRIEND -> showFriend()
                NotificationType.GAME -> startGame(notification)
                NotificationType.MULTI_GAME -> startMultiGame(notification)
                NotificationType.FOLLOW -> showPlayer(notification)
                else -> Unit
            }
            dismiss()
        }
        loadNotification()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Anchor the dialog to the top end corner, just below the toolbar
        dialog?.window?.attributes?.apply {
            val metrics = resources.displayMetrics
            gravity = Gravity.END or Gravity.TOP
            // Converts 64 dp to pixels; for example, a density of 3.0 gives a 192 px offset from
            // the top.
            y = (metrics.density * 64).toInt()
            dimAmount = 0.1f
            // The edited attributes only take effect once assigned back to the window.
            dialog?.window?.attributes = this
        }
    }

    private fun loadNotification() {
        // Hidden while the request runs, so the empty view appears only after a result or an
        // error.
        requireView().emptyView.visibility = View.GONE
        notificationModel.load(object : NotificationModel.OnLoadListener {
            override fun onSuccess() {
                // The response can arrive after the dialog is gone, and requireView would then
                // throw, so the callback returns early.
                if (!isAdded) return
                updateView()
            }

            override fun onError() {
                if (!isAdded) return
                requireView().emptyView.visibility = View.VISIBLE
            }
        })
    }

    private fun updateView() {
        // Copied to a local so the null check smart-casts for the later setDate call.
        val lifecycleActivity = lifecycleActivity
        if (lifecycleActivity != null) {
            requireView().emptyView.visibility = if (notificationModel.items.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            notificationAdapter.setItems(notificationModel.items)
            notificationAdapter.notifyDataSetChanged()
            // The badge is reset and the date saved only after a successful load while an activity
            // is present.
            badgeModel.notificationBadge = 0
            SharedUtils.setDate(lifecycleActivity, Date(), "lastNotifiedDate")
        }
    }

    private fun showInformation() {
        val intent = Intent(lifecycleActivity, InformationActivity::class.java)
        startActivity(intent)
    }

    private fun showFriendRequest() {
        val intent = Intent(lifecycleActivity, FriendsActivity::class.java)
        startActivity(intent)
    }

    private fun showFriend() {
        // Friend notifications and friend requests both open FriendsActivity.
        val intent = Intent(lifecycleActivity, FriendsActivity::class.java)
        startActivity(intent)
    }

    private fun startGame(notification: Notification) {
        // Without a roomId nothing is started; the extra flag marks the room id as coming from a
        // notification.
        val roomId = notification.notificationData.roomId ?: return
        val intent = Intent(lifecycleActivity, OnlineActivity::class.java).apply {
            putExtra("roomId", roomId)
            putExtra("isReceivedRoomId", true)
        }
        startActivity(intent)
    }

    private fun startMultiGame(notification: Notification) {
        // Unlike startGame, only the roomId is passed, with no received flag.
        val roomId = notification.notificationData.roomId ?: return
        val intent = Intent(lifecycleActivity, MultiGameActivity::class.java).apply {
            putExtra("roomId", roomId)
        }
        startActivity(intent)
    }

    private fun showPlayer(notification: Notification) {
        // Follow notifications without a playerId do nothing.
        val playerId = notification.notificationData.playerId ?: return
        AlertUtils.player(this, playerId)
    }
}
