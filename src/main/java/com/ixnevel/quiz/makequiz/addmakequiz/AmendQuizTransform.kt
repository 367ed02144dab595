/*
 * Shaped as a flow transform step, it takes a quiz paired with feedback text, sends an amend
 * request for the quiz being edited, and passes each Resource the repository emits to the
 * downstream collector.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.model.api.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class AmendQuizTransform(
    private val viewModel: AddMakeQuizViewModel
) {
    // Sends the quiz being edited to the repository and forwards its result.
    suspend operator fun FlowCollector<Resource<ApiResponse>>.invoke(quizAndFeedback: Pair<MakeQuiz, String>) {
        // Requires amendQuiz to be set before this runs, or the !! throws a NullPointerException.
        val quizId = viewModel.amendQuiz!!.quizId
        val repositoryFlow = viewModel.repository.amendQuiz(quizId, quizAndFeedback.first, quizAndFeedback.second)
        // Suspends until the repository flow completes.
        repositoryFlow.collect(this)
    }
}
