/*
 * Collects save results while the view is started, showing a progress dialog during loading and
 * dismissing it when loading ends. On success it enables delete at once and shows a dialog whose
 * callback pops this screen off the back stack. On error a network-error dialog offers a retry,
 * which calls viewModel.save() again and so yields a new round of emissions on the same flow.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.showProgressDialog
import kotlinx.coroutines.flow.collect

internal suspend fun AddMakeQuizFragment.observeSave() {
    viewModel.save.collect { resource ->
        when (resource) {
            is Resource.Load -> when (resource.loadState) {
                is LoadState.Loading -> {
                    showProgressDialog(R.string.wait_a_moment)
                }
                is LoadState.EndLoading -> {
                    dismissProgressDialog()
                }
            }
            is Resource.Success -> {
                showOkCancelDialog(
                    R.string.save_quiz,
                    R.string.save_quiz_message
                ) {
                    popBackStack()
                }
                binding.deleteButton.isEnabled = true
            }
            is Resource.Error -> {
                // Offer a retry of the save
                showNetworkErrorDialog {
                    viewModel.save()
                }
            }
        }
    }
}
