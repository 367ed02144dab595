/*
 * Shows a paged friend list that can be searched by name, narrowed by friend labels and sorted. It
 * also has an edit mode in which selected friends can get labels added or removed, or be deleted.
 * FriendListModel holds the loaded items, the labels and the current search parameters. The UI
 * handlers change model.searchParam and call model.load or model.loadLabel, and updateView or
 * updateSearchFilterLabel then copy the model's lists into the two adapters. Every asynchronous
 * callback checks isAdded before it touches views, and onResume reloads the list from offset 0.
 */
package com.ixnevel.quiz.friend.list

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.davidecirillo.multichoicerecyclerview.MultiChoiceAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener
import com.ixnevel.quiz.friend.FriendsActivity
import com.ixnevel.quiz.friend.friend.FriendActivity
import com.ixnevel.quiz.friend.label.FriendLabelFragment
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity

import java.io.Serializable

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

/**
 * The lateinit fields are assigned in onCreateView and first read in onViewCreated, so that order
 * must hold before any listener can fire.
 */
class FriendListFragment: Fragment() {

    /**
     * The single source of the friend items, the labels and searchParam, which the UI handlers
     * change before each reload.
     */
    private lateinit var model: FriendListModel
    private lateinit var adapter: FriendListAdapter
    private lateinit var labelAdapter: SearchFilterLabelAdapter

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var labelLayoutManager: GridLayoutManager

    /**
     * Both scroll listeners are reset after each load from offset 0, so their paging state starts
     * again with the fresh list.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private lateinit var labelScrollListener: EndlessRecyclerViewScrollListener

    /**
     * These two values are captured when a drag starts and serve as the baseline in onScrolled, so
     * the search bar moves relative to where that drag began.
     */
    private var beginDraggingOffsetY: Int = 0
    private var beginDraggingSearchViewTranslationY: Float = 0f

