/*
 * Collects the view model's post flow into a PostFlowCollector, suspending while it runs.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

internal class BindPostFlow(private val fragment: AddMakeQuizFragment) {
    suspend fun bind() = fragment.viewModel.post.collect(PostFlowCollector(fragment))
}
