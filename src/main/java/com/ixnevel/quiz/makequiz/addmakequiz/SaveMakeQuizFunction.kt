package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz

import kotlinx.coroutines.flow.FlowCollector

internal class SaveMakeQuizFunction(private val viewModel: AddMakeQuizViewModel) {
    // A quiz without an id is new and gets added; otherwise it is updated.
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any
    ) {
        // A non-MakeQuiz value throws ClassCastException. Whichever repository call runs, its flow
        // is collected into the same collector.
        when (val quiz_ = value as MakeQuiz) {
            else -> (if (quiz_.makeQuizId == null) {
                viewModel.repository.addMakeQuiz(quiz_)
            } else {
                viewModel.repository.updateMakeQuiz(quiz_)
            }).collect(collector)
        }
    }
}
