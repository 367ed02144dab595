/*
 * Collects the view model's change-order events and drives the UI around them: on Loading it keeps
 * the screen on and shows a progress dialog, and on EndLoading it dismisses that dialog, clears
 * the flag and refreshes the list unless the load ended in error. All other Resource values are
 * ignored.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.view.WindowManager
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.ProgressDialogFragment
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.R
import kotlinx.coroutines.flow.collect

internal suspend fun MakeQuizListFragment.collectChangeOrder() {
    viewModel.changeOrder.collect {
        when (it) {
            is Resource.Load -> {
                when (it.loadState) {
                    is LoadState.Loading -> {
                        requireActivity().window.apply {
                            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                        // A new dialog replaces the one stored in progressDialog, and the
                        // EndLoading branch dismisses whichever instance that field holds at that
                        // point.
                        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.progress_message))
                        progressDialog.show(parentFragmentManager, "changeOrder")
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
            else -> Unit
        }
    }
}
