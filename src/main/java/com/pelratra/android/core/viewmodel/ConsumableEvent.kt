/*
 * Wraps a value that getContentIfNotHandled returns only to the first caller, atomically;
 * peekContent returns it every time.
 */
package com.pelratra.android.core.viewmodel

import java.util.concurrent.atomic.AtomicBoolean

open class ConsumableEvent<T>(private val content: T) {

    val hasBeenHandled = AtomicBoolean(false)

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled.getAndSet(true)) null else content

    fun peekContent(): T = content
}
