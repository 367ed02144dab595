/*
 * Collects copy-quiz-lists events: Loading and EndLoading bracket the operation with a
 * keep-screen-on flag and a progress dialog, Success values report progress into that dialog, and
 * Error offers a retry through a network error dialog. The list is refreshed at the end only if
 * the final load state is not an error.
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

internal suspend fun MakeQuizListFragment.collectCopyQuizLists() {
    viewModel.copyQuizLists.collect {
        when (it) {
            is Resource.Load -> {
                when (it.loadState) {
                    is LoadState.Loading -> {
                        requireActivity().window.apply {
                            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.progress_message))
                        progressDialog.show(parentFragmentManager, "copyQuizLists")
                    }
                    is LoadState.EndLoading -> {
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
            is Resource.Success -> with (binding) {
                // Each progress update scrolls the list back to the top before passing the value
                // to the dialog shown at Loading.
                recyclerView.scrollToPosition(0)
                progressDialog.setProgress(it.value)
            }
            is Resource.Error -> showNetworkErrorDialog {
                // The retry lambda starts the whole copy again through the view model.
                viewModel.copyMakeQuizLists()
            }
        }
    }
}
