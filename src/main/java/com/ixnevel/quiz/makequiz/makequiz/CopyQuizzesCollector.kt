/*
 * Handles each state of the view model's copyQuizzes flow. Loading keeps the screen on and shows a
 * progress dialog, and Success values update that dialog's progress. EndLoading closes the dialog
 * and, unless the run ended in error, refreshes the view and reports completion. Resource.Error
 * offers a retry.
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.ProgressDialogFragment
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkDialog
import kotlinx.coroutines.flow.collect

internal suspend fun MakeQuizFragment.collectCopyQuizzes() =
    viewModel.copyQuizzes.collect { res ->
        when (res) {
            is Resource.Load -> {
                when (res.loadState) {
                    is LoadState.Loading -> {
                        requireActivity().window.addFlags(FLAG_KEEP_SCREEN_ON)

                        // A new dialog is made for each run, and the Success and EndLoading
                        // branches use this one, so they depend on Loading arriving first.
                        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.progress_message))
                        progressDialog
                            .show(
                                parentFragmentManager,
                                "copyQuizzes"
                            )

                    }
                    is LoadState.EndLoading -> {
                        progressDialog.dismiss()
                        requireActivity().window.clearFlags(FLAG_KEEP_SCREEN_ON)

                        // An error end skips the refresh and the completion dialog, so a failed
                        // copy never shows the completed message.
                        if (res.loadState.type is LoadStateType.Error)
                            return@collect

                        updateView()

                        showOkDialog(this, R.string.copy_quiz, R.string.copy_quiz_completed)
                    }
                }
            }
            is Resource.Success -> {
                progressDialog.setProgress(res.value)
            }
            is Resource.Error -> {
                // Choosing retry calls retryCopyQuizzes on the view model.
                showNetworkErrorDialog(this) {
                    viewModel.retryCopyQuizzes()
                }
            }
        }
    }
