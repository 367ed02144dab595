/*
 * Loads the view model's quiz from the repository by list id and quiz id, relaying each Resource
 * to the collector.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz

import kotlinx.coroutines.flow.FlowCollector

internal class LoadMakeQuizFunction(private val viewModel: AddMakeQuizViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<MakeQuiz>>,
        value: Any
    ) {
        // Either id being null throws NullPointerException; value is unused.
        viewModel.repository
            .loadMakeQuiz(
                viewModel.quiz.makeQuizListId!!,
                viewModel.quiz.makeQuizId!!
            )
            .collect(collector)
    }
}
