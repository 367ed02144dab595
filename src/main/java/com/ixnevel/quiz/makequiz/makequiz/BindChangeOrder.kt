/*
 * Collects the view model's changeOrder stream and mirrors it in the fragment: a progress dialog
 * while loading, a full list redraw on success, and a retryable network error dialog.
 */
package com.ixnevel.quiz.makequiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.R
import kotlinx.coroutines.flow.collect

internal suspend fun MakeQuizFragment.bindChangeOrder() {
    viewModel.changeOrder.collect {
        when (it) {
            is Resource.Load -> {
                // Loading and EndLoading are checked separately, so a Load of any other state
                // leaves the dialog as it is.
                if (it.loadState is LoadState.Loading) {
                    showProgressDialog(R.string.wait_a_moment)
                }
                if (it.loadState is LoadState.EndLoading) {
                    dismissProgressDialog()
                }
            }
            is Resource.Success -> adapter.notifyDataSetChanged()
            is Resource.Error -> showNetworkErrorDialog { viewModel.changeOrder() }
        }
    }
}