    // 使用中のアニメーションリスト
    private val animations = mutableListOf<YoYo.YoYoString>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_friend_list, container, false)

        // If the fragment has no activity, the view is returned before the model, the adapters and
        // the layout managers are created.
        val activity = lifecycleActivity ?: return view

        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)

        model = FriendListModel(activity.applicationContext)

        adapter = FriendListAdapter()
        // The when branches are checked in order, so a tap while the keyboard is open only closes
        // the keyboard. While the filter panel is open, a tap applies the filter and does not open
        // the friend.
        adapter.onClickItem = setOnClickItem@{ item ->
            if (isAdded.not()) return@setOnClickItem

            when {
                KeyboardVisibilityEvent.isKeyboardVisible(activity) -> {
                    // キーボードが表示されていたら消す
                    UIUtil.hideKeyboard(activity)
                }
                requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility == View.VISIBLE -> {
                    // 検索フィルターが表示されていたらフレンド検索する
                    filterFriendList()
                }
                else -> {
                    // フレンド詳細画面に遷移する
                    val intent = Intent(activity, FriendActivity::class.java)
                    // The item is cast to Serializable, which throws ClassCastException if its
                    // type does not implement it.
                    intent.putExtra("player", item as Serializable)
                    startActivity(intent)
                }
            }
        }
        adapter.onClickPlayerImage = setOnClickPlayerImage@{
            if (isAdded.not()) return@setOnClickPlayerImage
            AlertUtils.player(this, it.playerId)
        }
        // While items are being selected, the first selection slides the edit bar in, and removing
        // the last selection slides it out.
        adapter.setMultiChoiceSelectionListener(object: MultiChoiceAdapter.Listener {
            override fun OnItemSelected(selectedPosition: Int, itemSelected: Int, allItemCount: Int) {
                // This runs on every selection, and each run animates the edit bar from its
                // current translation to 0, so later selections keep it in place.
                animateEditView()
            }

            override fun OnSelectAll(totalSelected: Int, totalCount: Int) {
            }

            override fun OnDeselectAll(itemSelected: Int, allItemCount: Int) {
            }

            override fun OnItemDeselected(deselectedPosition: Int, itemSelected: Int, allItemCount: Int) {
                // An itemSelected of 0 means the last selected item was just deselected.
                if (itemSelected == 0) {
                    animateEditView(hide = true)
                }
            }

        })

        labelAdapter = SearchFilterLabelAdapter()
        labelAdapter.onClickItem = setOnClickItem@{
            if (isAdded.not()) return@setOnClickItem

            // Here isAdded is the label's own flag, not Fragment.isAdded, which is checked one
            // line earlier.
            it.isAdded = !it.isAdded
            labelAdapter.notifyDataSetChanged()

            // The label filter is rebuilt from every loaded label on each toggle, but the list is
            // only refiltered when filterFriendList runs.
            model.searchParam.labels = model.labels.filter { label -> label.isAdded }
        }

        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity,
            RecyclerView.VERTICAL, false)

        // The filter labels are laid out in two columns.
        labelLayoutManager = GridLayoutManager(activity, 2)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = lifecycleActivity ?: return

        // フレンド一覧初期化
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // isLoadingEnabled in the model decides whether more pages may be requested, so
                // this callback can fire with no request made.
                if (model.isLoadingEnabled) {
                    loadNextFriendList()
                }
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)

                // The search bar only slides with scrolling while the filter panel is GONE. While
                // the panel is open, the bar stays where it is.
                if (requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility != View.GONE) return

                // スクロール量に合わせて検索画面を隠す
                val density = resources.displayMetrics.density
                // The translation is the drag-start translation minus the distance scrolled since
                // the drag began, clamped between -44dp and 0. For example, with density 2, a
                // start offset of 100 and a start translation of 0, scrolling to 130 gives -30.
                // Scrolling to 200 gives -100, which is clamped to -88. Scrolling back to 90 gives
                // 10, which is clamped to 0.
                val offset = view.computeVerticalScrollOffset() - beginDraggingOffsetY
                requireView().findViewById<RelativeLayout>(R.id.searchView).translationY =
                    MathUtils.clamp(beginDraggingSearchViewTranslationY - offset, -44 * density, 0f)
            }

            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                if (requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility != View.GONE) return

                // スクロールの状態が変わったらスクロール量を保持
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    beginDraggingOffsetY = view.computeVerticalScrollOffset()
                    beginDraggingSearchViewTranslationY = requireView().findViewById<RelativeLayout>(R.id.searchView).translationY
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(scrollListener)

        // The filter panel starts hidden, and the filter button's click handler uses this state to
        // toggle the panel.
        requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility = View.GONE

        // 検索バー初期化
        requireView().findViewById<EditText>(R.id.searchEditText).setOnEditorActionListener(object:
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the default handling.
                when (actionId) {
                    // 決定ボタンが押されたらキーボードを消す
                    EditorInfo.IME_ACTION_SEARCH -> {
                        UIUtil.hideKeyboard(activity)
                        return true
                    }
                }
                return false
            }
        })

        requireView().findViewById<EditText>(R.id.searchEditText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // When the text equals the current search name, no reload happens. This stops a
                // setText with an unchanged value from starting a request.
                if (model.searchParam.name == requireView().findViewById<EditText>(R.id.searchEditText).text.toString()) return

                val text = requireView().findViewById<EditText>(R.id.searchEditText).text.toString()
                model.searchParam.name = text
                // The clear button is only shown when there is text to clear.
                requireView().findViewById<ImageButton>(R.id.searchCloseButton).visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE

                // Each change of the text reloads the list from offset 0 with the new name.
                loadFriendList()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        requireView().findViewById<ImageButton>(R.id.searchCloseButton).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.searchCloseButton).setOnClickListener {
            // Clearing the text goes through onTextChanged, which sets the name to empty and
            // reloads the list.
            requireView().findViewById<EditText>(R.id.searchEditText).setText("")
        }
        // A gray tint marks the filter as inactive. filterFriendList switches it to the primary
        // color while a filter is set.
        requireView().findViewById<ImageButton>(R.id.searchFilterButton).setColorFilter(ContextCompat.getColor(activity, R.color.dark_gray))
        requireView().findViewById<ImageButton>(R.id.searchFilterButton).setOnClickListener {
            // The first tap opens the panel and loads the labels. A tap while the panel is open
            // applies the filter and closes the panel.
            if (requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility == View.GONE) {
                loadSearchFilterLabel()

                requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility = View.VISIBLE
            } else {
                // フレンドを検索
                filterFriendList()
            }
        }

        // 検索フィルターラベルリスト初期化
        requireView().findViewById<RecyclerView>(R.id.searchFilterLabelRecyclerView).layoutManager =
            labelLayoutManager
        requireView().findViewById<RecyclerView>(R.id.searchFilterLabelRecyclerView).adapter = labelAdapter
        labelScrollListener = object : EndlessRecyclerViewScrollListener(labelLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Like the friend list, more label pages are only requested while the model allows
                // it.
                if (model.isLabelLoadingEnabled) {
                    loadNextSearchFilterLabel()
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.searchFilterLabelRecyclerView).addOnScrollListener(labelScrollListener)

        // 編集ビュー初期化
        val onClickListener = object: View.OnClickListener {
            // The tapped button moves its sort type to its next order. All three buttons are then
            // redrawn, because choosing one type changes how the others look.
            override fun onClick(v: View) {
                when (v) {
                    requireView().findViewById<Button>(R.id.loggedInAtSortButton) -> {
                        model.searchParam.sort.nextOrder(SortType.LOGGED_IN_AT)
                    }
                    requireView().findViewById<Button>(R.id.ratingSortButton) -> {
                        model.searchParam.sort.nextOrder(SortType.RATING)
                    }
                    requireView().findViewById<Button>(R.id.ratingMultiSortButton) -> {
                        model.searchParam.sort.nextOrder(SortType.RATING_MULTI)
                    }
                }

                updateSortButtonColor(requireView().findViewById<Button>(R.id.loggedInAtSortButton),
                    FriendSearchSort(SortType.LOGGED_IN_AT))
                updateSortButtonColor(requireView().findViewById<Button>(R.id.ratingSortButton),
                    FriendSearchSort(SortType.RATING))
                updateSortButtonColor(requireView().findViewById<Button>(R.id.ratingMultiSortButton),
                    FriendSearchSort(SortType.RATING_MULTI))
            }
        }

        val buttons = listOf(
            requireView().findViewById<Button>(R.id.loggedInAtSortButton),
            requireView().findViewById<Button>(R.id.ratingSortButton),
            requireView().findViewById<Button>(R.id.ratingMultiSortButton)
        )
        for (button in buttons) {
            button.setOnClickListener(onClickListener)
        }

        requireView().findViewById<Button>(R.id.addLabelButton).setOnClickListener {
            // フレンドラベル追加画面に遷移する
            val ids = adapter.getSelectedItemList().map { index ->
                model.items.getOrNull(index)?.playerId
            }.filterNotNull()
            replaceFragment(this, R.id.dialogContainer,
                FriendLabelFragment.newInstance(ids))
        }

        requireView().findViewById<Button>(R.id.deleteLabelButton).setOnClickListener {
            // フレンドラベル削除確認画面を表示する
            val selectedItemList = adapter.getSelectedItemList()
            // With nothing selected, no confirmation dialog is shown.
            if (selectedItemList.isEmpty()) return@setOnClickListener

            // selectedItemList is captured when the button is tapped, so the positions taken when
            // the user confirms are the ones selected at that moment.
            AlertUtils.okCancel(activity, R.string.delete_label, R.string.delete_friend_label_message) {
                if (isAdded.not()) return@okCancel

                deleteFriendLabel(selectedItemList)
            }
        }

        requireView().findViewById<Button>(R.id.deleteFriendButton).setOnClickListener {
            // フレンド削除確認画面を表示する
            val selectedItemList = adapter.getSelectedItemList()
            if (selectedItemList.isEmpty()) return@setOnClickListener

            AlertUtils.okCancel(activity,
                R.string.delete_friend,
                R.string.delete_multiple_friend_message
            ) {
                if (isAdded.not()) return@okCancel

                // 選択したフレンドを削除する
                deleteFriend(selectedItemList)
            }
        }
    }

    /**
     * The list is reloaded from the start every time the fragment resumes, so it reflects changes
     * made on other screens.
     */
    override fun onResume() {
        super.onResume()

        // フレンド一覧を読み込む
        loadFriendList()
    }

    override fun onDestroyView() {
        // Every edit-bar animation recorded by animateEditView is stopped, so none keeps running
        // after this view is gone. The list is then emptied.
        for (animation in animations) {
            animation.stop(true)
        }
        animations.clear()

        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // オプションメニュー
        inflater.inflate(R.menu.menu_make_quiz, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // If the inflated menu has no menuEdit item, nothing is changed.
        menu.findItem(R.id.menuEdit)?.run {
            // setEditing passes its editing flag to setSingleClickMode, so this mode means edit
            // mode here, and the title reads Done while editing.
            title = getString(if (adapter.isInSingleClickMode()) R.string.done else R.string.edit)

            // Edit is disabled while the list is empty. updateView invalidates the menu after each
            // load, so this is checked again then.
            isEnabled = model.items.isNotEmpty()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuEdit -> {
                // Switches edit mode on or off. setEditing then rebuilds the menu so the title
                // changes.
                setEditing(!adapter.isInSingleClickMode())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Leaves edit mode and reloads the list, so newly added labels appear.
     */
    fun onAddLabel() {
        // 編集状態を解除
        setEditing(false)

        // フレンド一覧を読み込み
        loadFriendList()
    }

    fun loadFriendList() {
        // 空ビューを隠す
        requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility = View.INVISIBLE

        // フレンド一覧を読み込み
        model.load(0, {
            if (isAdded.not()) return@load

            scrollListener.resetState()

            // UI更新
            updateView()
        }, onError = {
            if (isAdded.not()) return@load

            val activity = lifecycleActivity ?: return@load
            AlertUtils.networkError(activity) {
                // A retry repeats the same full reload.
                loadFriendList()
            }
        })
    }

    private fun loadNextFriendList() {
        // 次のフレンド一覧を読み込み
        model.load(model.items.size, onSuccess = {
            if (isAdded.not()) return@load

            // UI更新
            updateView()
        }, onError = {
            if (isAdded.not()) return@load

            val activity = lifecycleActivity ?: return@load
            AlertUtils.networkError(activity) {
                loadNextFriendList()
            }
        })
    }

    private fun updateView() {
        // Only a FriendsActivity host gets the list updated. Under any other host this returns
        // without changing the views.
        val friendsActivity = lifecycleActivity as? FriendsActivity ?: return

        // 空ビュー表示・非表示
        requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility =
            if (model.items.isEmpty()) View.VISIBLE else View.INVISIBLE

        // フレンド一覧表示
        adapter.items = model.items
        adapter.notifyDataSetChanged()

        // Invalidating the menu runs onPrepareOptionsMenu again, so the Edit item's enabled state
        // follows the new item count.
        friendsActivity.invalidateOptionsMenu()
    }

    private fun setEditing(editing: Boolean) {
        val activity = lifecycleActivity as? FriendsActivity ?: return

        // 編集モード
        adapter.setSingleClickMode(editing)
        // Any selection is cleared both when entering and when leaving edit mode.
        adapter.deselectAll()

        if (editing) {
            // The add-friend button is hidden while editing, so it does not overlap the edit bar.
            activity.findViewById<FloatingActionButton>(R.id.addFriendButton).hide()
        } else {
            // 編集ビューを隠す
            activity.findViewById<FloatingActionButton>(R.id.addFriendButton).show()
            animateEditView(hide = true)
        }

        // オプションメニューを再構築する
        activity.invalidateOptionsMenu()
    }

    private fun animateEditView(hide: Boolean = false) {
        val translationY = requireView().findViewById<LinearLayout>(R.id.editView).translationY
        // A hide only runs when the bar is fully shown at translation 0. After a hide, the
        // translation is nonzero, so a second hide does nothing.
        if (hide && translationY != 0f) return

        val animation = YoYo.with(object : BaseViewAnimator() {
            override fun prepare(target: View) {
                getAnimatorAgent().playTogether(
                    if (hide) {
                        // The hidden position is the bar's height plus 32dp below its place. For
                        // example, a height of 120px at density 3 gives 120 + 96 = 216px.
                        val density = resources.displayMetrics.density
                        ObjectAnimator.ofFloat(
                            target,
                            "translationY",
                            translationY,
                            target.height + 32 * density
                        )
                    } else
                        ObjectAnimator.ofFloat(
                            target,
                            "translationY",
                            translationY,
                            0f
                        )
                )
            }
        })
            .duration(200)
            .playOn(requireView().findViewById<LinearLayout>(R.id.editView))

        // Each animation is kept so onDestroyView can stop it. The list is only emptied there.
        animations.add(animation)
    }

    fun deleteFriendLabel(positions: List<Int>) {
        val activity = lifecycleActivity as? FriendsActivity ?: return

        // The progress dialog is dismissed in both callbacks, and a retry shows it again.
        showProgressDialog(this, R.string.wait_a_moment)

        // The model is given adapter positions, not player ids.
        model.deleteFriendLabel(positions,
            onSuccess = {
                if (isAdded.not()) return@deleteFriendLabel

                dismissProgressDialog(this)
                // 編集状態を解除
                setEditing(false)
                updateView()
            }, onError = {
                if (isAdded.not()) return@deleteFriendLabel

                dismissProgressDialog(this)
                AlertUtils.networkError(activity) {
                    deleteFriendLabel(positions)
                }
            })
    }

    fun deleteFriend(positions: List<Int>) {
        val activity = lifecycleActivity as? FriendsActivity ?: return

        showProgressDialog(this, R.string.wait_a_moment)

        // 選択したフレンドを削除する
        model.deleteFriend(positions,
            onSuccess = {
                if (isAdded.not()) return@deleteFriend

                dismissProgressDialog(this)
                setEditing(false)
                loadFriendList()
            }, onError = {
                if (isAdded.not()) return@deleteFriend

                dismissProgressDialog(this)
                AlertUtils.networkError(activity) {
                    deleteFriend(positions)
                }
            })
    }

    /**
     * Loads the labels from offset 0. On success, the label scroll listener is reset so paging
     * restarts.
     */
    fun loadSearchFilterLabel() {
        // フレンドラベル一覧を読み込み
        model.loadLabel(0, onSuccess = {
            if (isAdded.not()) return@loadLabel

            labelScrollListener.resetState()

            // UI更新
            updateSearchFilterLabel()
        }, onError = {
            if (isAdded.not()) return@loadLabel

            val activity = lifecycleActivity ?: return@loadLabel
            AlertUtils.networkError(activity) {
                loadSearchFilterLabel()
            }
        })
    }

    private fun loadNextSearchFilterLabel() {
        // 次のフレンドラベル一覧を読み込み
        model.loadLabel(model.labels.size, onSuccess = {
            if (isAdded.not()) return@loadLabel

            // UI更新
            updateSearchFilterLabel()
        }, onError = {
            if (isAdded.not()) return@loadLabel

            val activity = lifecycleActivity ?: return@loadLabel
            AlertUtils.networkError(activity) {
                loadNextSearchFilterLabel()
            }
        })
    }

    private fun updateSearchFilterLabel() {
        // 空ビュー表示・非表示
        requireView().findViewById<RelativeLayout>(R.id.searchFilterLabelEmptyView).visibility =
            if (model.labels.isEmpty()) View.VISIBLE else View.INVISIBLE

        // フレンドラベル一覧表示
        labelAdapter.items = model.labels
        labelAdapter.notifyDataSetChanged()
    }

    /**
     * The filter button's tint is set from model.isFilterActive(), the list is reloaded with the
     * current searchParam, and the panel is closed. Closing the panel lets the search bar slide
     * with scrolling again.
     */
    private fun filterFriendList() {
        val activity = lifecycleActivity ?: return

        // フレンドラベルでフレンド一覧を絞り込み
        requireView().findViewById<ImageButton>(R.id.searchFilterButton).setColorFilter(
            ContextCompat.getColor(
                activity,
                if (model.isFilterActive()) R.color.colorPrimary else R.color.dark_gray))

        loadFriendList()

        requireView().findViewById<RelativeLayout>(R.id.searchFilterView).visibility = View.GONE
    }

    /**
     * A button counts as active when its sort type matches the model's type. An active button
     * shows the model's sort, including its current order; otherwise it shows a fresh
     * FriendSearchSort of its own type. Only an active button whose sort reports isActive() gets
     * white text on the primary-colored background. Every other case gets primary-colored text on
     * the white background.
     */
    private fun updateSortButtonColor(button: Button, argSort: FriendSearchSort) {
        val context = button.context
        val active = (model.searchParam.sort.type == argSort.type)
        val sort = if (active) model.searchParam.sort else argSort
        button.text = sort.text(context)
        button.setTextColor(
            ContextCompat.getColor(
                context,
                if (active) {
                    if (model.searchParam.sort.isActive()) R.color.white else R.color.colorPrimary
                } else {
                    R.color.colorPrimary
                }
            )
        )
        button.setBackgroundResource(
            if (active) {
                if (model.searchParam.sort.isActive()) {
                    R.drawable.corner_primary_orange_border_clickable
                } else {
                    R.drawable.corner_white_orange_border_clickable
                }
            } else {
                R.drawable.corner_white_orange_border_clickable
            }
        )
    }

}
