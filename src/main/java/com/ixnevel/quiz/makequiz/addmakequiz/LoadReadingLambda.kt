/*
 * Turns each emission of the reading load into progress dialog calls. An error result opens a
 * network error dialog whose retry action asks the view model to load again.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showProgressDialog
import kotlinx.coroutines.flow.collect

internal suspend fun AddMakeQuizFragment.collectLoadReading() {
    viewModel.loadReading.collect {
        when (it) {
            is Resource.Load -> {
                when (it.loadState) {
                    is LoadState.Loading -> {
                        showProgressDialog(R.string.wait_a_moment)
                    }
                    is LoadState.EndLoading -> {
                        dismissProgressDialog()
                    }
                }
            }
            is Resource.Error -> {
                // The retry calls loadReading again, so its new Load or Error results come back
                // through this same collector.
                showNetworkErrorDialog {
                    viewModel.loadReading()
                }
            }
        }
    }
}
