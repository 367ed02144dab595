/*
 * Shows the player's own code, looks up another player by a typed code and shares a deep link to
 * the player's own code. A search starts from either the keyboard's search action or the search
 * button; both run the same check and then call loadPlayer. loadPlayer asks the API for that code
 * and then opens a confirmation dialog for the first match, a not-found alert, or a network error
 * alert with retry. showShareChooser builds a dynamic link for the player's own code and opens a
 * share chooser with it. Every async callback returns early once the fragment is no longer added,
 * before it touches the progress dialog or resources.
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
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.top.DeepLink
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.loadDynamicLink
import com.ixnevel.quiz.utils.shareChooser
import com.ixnevel.quiz.utils.showDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlinx.android.synthetic.main.dialog_add_friend.view.*

class AddFriendDialogFragment: DialogFragment() {
  companion object {
    fun newInstance(): AddFriendDialogFragment {
      return AddFriendDialogFragment()
    }
  }


  // Drops the title bar and makes the window background transparent, so only the inflated layout's
  // own background is drawn.
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_add_friend, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activity = lifecycleActivity ?: return

    // The player's own code is read from shared storage under the "playerCode" key.
    requireView().playerCodeTextView.text = SharedUtils.string(activity, "playerCode")
    requireView().dialogEditText.setOnEditorActionListener { v, actionId, event ->
      val playerCode = SharedUtils.string(activity, "playerCode")
      val code = v.text.toString()

      // A search runs only for the search IME action with non-empty text that differs from the
      // player's own code. Returning true consumes the action and false leaves it to default
      // handling. For example, with own code "A1" and typed "A1", the result is false and no
      // request is sent.
      if (actionId == EditorInfo.IME_ACTION_SEARCH && code.isNotEmpty() && playerCode != code) {
        loadPlayer(code)
        true
      } else {
        false
      }
    }

    requireView().shareButton.setOnClickListener {
      showShareChooser()
    }

    requireView().searchButton.setOnClickListener {
      val playerCode = SharedUtils.string(activity, "playerCode")
      val code = requireView().dialogEditText.text.toString()

      // Same rule as the keyboard path, but a blank code or the player's own code is ignored
      // silently.
      if (code.isNotEmpty() && playerCode != code) {
        loadPlayer(code)
      }
    }
  }

  fun loadPlayer(code: String) {
    val activity = lifecycleActivity ?: return
    showProgressDialog(R.string.wait_a_moment)

    request(App.api.player(code), {
      if (!isAdded) return@request
      dismissProgressDialog()

      // An empty result means no player has that code; otherwise only the first item is used.
      if (it.items.isEmpty()) {
        AlertUtils.ok(activity, R.string.error, R.string.friend_not_found)
        return@request
      }

      val player = it.items[0]
      showDialog(AddFriendConfirmDialogFragment.newInstance(player))
    }, {
      if (!isAdded) return@request
      dismissProgressDialog()
      // Retry calls loadPlayer again with the same code, which shows the progress dialog again.
      AlertUtils.networkError(activity) {
        loadPlayer(code)
      }
    })
  }

  fun showShareChooser() {
    val activity = lifecycleActivity ?: return
    showProgressDialog(R.string.wait_a_moment)

    val playerCode = SharedUtils.string(activity, "playerCode") ?: return
    // The link is resolved asynchronously from a friend-request deep link that carries the
    // player's own code.
    loadDynamicLink(DeepLink.FRIEND_REQUEST(playerCode), {
      if (!isAdded) return@loadDynamicLink
      dismissProgressDialog()
      val title = getString(R.string.share_with_friend)

      val format = getString(R.string.share_player_code)
      // The format string receives the link text first and the code second, in that order.
      val message = String.format(format, it.toString(), playerCode)
      shareChooser(title, message, "player_code")
    }, {
      if (!isAdded) return@loadDynamicLink
      dismissProgressDialog()
      // Retry runs the whole method again, including a new progress dialog.
      showNetworkErrorDialog() {
        showShareChooser()
      }
    })
  }
}
