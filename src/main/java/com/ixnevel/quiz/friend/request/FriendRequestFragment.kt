/*
 * Shows a paged list of incoming friend requests, where the user can approve or delete each one
 * after confirming, or open a player's profile from its image. onCreateView builds the model and
 * an adapter whose click callbacks lead to addFriend and deleteFriendRequest. onViewCreated
 * attaches the adapter, hooks endless scrolling to loadNextFriendRequest and starts the first load
 * at offset 0. Each model callback returns early once the fragment is detached, then refreshes the
 * screen through updateView. A failure shows a network-error alert whose retry repeats the same
 * call with the same arguments.
 */
package com.ixnevel.quiz.friend.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.EndlessScrollListener
import com.ixnevel.quiz.friend.FriendsActivity
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.getLifecycleActivity

class FriendRequestFragment : Fragment() {

    /**
     * Owns the loaded items, the total count and the paging flag; the adapter only displays what
     * this model holds.
     */
    private lateinit var model: FriendRequestModel
    private lateinit var adapter: FriendRequestAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_friend_request, container, false)
        // Both lateinit fields are assigned only inside this block, so onViewCreated depends on an
        // activity being available at this point.
        getLifecycleActivity()?.let { activity ->
            model = FriendRequestModel()
            adapter = FriendRequestAdapter(object : FriendRequestAdapter.OnClickListener {
                override fun onClickApproveButton(position: Int) {
                    // A click can arrive after the fragment is detached, so dialogs are only
                    // opened while it is still added.
                    if (!isAdded) {
                        return
                    }
                    AlertUtils.okCancel(activity, R.string.approve_friend, R.string.approve_friend_message) {
                        addFriend(position)
                    }
                }

                override fun onClickDeleteButton(position: Int) {
                    if (!isAdded) {
                        return
                    }
                    AlertUtils.okCancel(activity, R.string.delete_friend_request, R.string.delete_friend_request_message) {
                        deleteFriendRequest(position)
                    }
                }

                override fun onClickPlayerImage(position: Int) {
                    if (!isAdded) {
                        return
                    }
                    // The adapter reports the row's position, which is used as an index into the
                    // model's items and cast to Player for its id.
                    val player = model.items[position] as Player
                    AlertUtils.player(this@FriendRequestFragment, player.playerId)
                }
            })
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listView = requireView().findViewById<ListView>(R.id.listView)
        listView.adapter = adapter
        // This is the same ListView found above; its scroll listener asks for more rows near the
        // end of the list.
        requireView().findViewById<ListView>(R.id.listView)
            .setOnScrollListener(object : EndlessScrollListener() {
                override fun onLoadMore() {
                    // The model's flag gates further pages, so scrolling does not request a page
                    // when loading is disabled.
                    if (model.isLoadingEnabled) {
                        loadNextFriendRequest()
                    }
                }
            })
        loadFriendRequest()
    }

    /**
     * Called after every successful load, add or delete. It pushes the model's total into the
     * activity's request badge and redraws the list.
     */
    fun updateView() {
        (getLifecycleActivity() as FriendsActivity).friendRequestBadge = model.totalNum
        val emptyLayout = requireView().findViewById<RelativeLayout>(R.id.emptyView)
        // A total of 0 shows the empty layout; INVISIBLE hides it but keeps its space in the
        // layout.
        emptyLayout.visibility = if (model.totalNum > 0) View.INVISIBLE else View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    fun loadFriendRequest() {
        model.load(0, object : FriendRequestModel.OnLoadListener {
            override fun onSuccess() {
                if (!isAdded) {
                    return
                }
                // The model's list is handed to the adapter before updateView calls
                // notifyDataSetChanged, so the redraw shows the new rows.
                adapter.items = model.items
                updateView()
            }

            override fun onError() {
                if (!isAdded) {
                    return
                }
                getLifecycleActivity()?.let { activity ->
                    AlertUtils.networkError(activity) {
                        loadFriendRequest()
                    }
                }
            }
        })
    }

    fun loadNextFriendRequest() {
        // The offset is the number of items already loaded; for example, with 20 rows present the
        // next request starts at 20.
        model.load(model.items.size, object : FriendRequestModel.OnLoadListener {
            override fun onSuccess() {
                if (!isAdded) {
                    return
                }
                adapter.items = model.items
                updateView()
            }

            override fun onError() {
                if (!isAdded) {
                    return
                }
                getLifecycleActivity()?.let { activity ->
                    AlertUtils.networkError(activity) {
                        loadNextFriendRequest()
                    }
                }
            }
        })
    }

    fun addFriend(position: Int) {
        getLifecycleActivity()?.let { activity ->
            showProgressDialog(this, R.string.loading)
            model.addFriend(position, object : FriendRequestModel.OnAddListener {
                override fun onSuccess() {
                    if (!isAdded) {
                        return
                    }
                    dismissProgressDialog(this@FriendRequestFragment)
                    (activity as FriendsActivity).friendBadge += 1
                    updateView()
                }

                override fun onError() {
                    if (!isAdded) {
                        return
                    }
                    // The progress dialog is dismissed before the alert, so a retry can show a
                    // fresh one through addFriend.
                    dismissProgressDialog(this@FriendRequestFragment)
                    AlertUtils.networkError(activity) {
                        addFriend(position)
                    }
                }
            })
        }
    }

    fun deleteFriendRequest(position: Int) {
        getLifecycleActivity()?.let { activity ->
            showProgressDialog(this, R.string.loading)
            model.deleteFriendRequest(position, object : FriendRequestModel.OnDeleteListener {
                override fun onSuccess() {
                    if (!isAdded) {
                        return
                    }
                    dismissProgressDialog(this@FriendRequestFragment)
                    updateView()
                }

                override fun onError() {
                    if (!isAdded) {
                        return
                    }
                    dismissProgressDialog(this@FriendRequestFragment)
                    AlertUtils.networkError(activity) {
                        deleteFriendRequest(position)
                    }
                }
            })
        }
    }

}
