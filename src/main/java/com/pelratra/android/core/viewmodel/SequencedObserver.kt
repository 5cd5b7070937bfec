package com.pelratra.android.core.viewmodel

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Wraps an [Observer], using [currentSeq] to detect when new events are posted,
 * only sending events that have been posted since its creation.
 */
internal class SequencedObserver<T>(
    private val currentSeq: AtomicInteger,
    val observer: Observer<in T>
) : Observer<T> {
    private val initialSeq: Int = currentSeq.get()
    private var _observer: Observer<in T> = Observer {
        // Drops deliveries while the counter still equals its value at construction, such as a
        // replay of a value posted earlier.
        if (currentSeq.get() != initialSeq) {
            // replace ourself with simple pass-through
            _observer = observer
            observer.onChanged(it)
        }
    }

    override fun onChanged(t: T) = _observer.onChanged(t)
}
