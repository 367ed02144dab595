/*
 * On each add event, shows the new list at the top: syncs the adapter's items, animates row 0 in,
 * scrolls there, hides the empty view and refreshes the menu.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.view.View
import kotlinx.coroutines.flow.collect

suspend fun MakeQuizListFragment.collectAddQuizListEvent() {
    viewModel.addQuizListEvent.collect {
        adapter.items = viewModel.items
        adapter.notifyItemInserted(0)
        binding.recyclerView.scrollToPosition(0)
        binding.emptyView.visibility = View.GONE
        requireActivity().invalidateOptionsMenu()
    }
}
