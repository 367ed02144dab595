/*
 * Turns each delete result into UI on the fragment. A progress dialog shows while the request
 * runs, success returns to the previous screen, and a failure opens a network error dialog.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.DeleteMakeQuizzesResponse
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.R
import kotlinx.coroutines.flow.FlowCollector

class DeleteFlowCollector(private val fragment: AddMakeQuizFragment) :
    FlowCollector<Resource<DeleteMakeQuizzesResponse>> {
    /**
     * Loading and EndLoading pair up to show and then dismiss the same progress dialog. The error
     * dialog's retry action calls viewModel.delete() again.
     */
    override suspend fun emit(value: Resource<DeleteMakeQuizzesResponse>) {
        when (value) {
            is Resource.Load -> when (value.loadState) {
                is LoadState.Loading -> fragment.showProgressDialog(R.string.wait_a_moment)
                is LoadState.EndLoading -> fragment.dismissProgressDialog()
            }
            is Resource.Success -> {
                // 前の画面に戻る
                fragment.popBackStack()
            }
            is Resource.Error -> {
                // エラーだった時のエラーダイアログの表示
                fragment.showNetworkErrorDialog { fragment.viewModel.delete() }
            }
        }
    }
}
