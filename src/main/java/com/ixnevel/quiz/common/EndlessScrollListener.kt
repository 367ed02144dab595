/*
 * Calls onLoadMore whenever the list reports a scroll position at which its last item is visible.
 * Subclasses supply only onLoadMore; scroll-state changes are ignored.
 */
package com.ixnevel.quiz.common

import android.widget.AbsListView

abstract class EndlessScrollListener : AbsListView.OnScrollListener {
    private var previousTotalItemCount = 0

    override fun onScroll(view: AbsListView,
                          firstVisibleItem: Int,
                          visibleItemCount: Int,
                          totalItemCount: Int) {
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount
        }

        if (totalItemCount > previousTotalItemCount) {
            previousTotalItemCount = totalItemCount
        }

        // For example, firstVisibleItem 10, visibleItemCount 5 and totalItemCount 15 give 15 >=
        // 15, so it fires. It fires on each such onScroll call, and also when the list is empty (0
        // + 0 >= 0).
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            onLoadMore()
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    abstract fun onLoadMore()
}
