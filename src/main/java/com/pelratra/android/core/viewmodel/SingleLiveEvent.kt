package com.pelratra.android.core.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * A [MutableLiveData] for one-off events (commands): an observer with a lifecycle owner (a
 * screen's) gets only the values set after it started observing, so an event is not delivered
 * again when a new observer subscribes, for example after a configuration change. An observer
 * without one (observeForever, as a value derived with map subscribes) gets the last value too.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val sequence = AtomicInteger(0)

    private val wrappers = mutableListOf<SequencedObserver<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Observers with an owner are registered wrapped: remove the wrappers that hold this one.
        val removed = wrappers.filter { it === observer || it.observer === observer }
        wrappers.removeAll(removed)
        removed.forEach { super.removeObserver(it) }
        if (removed.isEmpty()) {
            super.removeObserver(observer)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        sequence.incrementAndGet()
        super.setValue(value)
    }

    /**
     * Sends the event with no value of its own, for events of type [Unit]: Kotlin observers of
     * those take a non-null value. An event of another type is sent with no value by setting null.
     */
    @MainThread
    @Suppress("UNCHECKED_CAST")
    fun call() {
        setValue(Unit as T)
    }

    private fun wrap(observer: Observer<in T>): SequencedObserver<T> =
        SequencedObserver(sequence, observer).also { wrappers.add(it) }
}
