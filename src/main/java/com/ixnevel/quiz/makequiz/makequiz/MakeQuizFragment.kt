/*
 * Shows the quizzes of one quiz list, lets the user drag them into a new order, and offers an edit
 * mode where selected quizzes can be moved, copied or deleted. The view model holds the list and
 * its items. Coroutines tied to the view lifecycle run the bind and collect functions, and
 * updateView copies the view model's items into the adapter. While a drag is in progress the
 * positions are only remembered on screen, and the view model hears about the drag once, when it
 * ends. Adding or editing a quiz opens AddMakeQuizFragment in the activity's container and hides
 * this fragment's menu.
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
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
import com.ixnevel.quiz.databinding.MakeQuizFragmentBinding
import com.ixnevel.quiz.makequiz.MakeQuizActivity
import com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizFragment
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.utils.addFragment
import dagger.hilt.android.AndroidEntryPoint
import com.ixnevel.quiz.utils.lifecycleActivity

/**
 * Bundle key for the quiz list; newInstance writes the same key as a literal.
 */
const val ARG_MAKE_QUIZ_QUIZ_LIST = "quizList"

@AndroidEntryPoint(Fragment::class)
class MakeQuizFragment : Hilt_MakeQuizFragment() {
    companion object {
        /**
         * The list goes into the arguments, which the framework keeps when it re-creates the
         * fragment; bundleOf throws if MakeQuizList is not a type a Bundle can hold.
         */
        fun newInstance(quizList: MakeQuizList) = MakeQuizFragment().apply {
            arguments = bundleOf("quizList" to quizList)
        }
    }

    /**
     * Set in setupView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: MakeQuizAdapter
    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment's
     * removal.
     */
    internal val viewModel: MakeQuizViewModel by viewModels()

    private var _binding: MakeQuizFragmentBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    internal val binding get() = _binding!!

    /**
     * Lazy so requireContext runs on first use, after attachment; one instance serves every view
     * this fragment creates.
     */
    internal val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    /**
     * Built once by ScrollListenerProvider and, like the layout manager, reused for each new view.
     */
    internal val scrollListener: EndlessRecyclerViewScrollListener by lazy { ScrollListenerProvider(this)() }
    internal lateinit var progressDialog: ProgressDialogFragment

