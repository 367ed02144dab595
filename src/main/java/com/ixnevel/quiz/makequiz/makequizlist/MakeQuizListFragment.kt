/*
 * Shows the user's made quiz lists in a paged RecyclerView with pull-to-refresh, drag-to-reorder,
 * a selection mode for renaming, copying and deleting, and a search box. setupView builds the
 * adapter and wires every widget to the view model, and bindViewModel then starts one collector
 * per view model stream. Each mode emission runs updateView, which feeds either the list items or
 * the search results into the adapter. setEditing switches selection mode and keeps the host
 * activity's add button, the swipe refresh and the options menu in step with it.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener
import com.ixnevel.quiz.common.ProgressDialogFragment
import com.ixnevel.quiz.databinding.MakeQuizListFragmentBinding
import com.ixnevel.quiz.makequiz.MakeQuizActivity
import com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizFragment
import com.ixnevel.quiz.makequiz.makequiz.MakeQuizFragment
import com.ixnevel.quiz.makequiz.makequizlist.MakeQuizListViewModel.Mode
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.utils.addFragment
import com.ixnevel.quiz.utils.showDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import com.ixnevel.quiz.utils.lifecycleActivity

/**
 * Hilt injects this fragment through the generated Hilt_MakeQuizListFragment base, with the
 * annotation naming Fragment as that base's superclass.
 */
