/*
 * Collects delete-quiz-lists events: Loading keeps the screen on and shows a progress dialog, and
 * Success values update that dialog's progress. EndLoading dismisses the dialog, clears the flag
 * and refreshes the list unless the end state is an error, and Error hands a retry callback to the
 * network error dialog.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.view.WindowManager
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.ProgressDialogFragment
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import kotlinx.coroutines.flow.collect

internal suspend fun MakeQuizListFragment.collectDeleteQuizLists() {
    viewModel.deleteQuizLists.collect {
        when (it) {
            is Resource.Load -> {
                when (it.loadState) {
                    is LoadState.Loading -> {
                        requireActivity().window.apply {
                            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.progress_message))
                        progressDialog.show(parentFragmentManager, "deleteQuizLists")
                    }
                    is LoadState.EndLoading -> {
                        // This relies on a Loading event having come earlier in this flow, so that
                        // progressDialog is the dialog shown for this deletion.
                        progressDialog.dismiss()
                        requireActivity().window.apply {
                            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                        if (it.loadState.type !is LoadStateType.Error) {
                            updateView()
                        }
                    }
                    else -> Unit
                }
            }
            is Resource.Success -> with (progressDialog) {
                // Unlike the copy collector, a progress update here does not scroll the list.
                setProgress(it.value)
            }
            is Resource.Error -> showNetworkErrorDialog {
                viewModel.deleteMakeQuizLists()
            }
        }
    }
}
