/*
 * Shows the progress of sending an amendment request. It shows a progress dialog during the
 * request, a completion dialog on success, and a network error dialog whose retry action calls
 * viewModel.sendAmend().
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

class SendAmendFlowCollector(private val fragment: AddMakeQuizFragment) : FlowCollector<Resource<ApiResponse>> {
    /**
     * On success the title is update_quiz_request, and the message is notify_information appended
     * directly after send_complete_message with nothing between them. Empty-comment failures are
     * handled upstream in BindSendAmendFlow's retryWhen.
     */
    override suspend fun emit(value: Resource<ApiResponse>) {
        when (value) {
            is Resource.Load -> when (value.loadState) {
                is LoadState.Loading -> fragment.showProgressDialog(R.string.wait_a_moment)
                is LoadState.EndLoading -> fragment.dismissProgressDialog()
            }
            is Resource.Success -> {
                // 送信完了を表示する
                fragment.showOkDialog(
                    title = fragment.getString(R.string.update_quiz_request),
                    message = fragment.getString(R.string.send_complete_message) +
                            fragment.getString(R.string.notify_information)
                )
            }
            is Resource.Error -> {
                // エラーだった時のエラーダイアログの表示
                fragment.showNetworkErrorDialog { fragment.viewModel.sendAmend() }
            }
        }
    }
}
