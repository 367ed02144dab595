/*
 * Each update event copies the view model's readings into the adapter and redraws the full list.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.collect

internal suspend fun AddMakeQuizFragment.collectUpdateReadingsEvent() {
    viewModel.updateReadingsEvent.collect {
        adapter.items = viewModel.readings
        adapter.notifyDataSetChanged()
    }
}
