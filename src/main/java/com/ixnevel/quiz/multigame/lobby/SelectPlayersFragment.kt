/*
 * Lets the player invite friends into the current multiplayer room, either one at a time or
 * everyone matching the current search, or share the room by link. onCreateView creates the two
 * models and both list adapters, and onViewCreated then wires the views to them and loads the
 * first page, so the lateinit fields have to be set in that order. The friend list and the label
 * list both page through FriendListModel, and each next page starts at the count already loaded.
 * The search name, chosen labels and sort all live in model.searchParam, which reloads and
 * invite-all both read. Room id and quiz name come from the MultiGameActivity socket setting, and
 * every async callback checks isAdded before touching views.
 */
package com.ixnevel.quiz.multigame.lobby

import android.os.Bundle
import com.ixnevel.quiz.utils.lifecycleActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener
import com.ixnevel.quiz.friend.friend.MessageEntity
import com.ixnevel.quiz.friend.friend.MessageModel
import com.ixnevel.quiz.friend.list.FriendListModel
import com.ixnevel.quiz.friend.list.FriendSearchSort
import com.ixnevel.quiz.friend.list.SearchFilterLabelAdapter
import com.ixnevel.quiz.friend.list.SortType
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.top.DeepLink
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.loadDynamicLink
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.shareChooser
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showPointShortageDialog
import com.ixnevel.quiz.utils.showProgressDialog
import kotlin.math.ceil
import kotlin.math.max
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

