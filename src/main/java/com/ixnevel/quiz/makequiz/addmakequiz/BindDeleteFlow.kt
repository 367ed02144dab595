/*
 * Collects the view model's delete flow into a DeleteFlowCollector, suspending while it runs.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

internal class BindDeleteFlow(private val fragment: AddMakeQuizFragment) {
    suspend fun bind() = fragment.viewModel.delete.collect(DeleteFlowCollector(fragment))
}
