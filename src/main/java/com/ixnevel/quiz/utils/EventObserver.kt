/*
 * Observer for LiveData of Event values that calls the callback only when getContentIfNotHandled
 * yields non-null content; null events are ignored.
 */
package com.ixnevel.quiz.utils

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