class SelectPlayersFragment : Fragment() {
    private lateinit var friendsLayoutManager: androidx.recyclerview.widget.LinearLayoutManager
    private lateinit var friendsAdapter: SelectPlayersAdapter
    private lateinit var model: FriendListModel
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private lateinit var messageModel: MessageModel
    /**
     * Vertical scroll offset captured when a drag starts; onScrolled measures movement from here
     * rather than from the top of the list.
     */
    private var beginDraggingOffsetY: Int = 0
    /**
     * Search bar translationY captured at the same moment, so the bar moves on from where the drag
     * found it.
     */
    private var beginDraggingSearchViewTranslationY: Float = 0f
    private lateinit var labelAdapter: SearchFilterLabelAdapter
    private lateinit var labelScrollListener: EndlessRecyclerViewScrollListener
    private lateinit var labelLayoutManager: GridLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_select_players, container, false)

        // When lifecycleActivity is null nothing here is created and the lateinit fields stay
        // unset; onViewCreated skips all its setup under the same check.
        lifecycleActivity?.also { activity ->
            model = FriendListModel(activity.applicationContext)
            messageModel = MessageModel(activity.applicationContext)

            friendsLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            friendsAdapter = SelectPlayersAdapter().apply {
                // A tap is spent on the first thing that applies: hiding the keyboard, then
                // applying and closing an open filter panel, and only then inviting, so a tap
                // meant to dismiss something never sends an invitation.
                onClickItem = setOnClickItem@{ player ->
                    if (!isAdded) return@setOnClickItem

                    if (KeyboardVisibilityEvent.isKeyboardVisible(activity)) {
                        UIUtil.hideKeyboard(activity)
                        return@setOnClickItem
                    }
                    if (requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility == View.VISIBLE) {
                        filterFriendList()
                        return@setOnClickItem
                    }

                    // Players already invited are ignored, so the same player is not messaged
                    // twice from this list.
                    if (player.isInvited) return@setOnClickItem
                    sendInvitation(player) {
                        if (!isAdded) return@sendInvitation

                        // toMutableList copies only the list and keeps the same element objects,
                        // so setting isInvited also changes the player held in model.items.
                        val items = model.items.toMutableList()
                        items.firstOrNull { it.playerId == player.playerId }?.isInvited = true
                        friendsAdapter.items = items
                        friendsAdapter.notifyDataSetChanged()
                    }
                }
            }
            friendsAdapter.onClickPlayerImage = setOnClickPlayerImage@{ player ->
                if (!isAdded) return@setOnClickPlayerImage

                AlertUtils.player(this, player.playerId, false, PlayerMode.MULTI)
            }
            labelAdapter = SearchFilterLabelAdapter().apply {
                onClickItem = setOnClickItem@{ label ->
                    if (!isAdded) return@setOnClickItem

                    // Toggling only changes the chosen labels in searchParam; the friend list is
                    // reloaded later, when filterFriendList applies the panel.
                    label.isAdded = !label.isAdded
                    labelAdapter.notifyDataSetChanged()
                    // Rebuilt from every loaded label each time, so the result matches the
                    // checkmarks shown regardless of the order of taps.
                    model.searchParam.labels = model.labels.filter { it.isAdded }
                }
            }
            // Filter labels are shown in two columns.
            labelLayoutManager = GridLayoutManager(activity, 2)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleActivity?.also { activity ->
            requireView().findViewById<RecyclerView>(R.id.friendsRecyclerView).layoutManager =
                friendsLayoutManager
            requireView().findViewById<RecyclerView>(R.id.friendsRecyclerView).adapter =
                friendsAdapter
            scrollListener =
                object : EndlessRecyclerViewScrollListener(friendsLayoutManager) {
                    override fun onLoadMore(
                        page: Int,
                        totalItemsCount: Int,
                        view: RecyclerView
                    ) {
                        // Paging goes ahead only while the model allows further loading.
                        if (model.isLoadingEnabled) {
                            loadNextFriendList()
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // While the filter panel is showing, the search bar is not moved by
                        // scrolling.
                        if (requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility != View.GONE) {
                            return
                        }

                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            // Snapshot taken at drag start; onScrolled adds the distance scrolled
                            // since then to this starting point.
                            beginDraggingOffsetY = recyclerView.computeVerticalScrollOffset()
                            beginDraggingSearchViewTranslationY =
                                requireView().findViewById<RelativeLayout>(R.id.searchView).translationY
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        if (requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility != View.GONE) {
                            return
                        }

                        // Example with density 2: a drag starts at offset 100 with translation 0;
                        // scrolling to offset 200 gives -100 px, clamped to -88, and scrolling
                        // back to 150 gives -50.
                        val displayMetrics = resources.displayMetrics
                        val scale = displayMetrics.density

                        // Slides the search bar up with the list, by at most 44dp
                        requireView().findViewById<RelativeLayout>(R.id.searchView).translationY =
                            MathUtils.clamp(
                                beginDraggingSearchViewTranslationY - (recyclerView.computeVerticalScrollOffset() - beginDraggingOffsetY),
                                -44 * scale,
                                0f
                            )
                    }
                }
            requireView().findViewById<RecyclerView>(R.id.friendsRecyclerView)
                .addOnScrollListener(scrollListener)
            requireView().findViewById<Button>(R.id.shareRoomIdButton)
                .setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                        showShareChooser()
                    }
                })
            // The filter panel starts hidden, which also allows the search bar to slide with the
            // list.
            requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.searchImageView)
                .setColorFilter(ContextCompat.getColor(activity, R.color.colorLightGray))
            requireView().findViewById<EditText>(R.id.searchEditText).apply {
                setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        // Only the search action is consumed, and it just closes the keyboard
                        // because typing already triggers reloads; any other action returns false
                        // and is left to the default handling.
                        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                            return false
                        }
                        UIUtil.hideKeyboard(activity)
                        return true
                    }
                })
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // The reload is skipped when the text matches the name already searched,
                        // so text that has not changed does not trigger a load.
                        if (model.searchParam.name == requireView().findViewById<EditText>(R.id.searchEditText).text.toString()) {
                            return
                        }
                        // Each change to the text reloads the list from offset 0 with the new
                        // name.
                        model.searchParam.name = requireView().findViewById<EditText>(R.id.searchEditText).text.toString()
                        loadFriendList()
                    }
                })
            }
            requireView().findViewById<ImageButton>(R.id.searchFilterButton).apply {
                setColorFilter(ContextCompat.getColor(activity, R.color.dark_gray))
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The button works as a toggle: opening the panel reloads labels from the
                        // start, and tapping it again applies the filter and closes the panel.
                        if (requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility == View.GONE) {
                            loadSearchFilterLabel()
                            requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility =
                                View.VISIBLE
                        } else {
                            filterFriendList()
                        }
                    }
                })
            }
            requireView().findViewById<RecyclerView>(R.id.searchFilterLabelRecyclerView).layoutManager =
                labelLayoutManager
            requireView().findViewById<RecyclerView>(R.id.searchFilterLabelRecyclerView).adapter =
                labelAdapter
            labelScrollListener = object :
                EndlessRecyclerViewScrollListener(labelLayoutManager) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView
                ) {
                    // More labels load only while the model allows label loading.
                    if (model.isLabelLoadingEnabled) {
                        loadNextSearchFilterLabel()
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.searchFilterLabelRecyclerView)
                .addOnScrollListener(labelScrollListener)
            // A single listener serves the three sort buttons, finds the tapped one by comparing
            // views, and advances that SortType's order in searchParam.
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    when {
                        view == requireView().findViewById<Button>(R.id.loggedInAtSortButton) -> {
                            model.searchParam.sort.nextOrder(SortType.LOGGED_IN_AT)
                        }
                        view == requireView().findViewById<Button>(R.id.ratingSortButton) -> {
                            model.searchParam.sort.nextOrder(SortType.RATING)
                        }
                        view == requireView().findViewById<Button>(R.id.ratingMultiSortButton) -> {
                            model.searchParam.sort.nextOrder(SortType.RATING_MULTI)
                        }
                    }
                    // All three buttons are restyled after each tap, so when the sort type changes
                    // the previously selected button goes back to its default look.
                    updateSortButtonColor(requireView().findViewById(R.id.loggedInAtSortButton), FriendSearchSort(SortType.LOGGED_IN_AT))
                    updateSortButtonColor(requireView().findViewById(R.id.ratingSortButton), FriendSearchSort(SortType.RATING))
                    updateSortButtonColor(requireView().findViewById(R.id.ratingMultiSortButton), FriendSearchSort(SortType.RATING_MULTI))
                }
            }.apply {
                requireView().findViewById<Button>(R.id.loggedInAtSortButton)
                    .setOnClickListener(this)
                requireView().findViewById<Button>(R.id.ratingSortButton)
                    .setOnClickListener(this)
                requireView().findViewById<Button>(R.id.ratingMultiSortButton)
                    .setOnClickListener(this)
            }
            requireView().findViewById<LinearLayout>(R.id.inviteAllButton)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Example: with totalNum 25 the cost is 30, so a stored balance of 20
                        // diamonds shows the shortage dialog and no confirmation is asked.
                        val remainPoints = SharedUtils.integer(activity, "diamonds")
                        if (inviteDiamondNum(model.totalNum) > remainPoints) {
                            showPointShortageDialog(this@SelectPlayersFragment)
                            return
                        }
                        AlertUtils.okCancel(
                            activity,
                            getString(R.string.invite_player),
                            getString(
                                R.string.invite_all_players,
                                model.totalNum
                            )
                        ) {
                            // Runs only after the user confirms.
                            if (!isAdded) return@okCancel

                            sendInvitationToAll()
                        }
                    }
                })
            activity.apply {
                // A tap on the fragment's root view closes the screen; taps on child views that
                // handle their own clicks stay with those views.
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        popBackStack(this@SelectPlayersFragment)
                    }
                })
            }

            // First page of friends for the initial, empty search.
            loadFriendList()
        }
    }

    /**
     * Restarts the friend list at offset 0 and hides the empty view while loading.
     */
    internal fun loadFriendList() {
        requireView().findViewById<RelativeLayout>(R.id.friendsEmptyView).visibility = View.GONE
        model.load(0, {
            if (!isAdded) return@load

            // Resetting the scroll listener makes endless paging start again from the new first
            // page.
            scrollListener.resetState()
            updateFriendsView()
        }, {
            if (!isAdded) return@load

            lifecycleActivity?.also { activity ->
                AlertUtils.networkError(activity) {
                    // Retrying calls this method again, so the same first-page load repeats until
                    // it succeeds or the dialog is dismissed.
                    loadFriendList()
                }
            }
        })
    }

    private fun loadNextFriendList() {
        // The next page starts at the number of items already loaded.
        model.load(model.items.size, {
            if (!isAdded) return@load
            updateFriendsView()
        }, {
            if (!isAdded) return@load
            lifecycleActivity?.also { activity ->
                AlertUtils.networkError(activity) { loadNextFriendList() }
            }
        })
    }

    /**
     * Shows model.items in the adapter and shows the empty view only when there are no items. The
     * invite-all cost is computed from totalNum, not from the number of items loaded so far.
     */
    private fun updateFriendsView() {
        friendsAdapter.items = model.items
        friendsAdapter.notifyDataSetChanged()
        requireView().findViewById<RelativeLayout>(R.id.friendsEmptyView).visibility =
            if (model.items.isNotEmpty()) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.inviteAllDiamondNumTextView).text =
            decimal(inviteDiamondNum(model.totalNum))
    }

    /**
     * Invites one player through MessageModel and runs completion only on success. It returns
     * without doing anything when the host is not a MultiGameActivity or has no socket setting. On
     * failure the network error dialog retries with the same player and completion.
     */
    internal fun sendInvitation(player: Player, completion: () -> Unit) {
        val multiGameActivity = lifecycleActivity as? MultiGameActivity ?: return
        val setting = multiGameActivity.socketManager?.setting ?: return
        val roomId = setting.roomId
        val quizName = setting.quizName
        showProgressDialog(this, R.string.loading)
        messageModel.addMessage(
            player.playerId,
            2,
            roomId,
            quizName,
            object :
                MessageModel.OnAddListener {
                override fun onSuccess(item: MessageEntity) {
                    dismissProgressDialog(this@SelectPlayersFragment)
                    completion()
                }

                override fun onError() {
                    dismissProgressDialog(this@SelectPlayersFragment)
                    showNetworkErrorDialog(this@SelectPlayersFragment) {
                        sendInvitation(player, completion)
                    }
                }
            })
    }

    /**
     * Sends the invitation with the current searchParam in place of a player id, so the same name,
     * labels and sort as the list are passed. On success it shows a confirmation and closes the
     * screen; on failure the error dialog retries the whole send.
     */
    internal fun sendInvitationToAll() {
        val multiGameActivity = lifecycleActivity as? MultiGameActivity ?: return
        val setting = multiGameActivity.socketManager?.setting ?: return
        val roomId = setting.roomId
        val quizName = setting.quizName
        showProgressDialog(this, R.string.wait_a_moment)
        messageModel.addMessage(
            model.searchParam,
            2,
            roomId,
            quizName,
            {
                if (!isAdded) return@addMessage

                dismissProgressDialog(this)
                showOkDialog(
                    this,
                    R.string.invite_player,
                    R.string.invite_player_completed
                )
                // The screen is closed right after the confirmation dialog is shown.
                popBackStack(this)
            },
            {
                if (!isAdded) return@addMessage

                dismissProgressDialog(this)
                showNetworkErrorDialog(this) {
                    sendInvitationToAll()
                }
            })
    }

    /**
     * Reloads filter labels from offset 0 and resets label paging on success.
     */
    internal fun loadSearchFilterLabel() {
        model.loadLabel(0, {
            if (!isAdded) return@loadLabel

            labelScrollListener.resetState()
            updateSearchFilterLabel()
        }, {
            if (!isAdded) return@loadLabel

            lifecycleActivity?.also { activity ->
                AlertUtils.networkError(activity) {
                    loadSearchFilterLabel()
                }
            }
        })
    }

    private fun loadNextSearchFilterLabel() {
        // Paging offset is the number of labels already loaded.
        model.loadLabel(model.labels.size, {
            if (!isAdded) return@loadLabel

            updateSearchFilterLabel()
        }, {
            if (!isAdded) return@loadLabel
            lifecycleActivity?.also { activity ->
                AlertUtils.networkError(activity) { loadNextSearchFilterLabel() }
            }
        })
    }

    /**
     * The empty view shows only when no labels are loaded; the adapter is given model.labels
     * itself.
     */
    private fun updateSearchFilterLabel() {
        requireView().findViewById<RelativeLayout>(R.id.searchFilterLabelEmptyView).visibility =
            if (model.labels.isNotEmpty()) View.INVISIBLE else View.VISIBLE
        labelAdapter.items = model.labels
        labelAdapter.notifyDataSetChanged()
    }

    /**
     * Tints the filter button with the primary color while model reports an active filter, reloads
     * friends from offset 0, then hides the panel.
     */
    internal fun filterFriendList() {
        lifecycleActivity?.also { activity ->
            requireView().findViewById<ImageButton>(R.id.searchFilterButton)
                .setColorFilter(
                    ContextCompat.getColor(
                        activity,
                        if (model.isFilterActive()) R.color.colorPrimary else R.color.dark_gray
                    )
                )

            loadFriendList()
            requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility =
                View.GONE
        }
    }

    /**
     * Styles one sort button. When its type is the current sort type, it shows the current sort's
     * text and, if that sort is active, white text on the primary background. Otherwise it shows
     * the default text from selected, with primary-colored text on the white background.
     */
    private fun updateSortButtonColor(button: Button, selected: FriendSearchSort) {
        val context = button.context
        val isSameSortType = model.searchParam.sort.type == selected.type
        val sort = if (isSameSortType) model.searchParam.sort else selected
        button.text = sort.text(context)

        val textColor = if (isSameSortType) {
            if (model.searchParam.sort.isActive())
                R.color.white
            else
                R.color.colorPrimary
        } else {
            R.color.colorPrimary
        }
        button.setTextColor(
            ContextCompat.getColor(
                context,
                textColor
            )
        )

        val background = if (isSameSortType) {
            if (model.searchParam.sort.isActive())
                R.drawable.corner_primary_orange_border_clickable
            else
                R.drawable.corner_white_orange_border_clickable
        } else {
            R.drawable.corner_white_orange_border_clickable
        }
        button.setBackgroundResource(
            background
        )
    }

    /**
     * Rounds the player count up to a multiple of 10, at least 10: 0 or 1 gives 10, 10 gives 10,
     * 11 gives 20 and 25 gives 30.
     */
    internal fun inviteDiamondNum(playerNum: Int): Int {
        return (10f * ceil((max(playerNum, 1).toFloat() / 10f))).toInt()
    }

    /**
     * Builds the free-match deep link for the room and asks loadDynamicLink for a short link; the
     * share message includes quiz name, room id and short link.
     */
    internal fun showShareChooser() {
        val multiGameActivity = lifecycleActivity as? MultiGameActivity ?: return
        val roomId = multiGameActivity.socketManager?.setting?.roomId ?: return
        val link = DeepLink.FREE_MATCH(roomId)
        showProgressDialog(this, R.string.wait_a_moment)
        loadDynamicLink(this, link, { shortLink ->
            if (!isAdded) return@loadDynamicLink

            dismissProgressDialog(this)
            // The setting is read again after the async call, and nothing is shared if the
            // activity or setting is no longer there.
            val setting = (lifecycleActivity as? MultiGameActivity)?.socketManager?.setting
                ?: return@loadDynamicLink

            val message = String.format(
                getString(
                    R.string.share_room_id_message
                ),
                setting.quizName,
                setting.roomId,
                shortLink.toString()
            )
            shareChooser(this, message, message, "room_id")
        }, {
            if (!isAdded) return@loadDynamicLink

            dismissProgressDialog(this)
            // Retrying starts the whole sequence again, including building the link.
            showNetworkErrorDialog(this) {
                showShareChooser()
            }
        })

    }

    companion object {
        /**
         * Creates the fragment with no arguments; it reads everything it needs from the host
         * activity and the models.
         */
        fun newInstance() = SelectPlayersFragment()
    }
}
