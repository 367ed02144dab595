/*
 * Shows one list of match rooms, either waiting rooms or rooms already in play, chosen by the
 * FreeMatchState passed in the arguments, in a RecyclerView backed by FreeMatchModel. onCreateView
 * reads the state and builds the model, layout manager and adapter. onViewCreated then attaches
 * them to the view, sets the adapter's click callbacks and calls load. addRoom, deleteRoom,
 * updateRoom and startRoom let a caller push live changes. Each copies model.items, edits the
 * copy, assigns it back and calls updateView, which hands the list to the adapter and toggles the
 * empty view.
 */
package com.ixnevel.quiz.multigame.free

import android.os.Bundle
import com.ixnevel.quiz.utils.lifecycleActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.game.MultiGameRulesFragment
import com.ixnevel.quiz.multigame.lobby.MultiFriendLobbyFragment
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.player.ReportPlayerFragment
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.replaceFragment
import kotlinx.android.synthetic.main.fragment_free_match.*

class FreeMatchFragment: Fragment() {

    private lateinit var state: FreeMatchState
    private lateinit var model: FreeMatchModel
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var adapter: FreeMatchAdapter
    private lateinit var scrollListener: RecyclerView.OnScrollListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_free_match, container, false)
        val activity = lifecycleActivity ?: return view
        val arguments = arguments ?: return view
        // The state is read only from the bundle written by newInstance, so the fragment must be
        // created through that factory for this cast to succeed.
        state = arguments.getSerializable(KEY_STATE) as FreeMatchState
        model = FreeMatchModel(activity.applicationContext)
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = FreeMatchAdapter()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = lifecycleActivity ?: return

        recyclerView.apply {
            this.layoutManager = this@FreeMatchFragment.layoutManager
            adapter =  this@FreeMatchFragment.adapter
        }

        // Scrolling drives the bottom view of the FreeMatchesFragment found in multiGameContainer:
        // dragging passes true, going idle uses the default argument, and other states such as
        // settling are ignored. If that container holds some other fragment, nothing happens.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isAdded) return
                val freeMatchesFragment = parentFragmentManager.findFragmentById(R.id.multiGameContainer) as? FreeMatchesFragment ?: return
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        freeMatchesFragment.animateBottomView()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        freeMatchesFragment.animateBottomView(true)
                    }
                }
            }
        }
        recyclerView.addOnScrollListener(scrollListener)

        // With no item animator, the whole-list replacements made by updateView are not animated.
        recyclerView.itemAnimator = null

        adapter.onClickPlayerImage = {
            AlertUtils.player(this, it.leaderId, mode = PlayerMode.MULTI)
        }

        adapter.onClickRule = { room ->
            replaceFragment(this, R.id.dialogContainer, MultiGameRulesFragment.newInstance(room))
        }

        adapter.onClickDescription = { room ->
            replaceFragment(this, R.id.dialogContainer, FreeMatchDescriptionFragment.newInstance(room))
        }

        adapter.onClickReport = onClickReport@{ room ->
            if (!isAdded) return@onClickReport
            // commitAllowingStateLoss lets the report dialog be added even after the activity has
            // saved its state, at the cost that the transaction may be lost if the state is
            // restored.
            parentFragmentManager.beginTransaction()
                .add(ReportPlayerFragment.newInstance(Player(room.leaderId, name = room.leaderName, image = room.leaderImage)), "report")
                .commitAllowingStateLoss()
        }
        adapter.onClickEnterRoom = onClickEnterRoom@{ room ->
            if (!isAdded) return@onClickEnterRoom
            FreeMatchEnterDialogFragment.newInstance(room).apply {
                onClickOkListener = onClickOkListener@{
                    if (!this@FreeMatchFragment.isAdded) return@onClickOkListener
                    (activity as? MultiGameActivity)?.apply {
                        // Detaches the activity's socket callback before the main container is
                        // swapped for the lobby of room.roomId.
                        socketManager.setSocketManagerCallback(null)
                        this@FreeMatchFragment.parentFragmentManager.replace(R.id.multiGameContainer, MultiFriendLobbyFragment.newInstance(room.roomId))
                    }
                }
            }.show(parentFragmentManager, "enterDialog")
        }

        load()
    }

    fun addRoom(room: RoomEntity) {
        // A room in play belongs only to the GAME list and a waiting room only to the LOBBY list,
        // so rooms meant for the other tab are dropped. Accepted rooms go to index 0, newest
        // first, with no check for an existing roomId.
        if (room.isGamePlaying && state == FreeMatchState.LOBBY) return
        if (!room.isGamePlaying && state == FreeMatchState.GAME) return
        val mutableRooms = model.items.toMutableList()
        mutableRooms.add(0, room)
        model.items = mutableRooms
        updateView()
    }

    fun deleteRoom(roomId: String) {
        val mutableRooms = model.items.toMutableList()
        // An unknown roomId makes this a no-op; if several rooms share the id, only the first is
        // removed.
        val index = mutableRooms.indexOfFirst { it.roomId == roomId }
        if (index == -1) return
        mutableRooms.removeAt(index)
        model.items = mutableRooms
        updateView()
    }

    fun updateRoom(room: RoomEntity) {
        val mutableRooms = model.items.toMutableList()
        val index = mutableRooms.indexOfFirst { it.roomId == room.roomId }
        if (index == -1) return
        // Removing and then inserting at the same index replaces the room in place, so its
        // position in the list is kept.
        mutableRooms.removeAt(index)
        mutableRooms.add(index, room)
        model.items = mutableRooms
        updateView()
    }

    fun startRoom(room: RoomEntity) {
        when (state) {
            // A started room leaves the waiting list; on the game tab it is added through addRoom,
            // whose filter keeps it only if room.isGamePlaying is true.
            FreeMatchState.LOBBY -> deleteRoom(room.roomId)
            FreeMatchState.GAME -> addRoom(room)
        }
    }

    fun load() {
        // Both callbacks return early once the fragment is detached. On error, a network alert is
        // shown whose retry calls load again, with no limit on retries.
        model.load(state, onSuccess = {
            if (!isAdded) return@load
            updateView()
        }, onError = {
            if (!isAdded) return@load
            val activity = lifecycleActivity ?: return@load
            AlertUtils.networkError(activity) {
                load()
            }
        })
    }

    private fun updateView() {
        adapter.items = model.items
        // The empty view is shown exactly when the list has zero rooms.
        emptyView.visibility = if (model.items.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val KEY_STATE = "state"

        /**
         * Stores the state under KEY_STATE, the key onCreateView reads back.
         */
        fun newInstance(state: FreeMatchState) = FreeMatchFragment().apply {
            arguments = bundleOf(
                KEY_STATE to state
            )
        }
    }
}
