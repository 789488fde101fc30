/*
 * LiveData observer that calls the callback with an event's content on first read only, skipping
 * null or handled events.
 */
package com.zalderia.ui.base.viewmodel

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
): Observer<Event<T>> {

    override fun onChanged(event: Event<T>?) {
        event
            ?.getContentIfNotHandled()
            ?.let { onEventUnhandledContent.invoke(it) }
    }

}
