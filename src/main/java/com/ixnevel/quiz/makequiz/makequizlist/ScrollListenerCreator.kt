/*
 * Acts as a factory that makes a new endless scroll listener on each call, bound to the fragment's
 * layout manager. Each time the base class asks for more items, the view model's load runs.
 * Starting a drag hides the soft keyboard.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

internal class ScrollListenerCreator(
    private val fragment: MakeQuizListFragment
) : () -> EndlessRecyclerViewScrollListener {

    override fun invoke(): EndlessRecyclerViewScrollListener {
        return object : EndlessRecyclerViewScrollListener(fragment.layoutManager) {
            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView
            ) {
                // The page and count arguments are ignored, so the view model alone tracks paging.
                fragment.viewModel.load()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The base class's handling runs first, so its behavior is kept.
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val activity = fragment.requireActivity()

                    UIUtil.hideKeyboard(activity)
                }
            }
        }
    }
}
