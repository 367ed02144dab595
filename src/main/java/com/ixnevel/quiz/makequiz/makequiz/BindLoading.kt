/*
 * Collects the view model's paging stream and drives the fragment's list from it. The start and
 * end of a refresh bracket the swipe-refresh spinner. Success hands viewModel.items to the
 * adapter, and an error offers a retry through viewModel.load().
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.view.View
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import kotlinx.coroutines.flow.collect

internal suspend fun MakeQuizFragment.bindLoading() {
    viewModel.loading.collect {
        when (it) {
            is Resource.Load -> {
                // Only a refresh start resets the scroll listener and the adapter's list; loads of
                // other types skip this.
                if (it.loadState is LoadState.Loading &&
                    it.loadState.type == LoadStateType.Refresh) {
                    scrollListener.resetState()
                    adapter.resetList()
                    binding.swipeRefresh.isRefreshing = true
                }
                if (it.loadState is LoadState.EndLoading &&
                    it.loadState.type == LoadStateType.Refresh) {
                    binding.swipeRefresh.isRefreshing = false
                    requireActivity().invalidateOptionsMenu()
                }
                // The empty view is updated only once the last page is reached, so its visibility
                // is decided from the complete item list.
                if (it.loadState.endOfPaginationReached) {
                    binding.emptyView.visibility = if (viewModel.items.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            is Resource.Success -> {
                // The adapter receives the view model's list and is then redrawn in full.
                adapter.items = viewModel.items
                adapter.notifyDataSetChanged()
            }
            is Resource.Error -> showNetworkErrorDialog { viewModel.load() }
        }
    }
}
