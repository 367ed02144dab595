/*
 * Lists free-match rooms on a two-page pager (lobby and game) and passes live room events from the
 * activity's socket manager to whichever page the adapter reports as current. onCreate puts the
 * socket manager in free mode and registers the callback. onCreateView reads an optional room id
 * and connects, and onViewCreated shows loading and builds the pager, tabs and buttons. Once
 * connected, a stored room id sends the user straight into the friend lobby; without one, loading
 * is dismissed. A reconnect or disconnect closes the activity.
 */
package com.ixnevel.quiz.multigame.free

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.tabs.TabLayout
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.GameMode
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameConnectMode
import com.ixnevel.quiz.multigame.MultiSocketManagerCallback
import com.ixnevel.quiz.multigame.lobby.MultiFriendLobbyFragment
import com.ixnevel.quiz.top.SelectModeFragment
import com.ixnevel.quiz.top.SelectModeMode
import com.ixnevel.quiz.utils.dismissLoading
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.sendNotification
import com.ixnevel.quiz.utils.showLoading
import com.ixnevel.quiz.utils.showWeb
import androidx.fragment.app.Fragment

class FreeMatchesFragment : Fragment() {

    /**
     * Read from arguments in onCreateView; when non-null, the connected callback enters this room
     * instead of staying on the room list.
     */
    private var roomId: String? = null
    private lateinit var adapter: FreeMatchFragmentPagerAdapter
    /**
     * Filled by animateBottomView so that onDestroyView can stop every animation still running.
     */
    private val animations: MutableList<YoYo.YoYoString> = mutableListOf()

