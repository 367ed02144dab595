/*
 * Shows a title-less dialog with a room leader's image and quiz name, built through newInstance,
 * which puts the room into the fragment arguments. The room is read back in onViewCreated. The OK
 * button calls the caller-assigned onClickOkListener and then dismisses the dialog.
 */
package com.ixnevel.quiz.multigame.free

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.setPlayerImage

class FreeMatchEnterDialogFragment: DialogFragment() {

    private var room: RoomEntity? = null

    /**
     * Set by the caller after construction; it defaults to doing nothing.
     */
    var onClickOkListener: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog { // dialog without a title bar
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_free_match_enter_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        room = arguments?.getSerializable(KEY_ROOM) as? RoomEntity
        // With no room in the arguments, nothing is bound and the OK button gets no click
        // listener.
        room?.let { r ->
            requireView().findViewById<RoundedImageView>(R.id.leaderImage).setPlayerImage(r.leaderImage)
            requireView().findViewById<TextView>(R.id.quizNameTextView).text = r.quizName
            requireView().findViewById<Button>(R.id.okButton).setOnClickListener {
                // The listener runs before dismiss(), so it is called while the dialog is still
                // showing.
                onClickOkListener()
                dismiss()
            }
        }
    }

    companion object {

        private const val KEY_ROOM = "room"

        fun newInstance(room: RoomEntity): FreeMatchEnterDialogFragment {
            val fragment = FreeMatchEnterDialogFragment()
            val args = Bundle()
            args.putSerializable(KEY_ROOM, room)
            fragment.arguments = args
            return fragment
        }

    }
}