@AndroidEntryPoint(Fragment::class)
class MakeQuizListFragment : Hilt_MakeQuizListFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, so reading binding
     * outside that window throws.
     */
    private var _binding: MakeQuizListFragmentBinding? = null
    internal val binding: MakeQuizListFragmentBinding get() = _binding!!

    /**
     * Created again in every setupView call, so each view gets its own adapter bound to that
     * view's lifecycle scope.
     */
    internal lateinit var adapter: MakeQuizListAdapter

    internal val viewModel: MakeQuizListViewModel by viewModels()

    /**
     * Lives as long as the fragment, not the view, and the scroll listener measures positions
     * through this same instance.
     */
    internal val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }
    // Loads the next page when the list nears its end.
    internal val scrollListener: EndlessRecyclerViewScrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The page number and item count are ignored, because load() takes no arguments
                // and leaves where to continue to the view model.
                viewModel.load()
            }
        }
    }
    /**
     * Records each started edit-view animation so that onDestroyView can stop them before the
     * binding they target is released.
     */
    private val animations: MutableList<YoYo.YoYoString> = mutableListOf()

    internal lateinit var progressDialog: ProgressDialogFragment

    companion object {
        fun newInstance(): MakeQuizListFragment {
            return MakeQuizListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the fragment manager adds the returned root to
        // the container itself.
        _binding = MakeQuizListFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked for
        // this fragment.
        setHasOptionsMenu(true)

        // setupView must run first because the collectors started in bindViewModel reach the
        // lateinit adapter through updateView.
        setupView()
        bindViewModel()
    }

    override fun onDestroyView() {
        // Stops the animations while binding.editView still exists, because _binding is cleared a
        // few lines below.
        animations.forEach { it.stop(true) }
        animations.clear()
        // The layout manager outlives the view and is attached again to the next list.
        binding.recyclerView.layoutManager = null

        super.onDestroyView()

        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_make_quiz, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Edit menu
        val editMenu = menu.findItem(R.id.menuEdit)
        // The Edit item reads Done while selection mode is on, and it is enabled only in Default
        // mode with at least one item, so an empty list or search results cannot enter selection
        // mode. setEditing calls invalidateOptionsMenu so that this runs again.
        editMenu?.let {
            it.title = getString(
                if (adapter.isSelectionMode) R.string.done
                else R.string.edit
            )
            it.isEnabled = (viewModel.mode.value is MakeQuizListViewModel.Mode.Default &&
                    viewModel.items.isNotEmpty())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menuEdit -> {
                setEditing(!adapter.isSelectionMode)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun setupView() {
        // In Default mode a tapped list opens MakeQuizFragment, and a tapped search item opens
        // AddMakeQuizFragment and uses its list name as the title. A tapped search list is first
        // wrapped in a MakeQuizList. Each path hides this fragment's menu while the added fragment
        // is on top.
        adapter = MakeQuizListAdapter(
            viewLifecycleOwner.lifecycleScope,
            onDefaultItemClicked = {
                val fragment = MakeQuizFragment.newInstance(it)
                addFragment(R.id.makeQuizContainer, fragment)

                setMenuVisibility(false)
            },
            onSearchItemClicked = {
                val fragment = AddMakeQuizFragment.newInstance(it)
                addFragment(R.id.makeQuizContainer, fragment)
                setMenuVisibility(false)

                // Adjust actionbar title.
                requireActivity().title = it.quizListName
            },
            onSearchQuizListClicked = {
                val makeQuizList = MakeQuizList.newInstance(it)
                val fragment = MakeQuizFragment.newInstance(makeQuizList)
                addFragment(R.id.makeQuizContainer, fragment)
                setMenuVisibility(false)
            }
        )

        with(binding.recyclerView) {
            adapter = this@MakeQuizListFragment.adapter
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }

        // One drag produces many onMove calls, so this keeps the first source and the latest
        // target, and only moves rows visually until the drag ends. For example, dragging from 2
        // to 5 gives onMove(2,3), (3,4) and (4,5), which leaves src=2 and dest=5 and then calls
        // changeOrder(2, 5) once.
        val touchHelperCallback = object : ItemTouchHelper.Callback() {
            private var dragSrcPosition = -1
            private var dragDestPosition = -1

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Items can be dragged up or down, and the swipe flags are 0, so onSwiped is never
                // triggered.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Prevent dragging items when the list is in selection mode.
                if (adapter.isSelectionMode) {
                    // Returning false leaves the dragged row where it is, so no positions are
                    // recorded.
                    return false
                }

                val fromPos = viewHolder.bindingAdapterPosition
                val toPos = target.bindingAdapterPosition
                // Only the first move of a drag sets the source, and later moves update just the
                // destination.
                if (dragSrcPosition == -1) {
                    dragSrcPosition = fromPos
                }
                dragDestPosition = toPos

                adapter.notifyItemMoved(fromPos, toPos)

                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Swiping is not enabled.
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)

                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        // Commit the new order once the drag has ended.
                        if (dragSrcPosition != -1 &&
                            dragDestPosition != -1 &&
                            dragSrcPosition != dragDestPosition
                        ) {
                            viewModel.changeOrder(
                                dragSrcPosition,
                                dragDestPosition
                            )
                        }

                        // Reset the values
                        dragSrcPosition = -1
                        // Clearing both values keeps a new drag from reusing the positions of the
                        // previous one.
                        dragDestPosition = -1
                    }
                }
            }
        }
        ItemTouchHelper(touchHelperCallback)
            .attachToRecyclerView(binding.recyclerView)

        // RecyclerView item decoration.
        with(binding.recyclerView) {
            // The divider takes its orientation from the shared layout manager, so the two stay
            // consistent.
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    this@MakeQuizListFragment.layoutManager.orientation
                )
            )
        }

        with(binding.recyclerView) {
            layoutManager = this@MakeQuizListFragment.layoutManager

            addOnScrollListener(scrollListener)
        }

        with(binding) {
            updateNameButton.setOnClickListener {
                // Renaming acts on the first selected list and opens the edit dialog in UPDATE
                // mode. setUpdateNameButtonEnabled controls whether this button can be pressed.
                val quizList = adapter.selectedItems.first()
                showDialog(
                    EditMakeQuizListFragment.newInstance(
                        EditMakeQuizListViewModel.Mode.UPDATE,
                        quizList
                    )
                )
            }
            // The copy and delete handlers receive the fragment itself, so they can reach its
            // adapter, view model and the other internal members.
            copyButton.setOnClickListener(CopyQuizListClickListener(this@MakeQuizListFragment))
            deleteButton.setOnClickListener(DeleteQuizListClickListener(this@MakeQuizListFragment))

            searchEditText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // The search key only hides the keyboard, because the search already runs on
                    // every text change below.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        UIUtil.hideKeyboard(requireActivity())
                        return@setOnEditorActionListener true
                    }
                }

                // Returning false lets any other editor action keep its default handling.
                return@setOnEditorActionListener false
            }
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Do nothing.
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Do nothing.
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every keystroke with the field's whole current text rather than the
                    // changed range.
                    viewModel.search(searchEditText.text.toString())
                }
            })
            searchCloseButton.setOnClickListener {
                // Clearing the text fires onTextChanged, so this also runs search with an empty
                // query.
                searchEditText.setText("")
            }
        }
    }

    private fun bindViewModel() {
        with(viewModel) {
            // Each collector runs in its own coroutine that is suspended while the view is below
            // STARTED and cancelled when the view is destroyed, so one long-running collect does
            // not block the others.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                collectItemSelectedEvents()
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // The adapter takes the new mode before the view is redrawn below.
                collectMode()
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Each mode emission redraws the list through updateView.
                mode.collect {
                    updateView()
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                collectLoading()
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                collectChangeOrder()
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                collectCopyQuizLists()
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                collectDeleteQuizLists()
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                collectAddQuizListEvent()
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                collectUpdateQuizListsEvent()
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                collectUpdateSearchResultsEvent()
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Runs once when the view first starts, which triggers the initial load.
                refresh()
            }
        }
    }

    fun updateView() {
        // Leave selection mode before showing the current list.
        setEditing(false)

        // Default mode shows the stored items and shows the empty view only when there are none.
        // Search mode shows the results and their total, and always hides the empty view.
        when (viewModel.mode.value) {
            is Mode.Default -> {
                adapter.items = viewModel.items

                binding.emptyView.visibility =
                    if (viewModel.items.isNotEmpty()) View.GONE
                    else View.VISIBLE
            }
            is Mode.Search -> {
                adapter.searchResults = viewModel.searchResults
                adapter.totalNumSearch = viewModel.totalNumSearch

                binding.emptyView.visibility = View.GONE
            }
        }
        // Rebinds every row, because either the data set or the whole mode may have changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Skips hiding when the edit view already has a nonzero offset, meaning it is hidden or moving
     * away, while showing always animates. The view slides over 200 ms from its current offset to
     * either 0 or its height plus 32dp. For example, with a height of 100px and a density of 2,
     * the hidden offset is 100 + 64 = 164px.
     */
    internal fun animateEditView(isHidden: Boolean = false) {
        val translationY = binding.editView.translationY
        val check = isHidden && translationY != 0f
        if (check) return

        val animation = YoYo.with(object : BaseViewAnimator() {
            override fun prepare(target: View) {
                val run = ObjectAnimator.ofFloat(
                    target, "translationY",
                    translationY,
                    if (isHidden) {
                        // Converts 32dp to pixels so the view clears the screen edge by the same
                        // visual margin on any density.
                        val dp = 32 * resources.displayMetrics.density
                        target.height + dp
                    } else 0f
                )

                // Slide the edit view out of sight or back into place.
                getAnimatorAgent().playTogether(run)
            }
        }).duration(200)
            .playOn(binding.editView)

        animations.add(animation)
    }

    internal fun setUpdateNameButtonEnabled(isEnabled: Boolean) {
        with(binding.updateNameButton) {
            this.isEnabled = isEnabled
            // Half opacity marks the button as disabled.
            this.alpha = if (isEnabled) 1f else 0.5f
        }
    }

    private fun setEditing(isEditing: Boolean) {
        // When the host is not a MakeQuizActivity, nothing changes, not even the adapter's
        // selection mode.
        val activity = lifecycleActivity as? MakeQuizActivity ?: return

        adapter.enableSelectionMode(isEditing)

        if (isEditing) {
            activity.binding.addQuizButton.hide()
            // Pull-to-refresh stays off during selection, so the list cannot reload under the
            // selected items.
            binding.swipeRefresh.isEnabled = false
        } else {
            if (viewModel.mode.value is Mode.Default) {
                // The add button returns only in Default mode, so it stays hidden while search
                // results are shown.
                activity.binding.addQuizButton.show()
            }

            animateEditView(true)

            binding.swipeRefresh.isEnabled = true
        }

        // Rebuilds the options menu so onPrepareOptionsMenu updates the Edit title and enabled
        // state.
        activity.invalidateOptionsMenu()
    }
}
