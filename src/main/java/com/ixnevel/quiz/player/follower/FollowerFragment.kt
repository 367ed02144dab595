/*
 * Shows a panel listing the people a player follows or the player's followers, with paging and
 * follow or unfollow actions. show() makes the view visible, sets the title for the mode and moves
 * the content below the parent's height. It then asks FollowerModel for the first page, and on
 * success hands model.items to the adapter and animates the content. Scrolling calls loadNext()
 * while the model allows loading, and close runs dismiss(). Each YoYo animation is kept in one
 * list so onDestroyView can stop it, and each async callback checks isAdded before touching the
 * UI.
 */
package com.ixnevel.quiz.player.follower

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.fadeIn
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog

private const val ARG_PLAYER_ID = "player_id"

class FollowerFragment : Fragment() {

    companion object {
        /**
         * Puts the id into the arguments Bundle, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(playerId: Int): FollowerFragment {
            val fragment = FollowerFragment()
            val args = Bundle().apply {
                putInt(ARG_PLAYER_ID, playerId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    // # Properties

    private val playerId: Int? by lazy {
        // This is null only when the fragment has no arguments; a Bundle without the key gives 0
        // instead.
        arguments?.getInt(ARG_PLAYER_ID)
    }

    private val model = FollowerModel()

    /**
     * A tapped row opens the player's alert, and the follow button asks for confirmation before
     * changing the follow state.
     */
    private val adapter: FollowerAdapter = object : FollowerAdapter() {
        override fun onItemClicked(player: Player) {
            AlertUtils.player(this@FollowerFragment, player.playerId)
        }

        override fun onFollowButtonClicked(player: Player) {
            // The texts name the action that will happen, so a followed player (isFollowing true)
            // gets the unfollow title and message.
            val titleId = if (player.isFollowing) R.string.unfollow else R.string.follow
            val messageId = if (player.isFollowing) R.string.unfollow_confirm else R.string.follow_confirm
            showOkCancelDialog(titleId, messageId) {
                // The dialog may be answered after the fragment has been detached, so the request
                // is sent only while it is still added.
                if (isAdded) {
                    updateFollow(player)
                }
            }
        }
    }

    /**
     * Lazy because context is null until the fragment is attached; it is first read in
     * onViewCreated.
     */
    internal val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    private val scrollListener: EndlessRecyclerViewScrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The listener fires on scroll, and the model's flag decides whether another page
                // may be requested.
                if (model.isLoadingEnabled) {
                    loadNext()
                }
            }
        }
    }

    /**
     * Holds every animation started by show, animate and dismiss, so onDestroyView can stop them
     * all.
     */
    private val animations: ArrayList<YoYo.YoYoString> = arrayListOf()

    // # Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_follower, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The panel stays hidden until show() is called.
        view.visibility = View.GONE

        val recyclerView: RecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)

        requireView().findViewById<ImageButton>(R.id.closeButton).setColorFilter(
            ContextCompat.getColor(view.context, R.color.colorPrimary)
        )

        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Stops the animations started for this view and empties the list before the view is
        // destroyed.
        animations.forEach { it.stop(false) }
        animations.clear()
        super.onDestroyView()
    }

    fun show(mode: FollowerModel.Mode) {
        // Without a view, a parent View to measure, or a player id, nothing is shown or loaded.
        val v = view ?: return
        val p = v.parent as? View ?: return

        val y = p.height.toFloat()

        val playerId = playerId ?: return

        v.visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.titleTextView).text = when (mode) {
            FollowerModel.Mode.FOLLOW -> getString(R.string.follow)
            FollowerModel.Mode.FOLLOWER -> getString(R.string.follower)
        }

        // Start the content below the visible area so it can slide in
        requireView().findViewById<RelativeLayout>(R.id.contentView).translationY = y

        animations.add(
            v.fadeIn(0L),
        )

        model.mode = mode
        // start = 0 requests the first page, and a network error offers a retry that runs show()
        // again with the same mode.
        model.load(
            playerId = playerId,
            start = 0,
            onSuccess = {
                if (isAdded) {
                    showContentView()
                }
            },
            onError = {
                if (isAdded) {
                    showNetworkErrorDialog {
                        show(mode)
                    }
                }
            }
        )
    }

    // # Helpers

    private fun showContentView() {
        // Restarts the listener's page count so paging begins again for the freshly loaded list.
        scrollListener.resetState()
        adapter.setItems(model.items)
        animate()
    }

    private fun animate(isHidden: Boolean = false) {
        // Slides from the current offset, either to 0 (shown) or to the content's own height (off
        // screen). For example, after show() with a parent 1000 high and content 800 high, y =
        // 1000 is not below 400, so the content slides from 1000 to 0. Once y is 0, the same check
        // picks the hidden end.
        val y = requireView().findViewById<RelativeLayout>(R.id.contentView).translationY

        val animation = YoYo
            .with(object : BaseViewAnimator() {
                override fun prepare(target: View) {
                    animatorAgent.playTogether(
                        if (isHidden || y < target.height.toFloat() / 2) {
                            ObjectAnimator.ofFloat(target, "translationY", y, target.height.toFloat())
                        } else {
                            ObjectAnimator.ofFloat(target, "translationY", y, 0f)
                        }
                    )
                }
            })
            .duration(200L)
            .playOn(requireView().findViewById<RelativeLayout>(R.id.contentView))

        animations.add(animation)
    }

    private fun dismiss() {
        val v = view ?: return

        // Fades the whole view out and sets it to GONE once the fade ends, if the fragment is
        // still added.
        animations.add(
            v.fadeOut(0L) {
                if (isAdded) {
                    v.visibility = View.GONE
                }
            }
        )
        // Slides the content down at the same time as the fade.
        animate(isHidden = true)
    }

    internal fun updateFollow(player: Player) {
        showProgressDialog(R.string.wait_a_moment)

        model.updateFollow(
            player = player,
            onSuccess = {
                if (isAdded) {
                    dismissProgressDialog()

                    // The model sets this status when the update succeeds; only FOLLOW and
                    // UNFOLLOW change rows, so only they redraw the list.
                    when (model.updateFollowStatus) {
                        UpdateFollowStatus.BLOCKING -> {
                            showOkDialog(R.string.follow, R.string.blocking_player)
                        }
                        UpdateFollowStatus.BLOCKED -> {
                            showOkDialog(R.string.follow, R.string.blocked_by_player)
                        }
                        UpdateFollowStatus.FOLLOW,
                        UpdateFollowStatus.UNFOLLOW -> {
                            adapter.notifyDataSetChanged()
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            },
            onError = {
                if (isAdded) {
                    dismissProgressDialog()
                    // A retry sends the same player again and shows the progress dialog anew.
                    showNetworkErrorDialog {
                        updateFollow(player)
                    }
                }
            },
        )
    }

    internal fun loadNext() {
        val playerId = playerId ?: return

        // The offset is the number of items already loaded, so with 20 rows the next request uses
        // start = 20.
        model.load(
            playerId = playerId,
            start = model.items.size,
            onSuccess = {
                if (isAdded) {
                    adapter.setItems(model.items)
                }
            },
            onError = {
                if (isAdded) showNetworkErrorDialog { loadNext() }
            },
        )
    }
}
