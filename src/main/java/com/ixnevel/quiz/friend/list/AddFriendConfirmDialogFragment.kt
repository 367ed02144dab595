/*
 * A dialog asks the user to confirm sending a friend request to a player, showing the player's
 * image and name. The player reaches the fragment only through the arguments bundle that
 * newInstance builds. onViewCreated reads the player back into a field before it wires the send
 * button, so a tap can always use it. A send shows a progress dialog and calls App.api. A reply
 * turns the request status into a message and closes the dialog. A failure offers a retry, which
 * sends the request again.
 */
package com.ixnevel.quiz.friend.list

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.friend.request.AddFriendRequestStatus
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.lifecycleActivity

class AddFriendConfirmDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_PLAYER = "player"

        /**
         * The player is stored as a Serializable, so it survives the fragment being recreated.
         * Creating the fragment any other way leaves the arguments empty.
         */
        fun newInstance(player: Player) = AddFriendConfirmDialogFragment().apply {
            Bundle().apply {
                putSerializable(KEY_PLAYER, player)
            }.also {
                arguments = it
            }
        }
    }

    /**
     * Set in onViewCreated before the send listener exists, so sendFriendRequest never reads it
     * uninitialized.
     */
    private lateinit var player: Player

    /**
     * Drops the title bar and clears the window background, so only the inflated layout shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_add_friend_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments nothing is bound, player stays unset and the button gets no listener.
        arguments?.also { bundle ->
            player = bundle.getSerializable(KEY_PLAYER) as Player
            // A null image leaves the image view as the layout defines it.
            player.image?.also {
                view.findViewById<RoundedImageView>(R.id.playerImageView).setPlayerImage(it)
            }
            view.findViewById<TextView>(R.id.playerNameTextView).text = player.name
            view.findViewById<Button>(R.id.sendButton).setOnClickListener {
                sendFriendRequest()
            }
        }
    }

    private fun sendFriendRequest() {
        // When lifecycleActivity is null, no request is sent and no progress dialog appears.
        lifecycleActivity?.run {
            showProgressDialog(this@AddFriendConfirmDialogFragment, R.string.wait_a_moment)

            App.api.addFriendRequest(player.playerId, "dummy", "dummy").request({
                // The reply can arrive after the fragment is removed. Returning early then skips
                // all UI work on the detached fragment.
                if (!isAdded) { return@request }
                dismissProgressDialog(this@AddFriendConfirmDialogFragment)

                // Each known status has its own message. Any other status falls through to else,
                // which shows nothing.
                when (it.friendRequestStatus) {
                    AddFriendRequestStatus.OK -> {
                        showOkDialog(
                            this@AddFriendConfirmDialogFragment,
                            R.string.add_friend,
                            R.string.send_friend_request
                        )
                    }
                    AddFriendRequestStatus.DUPLICATED -> {
                        showOkDialog(
                            this@AddFriendConfirmDialogFragment,
                            R.string.add_friend,
                            R.string.duplicate_friend_request
                        )
                    }
                    AddFriendRequestStatus.FRIEND -> {
                        showOkDialog(
                            this@AddFriendConfirmDialogFragment,
                            R.string.add_friend,
                            R.string.already_friend
                        )
                    }
                    AddFriendRequestStatus.BLOCKING -> {
                        showOkDialog(
                            this@AddFriendConfirmDialogFragment,
                            R.string.add_friend,
                            R.string.blocking_player
                        )
                    }
                    AddFriendRequestStatus.BLOCKED -> {
                        showOkDialog(
                            this@AddFriendConfirmDialogFragment,
                            R.string.add_friend,
                            R.string.blocked_by_player
                        )
                    }
                    else -> {}
                }
                // Runs after every successful reply, whatever the status, so the confirm dialog
                // closes once the outcome is known.
                dismiss()
            }, {
                if (!isAdded) { return@request }
                dismissProgressDialog(this@AddFriendConfirmDialogFragment)

                // Here `this` is the activity from run. A retry calls sendFriendRequest again,
                // which shows a new progress dialog and sends for the same player.
                AlertUtils.networkError(this) {
                    sendFriendRequest()
                }
            })
        }
    }
}
