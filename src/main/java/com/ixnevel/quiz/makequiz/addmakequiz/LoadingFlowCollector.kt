/*
 * Reflects the quiz load on the fragment. The loading indicator follows Loading and EndLoading,
 * and a failure opens a network error dialog whose retry action calls viewModel.load().
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.utils.dismissLoading
import com.ixnevel.quiz.utils.showLoading
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import kotlinx.coroutines.flow.FlowCollector

class LoadingFlowCollector(private val fragment: AddMakeQuizFragment): FlowCollector<Resource<MakeQuiz>> {
    /**
     * Success has no branch here, so a loaded quiz causes no action in this collector.
     */
    override suspend fun emit(value: Resource<MakeQuiz>) {
        when (value) {
            is Resource.Load -> when (value.loadState) {
                is LoadState.Loading -> fragment.showLoading()
                is LoadState.EndLoading -> fragment.dismissLoading()
            }
            is Resource.Error -> {
                // エラーだった時のエラーダイアログの表示
                fragment.showNetworkErrorDialog { fragment.viewModel.load() }
            }
        }
    }
}
