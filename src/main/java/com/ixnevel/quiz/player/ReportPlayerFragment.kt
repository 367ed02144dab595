/*
 * Shows a dialog for reporting another player: it reads the Player passed in its arguments, shows
 * that player's image and name, lets the user pick a report category from a popup menu, and sends
 * the report to the server. The player must be set through newInstance, because onCreateView
 * copies it from the arguments into player before onViewCreated reads it. Sending happens only
 * after the input passes checks and the user confirms. A progress dialog stays up until the server
 * answers, and on a network error the user can retry.
 */
package com.ixnevel.quiz.player

import android.app.Dialog
import com.ixnevel.quiz.utils.lifecycleActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.trimmed

class ReportPlayerFragment : DialogFragment() {

    companion object {
        private const val KEY_PLAYER = "player"
        /**
         * Use this factory: without the arguments bundle, player is never set and onViewCreated
         * throws when it reads it.
         */
        fun newInstance(player: Player) = ReportPlayerFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(KEY_PLAYER, player)
            arguments = bundle
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title bar so only the inflated layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    lateinit var player: Player

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_report_player, container, true)

        arguments?.let {
            player = it.getSerializable(KEY_PLAYER) as Player
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when the fragment has no activity, because the alert helpers below need
        // it.
        val lifecycleActivity = activity ?: return

        requireView().findViewById<RoundedImageView>(R.id.playerImageView).apply {
            setPlayerImage(this, player.image)
        }

        requireView().findViewById<TextView>(R.id.playerNameTextView).apply {
            text = player.name
        }

        requireView().findViewById<RelativeLayout>(R.id.categoryView).setOnClickListener {
            val popupMenu = PopupMenu(requireContext(), it)
            popupMenu.inflate(R.menu.menu_report)
            // The chosen item's title becomes the category text, which reportButton later checks
            // and reportPlayer sends as the category.
            popupMenu.setOnMenuItemClickListener { item ->
                requireView().findViewById<TextView>(R.id.categoryTextView).apply {
                    text = item.title.toString()
                }
                true
            }
            popupMenu.show()
        }

        requireView().findViewById<Button>(R.id.reportButton).setOnClickListener {
            // The category is valid only if it equals one of these five localized strings exactly,
            // so any other text in categoryTextView fails the check.
            val contains = arrayOf(
                getString(R.string.nuisance),
                getString(R.string.inappropriate_player_property),
                getString(R.string.inappropriate_player_image),
                getString(R.string.inappropriate_room),
                getString(R.string.other)
            ).toList().contains(requireView().findViewById<TextView>(R.id.categoryTextView).text.toString())

            // The check is on the raw text, so content made only of spaces passes here even though
            // it is trimmed before sending.
            if ((contains.not()) || (requireView().findViewById<EditText>(R.id.contentEditText).text.isEmpty())) {
                AlertUtils.ok(lifecycleActivity, R.string.error, R.string.invalid_item)

            } else {
                // The report is sent only after the user confirms this dialog.
                AlertUtils.okCancel(lifecycleActivity, R.string.report, R.string.report_message) {
                    reportPlayer()
                }
            }
        }
    }

    fun reportPlayer() {
        val lifecycleActivity = activity ?: return
        showProgressDialog(this, R.string.wait_a_moment)
        App.api.reportPlayer(
            player.playerId,
            requireView().findViewById<TextView>(R.id.categoryTextView).text.toString(),
            requireView().findViewById<EditText>(R.id.contentEditText).text.toString().trimmed(),
            "dummy",
            "dummy"
        ).request({
            // The callback may arrive after the fragment is detached; then it does nothing and
            // returns Unit.
            if (isAdded) {
                dismissProgressDialog(this)
                AlertUtils.ok(lifecycleActivity, R.string.report, R.string.report_complete_message)
                dismiss()
            } else Unit
        }, {
            if (isAdded) {
                dismissProgressDialog(this)
                // Retrying calls reportPlayer again, which shows a new progress dialog and sends
                // the same fields.
                AlertUtils.networkError(lifecycleActivity) {
                    reportPlayer()
                }
            } else Unit
        })
    }
}
