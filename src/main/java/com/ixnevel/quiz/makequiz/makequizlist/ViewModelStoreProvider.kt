/*
 * Calls the owner producer on each invocation and returns that owner's ViewModelStore, so the
 * owner is looked up only when a store is requested.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
