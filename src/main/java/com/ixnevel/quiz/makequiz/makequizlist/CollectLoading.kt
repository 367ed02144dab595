/*
 * Drives the list screen from the view model's loading stream. Load states toggle the refresh
 * spinner and the empty view. Success copies the data for the current mode into the adapter and
 * redraws it. Error offers a retry that reloads.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.view.View
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import kotlinx.coroutines.flow.collect

suspend fun MakeQuizListFragment.collectLoading() {
    viewModel.loading.collect { resource ->
        when (resource) {
            is Resource.Load -> {
                when (resource.loadState) {
                    is LoadState.Loading ->
                        if (resource.loadState.type == LoadStateType.Refresh) {
                            // A refresh starts from scratch, so the scroll listener's paging state
                            // and the adapter contents are reset before new pages arrive.
                            scrollListener.resetState()
                            adapter.resetList()
                            binding.swipeRefresh.isRefreshing = true
                        }

                    is LoadState.EndLoading ->
                        if (resource.loadState.type == LoadStateType.Refresh) {
                            binding.swipeRefresh.isRefreshing = false
                            requireActivity().invalidateOptionsMenu()
                        }
                }

                // The empty view is only decided once no more pages can come; while pages are
                // still pending it keeps its current visibility.
                when (resource.loadState.endOfPaginationReached) {
                    true ->
                        // The empty view is only shown for an empty default list, never in search mode
                        binding.emptyView.visibility = when (viewModel.mode.value) {
                            is MakeQuizListViewModel.Mode.Default ->
                                if (viewModel.items.isEmpty()) View.VISIBLE else View.GONE

                            is MakeQuizListViewModel.Mode.Search -> View.GONE
                        }

                    false -> Unit
                }
            }

            is Resource.Success -> {
                // Default mode feeds the adapter the item list, while search mode feeds it the
                // results and their total count.
                when (viewModel.mode.value) {
                    is MakeQuizListViewModel.Mode.Default ->
                        adapter.items = viewModel.items

                    is MakeQuizListViewModel.Mode.Search -> {
                        adapter.searchResults = viewModel.searchResults
                        adapter.totalNumSearch = viewModel.totalNumSearch
                    }
                }
                // The whole data set is redrawn because a Success may replace any number of rows
                // in either mode.
                adapter.notifyDataSetChanged()
            }

            is Resource.Error -> {
                // The retry calls load again, which restarts the same loading stream this
                // collector reads.
                showNetworkErrorDialog(this) { viewModel.load() }
            }

            else -> Unit
        }
    }
}
