/*
 * Maps each upstream Unit signal to a pair of the view model's quiz and its saved "comment" entry.
 * It first throws on a blank comment, then copies question, answer and readings into the quiz.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.utils.trimmed
import kotlinx.coroutines.flow.FlowCollector

class CommentedQuizCollector(
    private val collector: FlowCollector<Pair<MakeQuiz, String>>,
    private val flow: CommentedQuizFlow,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val comment = flow.viewModel.savedStateHandle.get<String>("comment")
        // A null comment becomes an empty string before trimming, so a missing entry also throws.
        if (comment.orEmpty().trimmed().isEmpty())
            throw AddMakeQuizViewModel.SendAmendCommentEmpty()

        flow.viewModel.quiz.question = flow.viewModel.question.value!!
        flow.viewModel.quiz.answer = flow.viewModel.answer.value!!
        flow.viewModel.quiz.readings = flow.viewModel.readings
        flow.viewModel.quiz

	    collector.emit(flow.viewModel.quiz to comment!!)
    }
}
