package com.ixnevel.quiz.makequiz.makequizlist

import kotlinx.coroutines.flow.collect

suspend fun MakeQuizListFragment.collectItemSelectedEvents() {
    adapter.itemSelectedEvent.collect {
        // The edit view tracks whether anything is selected, and renaming needs exactly one item.
        animateEditView(adapter.getSelectedItems().isEmpty())
        setUpdateNameButtonEnabled(adapter.getSelectedItems().size == 1)
    }
}
