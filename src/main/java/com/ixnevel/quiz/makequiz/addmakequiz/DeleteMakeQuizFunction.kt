/*
 * Deletes a quiz via the view model's repository, relaying every Resource the deletion flow emits
 * to the given collector.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.DeleteMakeQuizzesResponse
import com.ixnevel.quiz.makequiz.model.MakeQuiz

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteMakeQuizFunction(private val viewModel: AddMakeQuizViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<DeleteMakeQuizzesResponse>>,
        value: Any
    ) {
        // Non-MakeQuiz values throw ClassCastException here.
        viewModel.repository
            .deleteMakeQuiz(value as MakeQuiz)
            .collect(collector)
    }
}
