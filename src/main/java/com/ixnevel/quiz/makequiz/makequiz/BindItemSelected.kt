/*
 * Animates the edit view on each selection event, passing true when nothing is selected.
 */
package com.ixnevel.quiz.makequiz.makequiz

import kotlinx.coroutines.flow.collect

internal suspend fun MakeQuizFragment.bindItemSelected() {
    adapter.itemSelectedEvent.collect {
        animateEditView(adapter.selectedItems.size == 0)
    }
}
