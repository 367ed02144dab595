/*
 * On OK, hands the chosen ids to the fragment's view model, then asks it to delete quizzes.
 */
package com.ixnevel.quiz.makequiz.makequiz

class DeleteQuizConfirmAction(private val listener: DeleteQuizClickListener, private val selectedQuizIds: List<Int>): () -> Unit {
    override fun invoke(){
            listener.fragment.viewModel.setQueuedQuizIds(selectedQuizIds)
            listener.fragment.viewModel.deleteQuizzes()
    }
}
