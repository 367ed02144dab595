/*
 * Shows a modal where the user picks how to start a match, and a SelectModeMode passed through the
 * fragment arguments decides which part is shown. newInstance stores the mode in a Bundle, and
 * onCreateView reads it back into mode. onViewCreated then wires every button and hides two of the
 * three button groups, so it depends on onCreateView having set mode first. Each handler either
 * starts OnlineActivity or MultiGameActivity, or, inside a MultiGameActivity host, clears the
 * socket manager callback and puts a MultiFriendLobbyFragment into multiGameContainer, then calls
 * popBackStack for this fragment.
 */
package com.ixnevel.quiz.top

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.GameMode
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameMode
import com.ixnevel.quiz.multigame.lobby.MultiFriendLobbyFragment
import com.ixnevel.quiz.online.OnlineActivity
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.showWeb
import com.ixnevel.quiz.utils.trimmed
import com.ixnevel.quiz.utils.getLifecycleActivity

class SelectModeFragment : Fragment() {

    companion object {
        private const val KEY_MODE = "mode"

        fun newInstance(mode: SelectModeMode): SelectModeFragment {
            val fragment = SelectModeFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_MODE, mode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set only in onCreateView; if the fragment has no arguments it stays unset, and the when in
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var mode: SelectModeMode

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_select_mode, container, false)
        arguments?.let {
            // If the bundle has no KEY_MODE entry, getSerializable returns null and this cast to a
            // non-null type throws.
            mode = it.getSerializable(KEY_MODE) as SelectModeMode
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 個人戦の場合
        requireView().findViewById<Button>(R.id.singleModeButton).setOnClickListener {
            // The !! makes a null result from getLifecycleActivity throw here instead of opening
            // the screen.
            val intent = Intent(getLifecycleActivity()!!, OnlineActivity::class.java)
            startActivity(intent)
            popBackStack(this)
        }
        // 団体戦の場合
        requireView().findViewById<Button>(R.id.multiModeButton).setOnClickListener {
            val intent = Intent(getLifecycleActivity()!!, MultiGameActivity::class.java)
            // Passes GameMode.MATCH under the "gameMode" extra, the only extra set on either
            // launch intent.
            intent.putExtra("gameMode", GameMode.MATCH)
            startActivity(intent)
            popBackStack(this)
        }
        // 個人戦説明
        requireView().findViewById<Button>(R.id.singleHelpButton).setOnClickListener {
            showWeb("https://quizapp.example/rule/match/single")
        }
        // 団体戦説明
        requireView().findViewById<Button>(R.id.multiHelpButton).setOnClickListener {
            showWeb("https://quizapp.example/rule/match/multi")
        }
        // 友達対戦(自動)
        requireView().findViewById<Button>(R.id.multiAutoModeButton).setOnClickListener {
            // The isAdded guard skips late clicks on a detached fragment, where
            // parentFragmentManager would throw IllegalStateException.
            if (!isAdded) return@setOnClickListener
            (getLifecycleActivity() as? MultiGameActivity)?.also { activity ->
                activity.socketManager.setSocketManagerCallback(null)
                // Runs only when the host is a MultiGameActivity; in any other host the safe cast
                // gives null and the click does nothing.
                replace(parentFragmentManager, R.id.multiGameContainer, MultiFriendLobbyFragment.newInstance(MultiGameMode.AUTO))
                popBackStack(this)
            }
        }
        // 友達対戦(手動)
        requireView().findViewById<Button>(R.id.multiManualModeButton).setOnClickListener {
            // Same path as the automatic button, but the lobby is created with
            // MultiGameMode.MANUAL.
            if (!isAdded) return@setOnClickListener
            (getLifecycleActivity() as? MultiGameActivity)?.also { activity ->
                activity.socketManager.setSocketManagerCallback(null)
                replace(parentFragmentManager, R.id.multiGameContainer, MultiFriendLobbyFragment.newInstance(MultiGameMode.MANUAL))
                popBackStack(this)
            }
        }
        // ルームID
        requireView().findViewById<Button>(R.id.searchRoomIdButton).setOnClickListener {
            enterLobbyWithRoomId()
        }
        // ルームID(EnterKey)
        requireView().findViewById<EditText>(R.id.roomIdEditText).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Returning true consumes the keyboard search action; any other action returns
                // false and keeps its default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    enterLobbyWithRoomId()
                    true
                }
                else -> false
            }
        }

        // モーダル範囲外クリック
        view.setOnClickListener {
            // Only clicks that reach the root view itself, not those the child buttons take, close
            // the modal.
            popBackStack(this)
        }

        // モード別の表示切替
        when(mode) {
            // Each mode keeps exactly one group visible: RANDOM keeps modeButtonsView, CREATE_ROOM
            // keeps friendModeButtonsView and ROOM_ID keeps roomIdView.
            SelectModeMode.RANDOM -> {
                requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.select_random_match_mode)
                requireView().findViewById<RelativeLayout>(R.id.friendModeButtonsView).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.roomIdView).visibility = View.GONE
            }
            SelectModeMode.CREATE_ROOM -> {
                requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.select_free_match_mode)
                requireView().findViewById<RelativeLayout>(R.id.modeButtonsView).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.roomIdView).visibility = View.GONE
            }
            SelectModeMode.ROOM_ID -> {
                requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.free_match)
                requireView().findViewById<RelativeLayout>(R.id.modeButtonsView).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.friendModeButtonsView).visibility = View.GONE
            }
        }
    }

    /**
     * Shared by the search button and the keyboard search action, so both entry paths behave the
     * same.
     */
    private fun enterLobbyWithRoomId() {
        (getLifecycleActivity() as? MultiGameActivity)?.also { activity ->
            val roomId = requireView().findViewById<EditText>(R.id.roomIdEditText).text.toString().trimmed()
            // This return leaves the whole method because also is inline, so an empty room ID
            // changes nothing and the keyboard stays open.
            if (roomId.isEmpty() || !isAdded) return
            val soft = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before the fragment is replaced, while the EditText still has
            // a window token.
            soft.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.roomIdEditText).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            activity.socketManager.setSocketManagerCallback(null)
            replace(parentFragmentManager, R.id.multiGameContainer, MultiFriendLobbyFragment.newInstance(roomId))
            popBackStack(this)
        }
    }
}
