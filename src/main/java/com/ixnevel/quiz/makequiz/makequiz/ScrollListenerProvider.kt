/*
 * Creates a new endless-scroll listener on the fragment's layout manager. Each time more rows are
 * needed, it asks the view model to load and ignores the page and count.
 */
package com.ixnevel.quiz.makequiz.makequiz

import androidx.recyclerview.widget.RecyclerView

import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener

internal class ScrollListenerProvider(private val fragment: MakeQuizFragment) : (() -> EndlessRecyclerViewScrollListener) {
    override operator fun invoke() = object : EndlessRecyclerViewScrollListener(fragment.layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            fragment.viewModel.load()
        }
    }
}
