/*
 * Collects a loading stream for MakeQuizListFragment, showing a progress dialog while loading and
 * dismissing it once loading ends. On Error it offers a retry that calls changeOrder again.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showProgressDialog

import kotlinx.coroutines.flow.FlowCollector

class LoadStateCollector(private val fragment: MakeQuizListFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Each value is cast to Resource without a check, so emitting any other type throws a
        // ClassCastException.
        when (val resource = value as Resource<*>) {
            is Resource.Load -> {
                // Loading and EndLoading are checked separately, and any other load state leaves
                // the dialog as it is.
                if (resource.loadState is LoadState.Loading) showProgressDialog(fragment, R.string.wait_a_moment)
                if (resource.loadState is LoadState.EndLoading) dismissProgressDialog(fragment)
            }
            is Resource.Error ->
                // Retry the order change with its default arguments
                showNetworkErrorDialog(fragment) { fragment.viewModel.changeOrder() }
            else -> Unit
        }
    }
}
