/*
 * On each selection change, shows or hides the edit view and enables renaming only when exactly
 * one item is selected.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import kotlinx.coroutines.flow.collect

suspend fun MakeQuizListFragment.collectItemSelectedEvents() {
    adapter.itemSelectedEvent.collect {
        animateEditView(adapter.selectedItems.isEmpty())
        setUpdateNameButtonEnabled(adapter.selectedItems.size == 1)
    }
}
