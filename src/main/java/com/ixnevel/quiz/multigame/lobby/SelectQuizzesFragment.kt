/*
 * Lets a lobby host choose where the quizzes for a multiplayer game come from: a rank tier, no
 * quiz, or a user-made quiz list with shuffle on or off. The panels change by sliding sideways.
 * The mode buttons slide out, then either the rank buttons or the quiz list slide in, and picking
 * a list in the view model slides the shuffle panel in. The paged list is loaded through the view
 * model, driven by an endless scroll listener and swipe-to-refresh, and its load state is
 * collected from a flow. The chosen mode goes out through the activity's socketManager behind a
 * progress dialog, and the fragment pops itself once the send succeeds.
 */
package com.ixnevel.quiz.multigame.lobby

import android.os.Bundle
import com.ixnevel.quiz.utils.getLifecycleActivity
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.databinding.SelectQuizzesFragmentBinding
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameMode
import com.ixnevel.quiz.multigame.MultiQuizzesMode
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlin.math.max

@AndroidEntryPoint(Fragment::class)
class SelectQuizzesFragment : Hilt_SelectQuizzesFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: SelectQuizzesFragmentBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<SelectQuizzesViewModel>()

    /**
     * Assigned in setupView, which runs before bindViewModel starts the collectors that call it.
     */
    private lateinit var adapter: SelectQuizzesAdapter

    /**
     * Built on first access with requireContext, so it must first be touched while attached; it
     * then lives as long as the fragment instance.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * One listener per fragment instance; every onLoadMore asks the view model for its next page
     * and ignores the page number passed in.
     */
    private val scrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.load()
            }
        }
    }

    /**
     * Handles of started slides, kept so they can be stopped before the view goes away and their
     * end callbacks no longer run against it.
     */
    private val animations = arrayListOf<YoYo.YoYoString>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SelectQuizzesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        bindViewModel()
    }

    override fun onDestroyView() {
        animations.forEach { it.stop(false) }
        animations.clear()
        // The layout manager outlives the view and is attached again to the next list.
        binding.recyclerView.layoutManager = null

        super.onDestroyView()
        _binding = null
    }

    private fun setupView() {
        // Without a MultiGameActivity or a game mode, none of the views or listeners below are set
        // up.
        val activity = getLifecycleActivity() as? MultiGameActivity ?: return
        val mode = activity.socketManager.setting?.gameMode ?: return
        binding.apply {
            // Only the mode buttons start visible; the other three panels are revealed later by
            // slideIn.
            rankButtonsView.isVisible = false
            originalQuizView.isVisible = false
            shuffleView.isVisible = false

            // The no-quiz option is offered only in manual game mode.
            quizModeNoQuizButton.isVisible = mode == MultiGameMode.MANUAL

            // Rank buttons above the player's best rank are disabled
            when (Rank.from(
                    max(
                        SharedUtils.integer(activity, "playerRating"),
                        SharedUtils.integer(activity, "playerRatingMulti"),
                    )
                )
            ) {
                // The rank comes from the higher of the single and multi ratings. A and S tiers
                // keep every rank button enabled and hide the bottom description; ranks matched by
                // the else branch leave the layout as it is.
                Rank.S9, Rank.S8, Rank.S7, Rank.S6, Rank.S5, Rank.S4, Rank.S3, Rank.S2, Rank.S1, Rank.S,
                Rank.AP, Rank.A, Rank.AM -> {
                    rankBottomDescriptionTextView.isVisible = false
                }
                // B tiers lock only rank A.
                Rank.BP -> {
                    rankaButton.isEnabled = false
                }
                Rank.B -> {
                    rankaButton.isEnabled = false
                }
                Rank.BM -> {
                    rankaButton.isEnabled = false
                }
                // C tiers lock ranks A and B.
                Rank.CP -> {
                    rankaButton.isEnabled = false
                    rankbButton.isEnabled = false
                }
                Rank.C -> {
                    rankaButton.isEnabled = false
                    rankbButton.isEnabled = false
                }
                Rank.CM -> {
                    rankaButton.isEnabled = false
                    rankbButton.isEnabled = false
                }
                else -> {}
            }

            // A tapped row is stored as the selection in the view model; the selectedQuizList
            // collector then slides the shuffle panel in.
            adapter = SelectQuizzesAdapter {
                viewModel.selectQuizList(it)
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
            recyclerView.addOnScrollListener(scrollListener)
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    layoutManager.orientation
                )
            )
            // The spinner and list reset are handled by the Refresh branch in bindViewModel.
            swipeRefresh.setOnRefreshListener {
                viewModel.refresh()
            }

            quizModeRankButton.setOnClickListener {
                slideOut(binding.quizModeButtonsView) {
                    // The slide takes 200 ms, and the fragment may be removed before it ends.
                    if (!isAdded) return@slideOut
                    slideIn(binding.rankButtonsView)
                }
            }

            quizModeOriginalButton.setOnClickListener {
                slideOut(binding.quizModeButtonsView) {
                    if (!isAdded) return@slideOut
                    // The list is refreshed each time this panel is opened, so it never shows a
                    // stale page.
                    viewModel.refresh()
                    slideIn(binding.originalQuizView)
                }
            }

            quizModeNoQuizButton.setOnClickListener {
                sendQuizMode(MultiQuizzesMode.NoQuiz)
            }

            rankaButton.setOnClickListener {
                sendQuizMode(MultiQuizzesMode.RankA)
            }

            rankbButton.setOnClickListener {
                sendQuizMode(MultiQuizzesMode.RankB)
            }

            rankcButton.setOnClickListener {
                sendQuizMode(MultiQuizzesMode.RankC)
            }

            shuffleEnabledButton.setOnClickListener {
                // Sends the id of the selected list; a tap with nothing selected is ignored.
                viewModel.selectedQuizList.value?.let {
                    sendQuizMode(MultiQuizzesMode.Original(it.makeQuizListId, true))
                }
            }

            shuffleDisabledButton.setOnClickListener {
                viewModel.selectedQuizList.value?.let {
                    sendQuizMode(MultiQuizzesMode.Original(it.makeQuizListId, false))
                }
            }

            // Tapping the background closes the picker without sending anything.
            backgroundView.setOnClickListener {
                popBackStack()
            }
        }
    }

    private fun bindViewModel() {
        // Tied to the view lifecycle, so collection pauses below STARTED and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.loading.collect {
                when (it) {
                    is Resource.Load -> {
                        // A refresh clears the adapter and resets the scroll listener's counters,
                        // so paging restarts from an empty list. Loads of other types leave the
                        // spinner alone.
                        if (it.loadState is LoadState.Loading && it.loadState.type == LoadStateType.Refresh) {
                            scrollListener.resetState()
                            adapter.resetList()
                            binding.swipeRefresh.isRefreshing = true
                        }
                        if (it.loadState is LoadState.EndLoading && it.loadState.type == LoadStateType.Refresh) {
                            binding.swipeRefresh.isRefreshing = false
                        }
                    }
                    is Resource.Success -> {
                        // Each success hands over the view model's whole item list; the empty view
                        // shows when it has zero items.
                        adapter.setItems(viewModel.items)
                        binding.quizListEmptyView.isVisible = viewModel.items.isEmpty()
                    }
                    is Resource.Error -> {
                        // Retry calls load rather than refresh, so items already shown are kept.
                        showNetworkErrorDialog {
                            viewModel.load()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Null selections are dropped, so clearing the selection does not animate; each
            // non-null one slides from the list to the shuffle panel.
            viewModel.selectedQuizList
                .filterNotNull()
                .collectLatest {
                    slideOut(binding.originalQuizView) {
                        if (!isAdded) return@slideOut
                        slideIn(binding.shuffleView)
                    }
                }
        }
    }

    private fun sendQuizMode(mode: MultiQuizzesMode) {
        val activity = getLifecycleActivity() as? MultiGameActivity ?: return
        // The dialog stays up until the socket callback runs.
        showProgressDialog(R.string.wait_a_moment)

        activity.socketManager.sendQuizMode(
            mode = mode
        ) { error ->
            getLifecycleActivity()?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                dismissProgressDialog()
                // On error the user stays on this screen to pick again; only a successful send
                // closes it.
                if (error) {
                    AlertUtils.ok(
                        activity,
                        R.string.error,
                        R.string.try_again,
                    )
                    return@runOnUiThread
                }

                popBackStack()
            }
        }
    }

    /**
     * The view starts one parent-width to the right and slides to 0 over 200 ms; with a 1080 px
     * parent, translationX goes from 1080 to 0.
     */
    private fun slideIn(contentView: View) {
        val parentView = view ?: return
        contentView.visibility = View.VISIBLE

        val animation = YoYo
            .with(object : BaseViewAnimator() {
                override fun prepare(target: View) {
                    animatorAgent.playTogether(
                        ObjectAnimator.ofFloat(
                            target,
                            "translationX",
                            parentView.width.toFloat(),
                            0f,
                        ),
                    )
                }
            })
            .duration(200)
            .playOn(contentView)
        animations.add(animation)
    }

    private fun slideOut(contentView: View, completion: () -> Unit = {}) {
        val parentView = view ?: return
        // Starting from the current offset lets a slide that was already moved continue smoothly.
        // It ends one parent-width to the left; the view stays VISIBLE there, just off screen.
        val currentX = contentView.translationX

        val animation = YoYo
            .with(object : BaseViewAnimator() {
                override fun prepare(target: View) {
                    animatorAgent.playTogether(
                        ObjectAnimator.ofFloat(
                            target,
                            "translationX",
                            currentX,
                            -parentView.width.toFloat(),
                        ),
                    )
                }
            })
            .onEnd {
                // Completion is skipped if the fragment was removed while the slide ran.
                if (!isAdded) return@onEnd
                completion()
            }
            .duration(200)
            .playOn(contentView)
        animations.add(animation)
    }

    companion object {

        /**
         * Takes no arguments; all state comes from the view model and the host activity.
         */
        fun newInstance(): SelectQuizzesFragment {
            return SelectQuizzesFragment()
        }
    }
}
