/*
 * Shows a dialog where the player picks a rank room, fetches a room id for it over the network,
 * and hands that id to the host through startGameListener before opening OnlineActivity. The rank
 * buttons are enabled or disabled from the player's stored ratings when the view is built. The
 * call chain is loadRoomId, then startGameListener, then the activity launch and dismissal once
 * the host calls the completion it was given. A progress dialog is shown when the request starts
 * and is dismissed on error or after that completion. Each callback first checks isAdded, so none
 * of them touches a fragment that is no longer attached.
 */
package com.ixnevel.quiz.common

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Rank.*
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.online.OnlineActivity
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlin.jvm.JvmStatic

class SelectRankDialogFragment : DialogFragment() {

    private var opponentPlayerId = 0

    /**
     * Set by the host; the activity only starts if the host invokes the completion it receives,
     * because the default listener does nothing.
     */
    var startGameListener: (roomId: String, completion: () -> Unit) -> Unit = { _, _ -> }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_select_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs only when arguments exist, as they do for instances built through
        // newInstance.
        arguments?.also {
            setupView()
            opponentPlayerId = it.getInt(KEY_OPPONENT_PLAYER_ID)
        }
    }

    private fun setupView() {
        lifecycleActivity?.run {
            val rankSingle = SharedUtils.integer(this, "playerRating")
            val rankMulti = SharedUtils.integer(this, "playerRatingMulti")
            // Rooms above the player's best rank stay locked
            when (Rank.from(maxOf(rankSingle, rankMulti))) {
                S9, S8, S7, S6, S5, S4, S3, S2, S1, S, AP, A, AM -> {
                    requireView().findViewById<TextView>(R.id.bottomDescriptionTextView).visibility =
                        View.GONE
                }
                B, BP, BM -> {
                    requireView().findViewById<ImageButton>(R.id.rankaButton).isEnabled =
                        false
                }
                C, CP, CM -> {
                    requireView().findViewById<ImageButton>(R.id.rankaButton).isEnabled =
                        false
                    requireView().findViewById<ImageButton>(R.id.rankbButton).isEnabled =
                        false
                }
                else -> {}
            }

            // Listeners are set on all three buttons, but a disabled ImageButton does not deliver
            // clicks, so locked rooms stay unreachable.
            requireView().findViewById<ImageButton>(R.id.rankaButton).setOnClickListener {
                startGame(Rank.A)
            }

            requireView().findViewById<ImageButton>(R.id.rankbButton).setOnClickListener {
                startGame(Rank.B)
            }

            requireView().findViewById<ImageButton>(R.id.rankcButton).setOnClickListener {
                startGame(Rank.C)
            }
        }
    }

    private fun startGame(rank: Rank) {
        loadRoomId(rank) { roomId ->
            if (!isAdded) {
                return@loadRoomId
            }
            startGameListener(roomId) {
                if (!isAdded) {
                    return@startGameListener
                }

                dismissProgressDialog()
                // The isAdded check above keeps the fragment attached here, so lifecycleActivity
                // is still available as the Intent context.
                startActivity(Intent(lifecycleActivity, OnlineActivity::class.java).apply {
                    putExtra("roomId", roomId)
                })
                dismiss()
            }
        }
    }

    private fun loadRoomId(rank: Rank, completion: (roomId: String) -> Unit) {
        val lifecycleActivity = this.lifecycleActivity ?: return
        // If no activity is available or the rank has no room endpoint, the method returns without
        // showing a progress dialog or sending a request.
        val endpoint = rank.getRoomId() ?: return

        showProgressDialog(R.string.loading)
        request(
            single = App.api.roomIdSingle(endpoint, "dummy", "dummy"),
            onSuccess = { response ->
                if (!isAdded) {
                    return@request
                }
                completion(response.roomId)
            },
            onError = {
                if (!isAdded) {
                    return@request
                }
                dismissProgressDialog()
                AlertUtils.networkError(lifecycleActivity) {
                    loadRoomId(rank, completion)
                }
            }
        )
    }

    companion object {
        private const val KEY_OPPONENT_PLAYER_ID = "opponentPlayerId"

        @JvmStatic
        fun newInstance(opponentPlayerId: Int): SelectRankDialogFragment =
            SelectRankDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_OPPONENT_PLAYER_ID, opponentPlayerId)
                }
            }
    }
}
