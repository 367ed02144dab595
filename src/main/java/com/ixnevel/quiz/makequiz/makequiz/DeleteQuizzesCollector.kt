/*
 * Handles each state of the view model's deleteQuizzes flow. Loading keeps the screen on and shows
 * a progress dialog, and Success values move its progress. EndLoading closes it and refreshes the
 * view unless the run ended in error. Unlike the copy collector, it shows no completion message.
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.ProgressDialogFragment
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import kotlinx.coroutines.flow.collect

internal suspend fun MakeQuizFragment.collectDeleteQuizzes() =
    viewModel.deleteQuizzes.collect { res ->
        when (res) {
            is Resource.Load -> {
                when (res.loadState) {
                    is LoadState.Loading -> {
                        // The screen stays awake while the delete runs, and EndLoading clears the
                        // flag again.
                        requireActivity().window.addFlags(FLAG_KEEP_SCREEN_ON)

                        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.progress_message))
                        progressDialog
                            .show(
                                parentFragmentManager,
                                "deleteQuizzes"
                            )

                    }
                    is LoadState.EndLoading -> {
                        progressDialog.dismiss()
                        requireActivity().window.clearFlags(FLAG_KEEP_SCREEN_ON)

                        // On an error end, the view is left as it was.
                        if (res.loadState.type is LoadStateType.Error)
                            return@collect

                        updateView()
                    }
                }
            }
            is Resource.Success -> {
                progressDialog.setProgress(res.value)
            }
            is Resource.Error -> {
                showNetworkErrorDialog(this) {
                    // Retrying calls deleteQuizzes again, which produces a new Loading state.
                    viewModel.deleteQuizzes()
                }
            }
        }
    }