    /**
     * Each handler moves to the UI thread and returns early if the fragment is no longer added,
     * because socket events can arrive after detachment; room events go only to
     * adapter.currentFragment and are dropped when it is null.
     */
    private var socketManagerCallback: MultiSocketManagerCallback = object : MultiSocketManagerCallback() {
        override fun connected() {
            activity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }
                // Copied into a local because a mutable property cannot be smart-cast to non-null.
                val roomId = this@FreeMatchesFragment.roomId
                if (roomId != null) {
                    enterRoom(roomId)
                    return@runOnUiThread
                }
                dismissLoading()
            }
        }

        override fun reconnecting() {
            activity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }
                // Reconnecting is handled exactly like a full disconnect: notify, then close the
                // activity.
                sendNotification(this@FreeMatchesFragment, R.string.did_disconnect)
                activity?.finish()
            }
        }

        override fun disconnected() {
            activity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }
                sendNotification(this@FreeMatchesFragment, R.string.did_disconnect)
                activity?.finish()
            }
        }

        override fun publicRoom(room: RoomEntity) {
            activity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }

                adapter.currentFragment?.addRoom(room)
            }
        }

        override fun privateRoom(roomId: String) {
            activity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }

                // A room that turned private is removed from the list by its id.
                adapter.currentFragment?.deleteRoom(roomId)
            }
        }

        override fun updateRoom(room: RoomEntity) {
            activity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }

                adapter.currentFragment?.updateRoom(room)
            }
        }

        override fun startRoom(room: RoomEntity) {
            activity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }

                adapter.currentFragment?.startRoom(room)
            }
        }
    }

    companion object {
        private const val KEY_ROOM_ID = "roomId"

        fun newInstance(): FreeMatchesFragment {
            return FreeMatchesFragment()
        }

        /**
         * The room id is stored in arguments and read back in onCreateView.
         */
        fun newInstance(roomId: String): FreeMatchesFragment {
            val fragment = FreeMatchesFragment()
            val args = Bundle()
            args.putString(KEY_ROOM_ID, roomId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * ライフサイクル
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When restored from saved state the activity is closed instead of rebuilding the screen,
        // so a recreated fragment never reconnects.
        if (savedInstanceState != null) {
            activity?.finish()
            return
        }

        (activity as? MultiGameActivity)?.socketManager?.apply {
            mode = GameMode.FREE
            // This registration happens before connect() in onCreateView, so connection events are
            // delivered to this fragment's callback.
            setSocketManagerCallback(this@FreeMatchesFragment.socketManagerCallback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_free_matches, container, false)

        arguments?.let {bundle ->
            if (bundle.containsKey(KEY_ROOM_ID)) {
                // Only an explicitly supplied key changes roomId; without it the field stays null
                // and the room list is shown.
                roomId = bundle.getString(KEY_ROOM_ID)
            }
        }

        connect()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            if (!isAdded) {
                return
            }
            // Loading stays visible until the connected callback dismisses it or enterRoom
            // replaces this fragment.
            showLoading()

            adapter = FreeMatchFragmentPagerAdapter(parentFragmentManager, it)
            // Position 0 is the lobby page and position 1 the game page; the tab layout below
            // takes its tabs from this adapter.
            adapter.fragments = listOf(
                    FreeMatchFragment.newInstance(FreeMatchState.LOBBY),
                    FreeMatchFragment.newInstance(FreeMatchState.GAME))

            val pager = view.findViewById<ViewPager>(R.id.viewPager)
            pager.adapter = adapter
            view.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    val adapter = this@FreeMatchesFragment.adapter
                    val pager = view.findViewById<ViewPager>(R.id.viewPager)
                    // The adapter resolves the fragment shown at the selected position, and only a
                    // FreeMatchFragment is told to load; any other result is ignored.
                    when (val fragment = adapter.findFragmentByPosition(pager, position)) {
                        is FreeMatchFragment -> {
                            fragment.load()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(view.findViewById<ViewPager>(R.id.viewPager))

            view.findViewById<Button>(R.id.helpButton).setOnClickListener {
                showWeb("https://quiz.example/rule/friend/multi")
            }

            view.findViewById<Button>(R.id.createRoomButton).setOnClickListener {
                // Both room buttons open SelectModeFragment in the dialog container and differ
                // only in the mode passed.
                replaceFragment(R.id.dialogContainer, SelectModeFragment.newInstance(SelectModeMode.CREATE_ROOM))
            }

            view.findViewById<Button>(R.id.enterRoomIdButton).setOnClickListener {
                replaceFragment(R.id.dialogContainer, SelectModeFragment.newInstance(SelectModeMode.ROOM_ID))
            }
        }
    }

    /**
     * Stops each tracked YoYo animation and empties the list before the view is torn down, so no
     * animation keeps driving a detached view.
     */
    override fun onDestroyView() {
        // YoYo
        animations.forEach { it.stop(false) }
        animations.clear()

        super.onDestroyView()
    }

    /**
     * Private
     */

    private fun connect() {
        (activity as? MultiGameActivity)?.apply {
            // Server and connect-mode parameters are set before connect() so the socket opens as a
            // free-mode friend match.
            socketManager.params = mutableMapOf(
                    "server" to "multi_friend",
                    "connectMode" to MultiGameConnectMode.FREE.param
            )
            socketManager.connect()
        }
    }

    fun enterRoom(roomId: String) {
        if (!isAdded) {
            return
        }

        (activity as? MultiGameActivity)?.apply {
            // The callback is cleared before the lobby takes the container, so this fragment
            // receives no further socket events once it is being replaced.
            socketManager.setSocketManagerCallback(null)
            parentFragmentManager.replace(R.id.multiGameContainer, MultiFriendLobbyFragment.newInstance(roomId))
        }
    }

    /**
     * Animates the bottom bar's translationY from its current value, either down out of sight
     * (isHidden) or back to 0, over 200 ms; each run is recorded in animations.
     */
    fun animateBottomView(isHidden: Boolean = false) {
        val bottomView = requireView().findViewById<LinearLayout>(R.id.bottomView)
        val translationY = bottomView.translationY
        // A hide starts only from rest at 0; a bar already moved down or mid-animation is left
        // alone, while a show always runs.
        if (isHidden && translationY != 0f) {
            return
        }

        animations.add(
            YoYo.with(object : BaseViewAnimator() {
                override fun prepare(target: View) {
                    animatorAgent.playTogether(
                        if (isHidden) {
                            val dp = resources.displayMetrics.density
                            // Hidden target is the bar height plus 32 dp, e.g. height 100 px at
                            // density 2 gives 100 + 64 = 164 px.
                            ObjectAnimator.ofFloat(target, "translationY", translationY, target.height + (32*dp))
                        } else {
                            ObjectAnimator.ofFloat(target, "translationY", translationY, 0f)
                        }
                    )
                }
            })
            .duration(200)
            .playOn(requireView().findViewById<LinearLayout>(R.id.bottomView))
        )
    }
}
