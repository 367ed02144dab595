/*
 * Shows a paged list of players who can be blocked or unblocked, with BlockModel holding the items
 * and the loading flags. onViewCreated attaches the shared layout manager, the adapter and an
 * endless scroll listener to the RecyclerView, then loads the first page. Scrolling further calls
 * loadNext only when the model allows it. The block button asks for confirmation, then sends the
 * update while a progress dialog is shown. Each network callback checks isAdded first, because a
 * request can finish after the fragment has been detached.
 */
package com.ixnevel.quiz.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.showProgressDialog
import kotlinx.android.synthetic.main.fragment_block.view.*

class BlockFragment : Fragment() {

    internal val model = BlockModel()

    private val adapter: BlockAdapter = object : BlockAdapter() {

        override fun onItemClicked(player: Player) {
            AlertUtils.player(this@BlockFragment, player.playerId)
        }

        override fun onBlockButtonClicked(player: Player) {

            // The dialog wording follows the current state: a player who is already blocked gets
            // the unblock text, and anyone else gets the block text.
            val title = if (player.isBlocking) R.string.unblock else R.string.block
            val message = if (player.isBlocking) R.string.unblock_confirm else R.string.block_confirm

            showOkCancelDialog(this@BlockFragment, title, message) {
                // The confirmation can arrive after the fragment is detached, and in that case no
                // request is sent.
                if (!this@BlockFragment.isAdded) return@showOkCancelDialog
                this@BlockFragment.updateBlock(player)
            }
        }

    }

    // The manager is created on first use in onViewCreated, when the context is available, and the
    // same instance is kept if the view is recreated.
    internal val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    // The model's flag blocks requests while a load is running, after the last page, or before any
    // items exist.
    private val scrollListener: EndlessRecyclerViewScrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(layoutManager) {

            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {

                if (model.isLoadingEnabled) {
                    loadNext()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_block, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.recyclerView.layoutManager = layoutManager
        view.recyclerView.adapter = adapter
        view.recyclerView.addOnScrollListener(scrollListener)

        load()
    }

    override fun onDestroyView() {
        // The layout manager outlives the view, so it is detached from the old list here.
        view?.recyclerView?.layoutManager = null
        super.onDestroyView()
    }

    internal fun load() {

        // Offset 0 makes the model clear its list and replace it with the first page.
        model.load(0, {
            if (!isAdded) return@load
            updateView()

        }, {
            if (!isAdded) return@load
            showNetworkErrorDialog(this) { load() }
        })
    }

    private fun updateView() {

        // The listener is reset because the list was replaced from offset 0.
        scrollListener.resetState()
        adapter.setItems(model.items)

        view?.apply {

            // The empty view appears only when the first page returned no players.
            emptyView.visibility = if (model.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    internal fun loadNext() {

        // The offset is the number of items already held, so the next page starts right after the
        // last one.
        model.load(model.items.size, {
            if (!isAdded) return@load
            // The model appended the new page to the same list, so the whole list is passed again
            // without resetting the listener.
            adapter.setItems(model.items)

        }, {
            if (!isAdded) return@load
            showNetworkErrorDialog(this) { loadNext() }
        })
    }

    internal fun updateBlock(player: Player) {

        // The dialog stays up until either callback dismisses it.
        showProgressDialog(this, R.string.wait_a_moment)
        model.updateBlock(player, {

            if (!isAdded) return@updateBlock
            dismissProgressDialog(this)
            // The model changes this Player instance in place, so a redraw is enough.
            adapter.notifyDataSetChanged()

        }, {
            if (!isAdded) return@updateBlock
            dismissProgressDialog(this)
            // Retry sends the same request for the same player.
            showNetworkErrorDialog(this) { updateBlock(player) }
        })
    }

}
