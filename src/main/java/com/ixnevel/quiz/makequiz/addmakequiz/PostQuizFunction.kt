/*
 * Posts a quiz through the view model's repository, relaying each Resource wrapping the
 * ApiResponse to the collector.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.model.api.ApiResponse

import kotlinx.coroutines.flow.FlowCollector

internal class PostQuizFunction(private val viewModel: AddMakeQuizViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<ApiResponse>>,
        value: Any
    ) {
        // Non-MakeQuiz values throw ClassCastException.
        viewModel.repository
            .postQuiz(value as MakeQuiz)
            .collect(collector)
    }
}
