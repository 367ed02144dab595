/*
 * Wraps a Unit flow so that each collection passes its signals through a new
 * CommentedQuizCollector, which reads the view model exposed here.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.makequiz.model.MakeQuiz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentedQuizFlow(
    private val flow: Flow<Unit>,
    val viewModel: AddMakeQuizViewModel,
) : Flow<Pair<MakeQuiz, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<MakeQuiz, String>>) {
        flow.collect(CommentedQuizCollector(collector, this))
    }

}
