/*
 * Collects the view model's loading flow into a LoadingFlowCollector, suspending while it runs.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

internal class BindLoadingFlow(private val fragment: AddMakeQuizFragment) {
    suspend fun bind() = fragment.viewModel.loading.collect(LoadingFlowCollector(fragment))
}
