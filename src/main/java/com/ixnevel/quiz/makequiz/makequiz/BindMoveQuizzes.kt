/*
 * Collects the moveQuizzes stream and shows the progress of moving quizzes. Loading keeps the
 * screen on and opens a new ProgressDialogFragment, which is stored in progressDialog. Each
 * Success sets its progress from the value. EndLoading dismisses the dialog and clears the flag,
 * and unless the end type is Error it refreshes the view and confirms. Errors offer
 * viewModel.retryMoveQuizzes().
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

internal suspend fun MakeQuizFragment.bindMoveQuizzes() {
    viewModel.moveQuizzes.collect {
        when (it) {
            is Resource.Load -> {
                when (it.loadState) {
                    is LoadState.Loading ->{
                        // The screen-on flag added here is cleared at EndLoading, so the two must
                        // stay paired.
                        requireActivity().window.addFlags(FLAG_KEEP_SCREEN_ON)
                        progressDialog = ProgressDialogFragment
                            .newInstance(getString(R.string.progress_message))
                        progressDialog.show(parentFragmentManager, "moveQuizzes")
                    }
                    is LoadState.EndLoading -> {
                        // This dismisses the dialog created at Loading, so it relies on Loading
                        // having arrived first.
                        progressDialog.dismiss()
                        requireActivity().window.clearFlags(FLAG_KEEP_SCREEN_ON)
                        if (it.loadState.type !is LoadStateType.Error) {
                            updateView()
                            showOkDialog(R.string.move_quiz, R.string.move_quiz_completed)
                        }
                    }
                }
            }
            is Resource.Success -> progressDialog.setProgress(it.value.toInt())
            is Resource.Error -> showNetworkErrorDialog { viewModel.retryMoveQuizzes() }
        }
    }
}