    /**
     * Animations started on the edit view, kept so onDestroyView can stop them.
     */
    private var animations = mutableListOf<YoYo.YoYoString>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MakeQuizFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this the menu callbacks below are never called.
        setHasOptionsMenu(true)
        // setupView must run first because it creates the adapter that the menu and updateView
        // use.
        setupView()
        bindViewModel()
    }

    override fun onDestroyView() {
        // Stops every running animation before the view goes away, then empties the list so the
        // next view starts with none.
        animations.forEach { it.stop(true) }
        animations.clear()
        // The layout manager outlives the view and is attached again to the next list.
        binding.recyclerView.layoutManager = null
        super.onDestroyView()
        // Cleared only after the steps above, which still need the binding.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_make_quiz, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menuEdit)?.apply {
            // The title reads Done while selecting and Edit otherwise; the item is disabled when
            // there are no quizzes.
            title = getString(if (adapter.isSelectionMode) R.string.done
            else R.string.edit)
            isEnabled = viewModel.items.isNotEmpty()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuEdit) {
            // Toggles selection mode; setEditing then invalidates the menu so the title flips.
            setEditing(!adapter.isSelectionMode)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun showAddMakeQuiz() {
        // The new quiz is tied to the current list through its id.
        val quiz = MakeQuiz(quizListId = viewModel.quizList.makeQuizListId)
        addFragment(this, R.id.makeQuizContainer, AddMakeQuizFragment.newInstance(quiz))
        setMenuVisibility(false)
    }

    private fun setupView() {
        requireActivity().title = viewModel.quizList.name

        // Tapping a row opens the same editor for that quiz.
        adapter = MakeQuizAdapter(viewLifecycleOwner.lifecycleScope) { quiz ->
            val fragment = AddMakeQuizFragment.newInstance(quiz)
            addFragment(this, R.id.makeQuizContainer, fragment)
            setMenuVisibility(false)
        }
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        val callback = object : ItemTouchHelper.Callback() {
            // Where the current drag began and where it is now; -1 means no drag. onMove fires for
            // every step, so only the first source is kept: dragging row 0 to row 3 passes 0→1,
            // 1→2, 2→3, and changeOrder(0, 3) is sent once.
            private var dragSrcPosition = -1
            private var dragDestPosition = -1

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
            ): Int {
                // Vertical drags only; a swipe flag of 0 turns swiping off.
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                srcHolder: RecyclerView.ViewHolder,
                desHolder: RecyclerView.ViewHolder,
            ): Boolean {
                // Rows cannot be reordered while items are being selected.
                if (adapter.isSelectionMode) return false
                val srcPos = srcHolder.bindingAdapterPosition
                val desPos = desHolder.bindingAdapterPosition
                if (dragSrcPosition == -1) dragSrcPosition = srcPos
                dragDestPosition = desPos
                // Moves only the rows on screen; the stored order changes when the drag is
                // released.
                adapter.notifyItemMoved(srcPos, desPos)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Does not support swiping.
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Acts only when the item is dropped and the state returns to idle.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) return
                // A drag that ends where it began sends nothing.
                if (dragSrcPosition != -1 && dragDestPosition != -1
                    && dragSrcPosition != dragDestPosition
                ) {
                    viewModel.changeOrder(dragSrcPosition, dragDestPosition)
                }
                // Reset so the next drag starts fresh.
                dragSrcPosition = -1
                dragDestPosition = -1
            }
        }
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), layoutManager.orientation)
        )
        // Reattached here because onDestroyView detached it from the previous view.
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.moveButton.setOnClickListener(SetupViewClickListener(this))
        binding.copyButton.setOnClickListener(CopyQuizClickListener(this))
        binding.deleteButton.setOnClickListener(DeleteQuizClickListener(this))
    }

    private fun bindViewModel() {
        // Each binding has its own coroutine, suspended below STARTED and cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { bindLoading() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { bindUpdateQuizzes() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { bindChangeOrder() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { bindItemSelected() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { bindMoveQuizzes() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectCopyQuizzes() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectDeleteQuizzes() }

        // The first load is requested once the view reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.refresh() }
    }

    /**
     * Slides the edit view back into place, or below the screen edge when [hidden].
     */
    internal fun animateEditView(hidden: Boolean = false) {
        // Starts from the current offset, so a new animation picks up where a running one is.
        val ty = binding.editView.translationY
        // Hiding is skipped unless the view is at rest (offset 0), so an already hidden or moving
        // view is left alone.
        if (hidden && ty != 0f) {
            return
        }
        // Each animation is recorded so onDestroyView can stop it.
        animations += YoYo
            .with(object : BaseViewAnimator() {
                override fun prepare(target: View) {
                    // Example: a 120 px view at density 2 slides to 120 + 64 = 184 px, fully past
                    // the edge; showing returns it to 0.
                    val ty2 = if (hidden) target.height + 32 * resources.displayMetrics.density
                    else 0f
                    animatorAgent
                        .playTogether(ObjectAnimator.ofFloat(target, "translationY", ty, ty2))
                }
            })
            .duration(200)
            .playOn(binding.editView)
    }

    private fun setEditing(isEditing: Boolean) {
        // Does nothing outside MakeQuizActivity, since the add button belongs to that activity's
        // binding.
        val quizActivity = lifecycleActivity as? MakeQuizActivity
        if (quizActivity != null) {
            adapter.enableSelectionMode(isEditing)
            // While editing, the add button is hidden and pull-to-refresh is off.
            if (isEditing) {
                quizActivity.binding.addQuizButton.hide()
                binding.swipeRefresh.isEnabled = false
            } else {
                quizActivity.binding.addQuizButton.show()
                // Leaving edit mode also slides the edit view out of sight.
                animateEditView(true)
                binding.swipeRefresh.isEnabled = true
            }
            // Rebuilds the menu so its title and enabled state match the new mode.
            quizActivity.invalidateOptionsMenu()
        }
    }

    /**
     * Leaves edit mode and rebinds the list with the view model's items.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun updateView() {
        setEditing(false)
        // The adapter gets the view model's list itself, and notifyDataSetChanged rebinds every
        // row.
        adapter.items = viewModel.items
        adapter.notifyDataSetChanged()
        binding.emptyView.isVisible = viewModel.items.isEmpty()
    }
}
