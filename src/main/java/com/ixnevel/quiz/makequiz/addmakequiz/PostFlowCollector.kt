/*
 * Reacts to the result of posting a quiz. It shows and dismisses a progress dialog around the
 * request, confirms success with an OK dialog, and offers a retry on failure.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog
import kotlinx.coroutines.flow.FlowCollector

class PostFlowCollector(private val fragment: AddMakeQuizFragment) : FlowCollector<Resource<ApiResponse>> {
    override suspend fun emit(value: Resource<ApiResponse>) {
        when(value) {
            is Resource.Load -> when(value.loadState) {
                is LoadState.Loading -> fragment.showProgressDialog(R.string.wait_a_moment)
                is LoadState.EndLoading -> fragment.dismissProgressDialog()
            }
            is Resource.Success -> {
                // Success only shows an OK dialog, so the fragment stays on screen, unlike after a
                // successful delete.
                fragment.showOkDialog(R.string.posted_quiz, R.string.posted_quiz_message)
            }
            is Resource.Error -> {
                // The retry action calls viewModel.post() again.
                fragment.showNetworkErrorDialog { fragment.viewModel.post() }
            }
        }
    }
}
