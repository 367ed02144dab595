/*
 * Shows a quiz name and description either as read-only text or as an editable field, opened by
 * the factory in its companion object. The factory taking a flag shows the live setting of the
 * activity's socket manager; the factory taking a room shows that room's data read-only. Arguments
 * are read in onCreateView before onViewCreated picks a setup path. When editable, the trimmed
 * description is sent through the socket manager as the view is torn down, and tapping the root
 * view pops the back stack.
 */
package com.ixnevel.quiz.multigame.free

import android.os.Bundle
import com.ixnevel.quiz.utils.lifecycleActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.trimmed

class FreeMatchDescriptionFragment: Fragment() {

    /**
     * Stays false unless the arguments carry the flag, so a fragment built from a room never sends
     * a description on teardown.
     */
    private var isEditable = false
    /**
     * Non-null only when built from a room; this decides which setupView overload runs.
     */
    private var room: RoomEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_free_match_description, container, false)

        // Arguments are read here, not in onViewCreated, so both fields are set before any setup
        // uses them.
        arguments?.let { bundle ->
            if (bundle.containsKey(KEY_IS_EDITABLE)) {
                isEditable = bundle.getBoolean(KEY_IS_EDITABLE)
            }
            if (bundle.containsKey(KEY_ROOM)) {
                room = bundle.getSerializable(KEY_ROOM) as? RoomEntity
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A room always wins: the room overload is read-only even if the flag were also set.
        room?.let {
            setupView(it)
        } ?: run {
            setupView()
        }

        view.setOnClickListener {
            this@FreeMatchDescriptionFragment.popBackStack()
        }
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, while requireView() still returns this fragment's
        // view, so the edited text can still be read; if the activity or its socket manager is
        // missing, nothing is sent.
        if (isEditable) {
            (lifecycleActivity as? MultiGameActivity)?.socketManager?.let { manager ->
                val descriptionText = requireView().findViewById<EditText>(R.id.descriptionEditText).text.toString().trimmed()
                manager.sendDescription(descriptionText)
            }
        }

        super.onDestroyView()
    }

    /**
     * If the activity is not a MultiGameActivity or it has no socket manager or setting, nothing
     * is filled in and the layout keeps its defaults.
     */
    private fun setupView() {
        (lifecycleActivity as? MultiGameActivity)?.socketManager?.setting?.let { setting ->

            requireView().findViewById<TextView>(R.id.quizNameTextView).apply {
                text = setting.quizName
            }

            // Only one of the two description widgets stays visible: the edit field when editable,
            // the scroll view with the text otherwise.
            if (isEditable) {
                requireView().findViewById<EditText>(R.id.descriptionEditText).apply {
                    setText(setting.description)
                }
                requireView().findViewById<ScrollView>(R.id.descriptionView).apply {
                    visibility = View.GONE
                }
            } else {
                requireView().findViewById<TextView>(R.id.descriptionTextView).apply {
                    text = setting.description
                }
                requireView().findViewById<EditText>(R.id.descriptionEditText).apply {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Always read-only: fills the text view and hides the edit field, whatever the flag says.
     */
    private fun setupView(room: RoomEntity) {

        requireView().findViewById<TextView>(R.id.quizNameTextView).apply {
            text = room.quizName
        }

        requireView().findViewById<TextView>(R.id.descriptionTextView).apply {
            text = room.description
        }

        requireView().findViewById<EditText>(R.id.descriptionEditText).apply {
            visibility = View.GONE
        }

    }

    companion object {

        private const val KEY_IS_EDITABLE = "isEditable"
        private const val KEY_ROOM = "room"

        /**
         * The flag goes in through putSerializable, and onCreateView reads it back with
         * getBoolean.
         */
        fun newInstance(isEditable: Boolean): FreeMatchDescriptionFragment {
            val fragment = FreeMatchDescriptionFragment()
            val args = Bundle()
            args.putSerializable(KEY_IS_EDITABLE, isEditable)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(room: RoomEntity): FreeMatchDescriptionFragment {
            val fragment = FreeMatchDescriptionFragment()
            val args = Bundle()
            args.putSerializable(KEY_ROOM, room)
            fragment.arguments = args
            return fragment
        }
    }
}
