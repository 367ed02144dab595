/*
 * Shows a list of make-quiz lists in a selection mode passed as a fragment argument, and hands the
 * tapped list's id to the view model before popping the back stack. setupView wires the adapter,
 * paging scroll listener and swipe refresh to the view model, then bindViewModel collects its
 * loading flow. A refresh that is starting clears the paging state and the adapter, success copies
 * viewModel.items into the adapter, and an error offers a retry dialog that calls load. The
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.databinding.SelectMakeQuizListFragmentBinding
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint(Fragment::class)
class SelectMakeQuizListFragment : Hilt_SelectMakeQuizListFragment() {
    companion object {
        fun newInstance(mode: SelectMakeQuizListViewModel.Mode): SelectMakeQuizListFragment {
            return SelectMakeQuizListFragment().apply {
                // bundleOf throws for a type it cannot store, so mode must be Parcelable or
                // Serializable.
                arguments = bundleOf(ARG_SELECT_MAKE_QUIZ_LIST_MODE to mode)
            }
        }
    }

    private val viewModel by viewModels<SelectMakeQuizListViewModel>()
    private var _binding: SelectMakeQuizListFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view access must stay in that
     * window.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: SelectMakeQuizListAdapter

    /**
     * Created once per fragment and reused for every recreated view, which is why onDestroyView
     * detaches it.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private val scrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Each end-of-list signal asks for the next page; the page number and count are
                // ignored.
                viewModel.load()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SelectMakeQuizListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the same layout manager attach to the next RecyclerView, since one cannot
        // belong to two.
        binding.recyclerView.layoutManager = null
        _binding = null
    }

    private fun setupView() {
        binding.titleTextView.text = getString(viewModel.mode.titleId)

        adapter = SelectMakeQuizListAdapter(viewModel.mode) {
            viewModel.selectDestQuizListId(it.makeQuizListId)
            popBackStack()
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), layoutManager.orientation)
        )

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.backgroundView.setOnClickListener {
            popBackStack()
        }
    }

    private fun bindViewModel() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.loading
                .collect {
                    if (it is Resource.Load) {
                        // Resetting before the refresh delivers items keeps old rows and old page
                        // counts from mixing with fresh ones.
                        if ((it.loadState is LoadState.Loading) && (it.loadState.type == LoadStateType.Refresh)) {
                            scrollListener.resetState()
                            adapter.resetList()
                            binding.swipeRefresh.isRefreshing = true
                        }

                        if ((it.loadState is LoadState.EndLoading) && (it.loadState.type == LoadStateType.Refresh)) {
                            binding.swipeRefresh.isRefreshing = false
                        }
                    } else if (it is Resource.Success) {
                        // Hands over the whole list held by the view model, not only the newly
                        // loaded page.
                        adapter.setItems(viewModel.items)
                    } else if (it is Resource.Error) {
                        showNetworkErrorDialog {
                            viewModel.load()
                        }
                    }
                }
        }

        // Runs on each new view once it reaches STARTED, so returning to this screen reloads from
        // the start.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.refresh()
        }
    }
}
