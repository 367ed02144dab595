/*
 * Calls fragment.updateView() on every Unit emitted and uses each emission only as a trigger.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.FlowCollector

class UpdateViewCollector(private val fragment: AddMakeQuizFragment): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.updateView()
    }
}
