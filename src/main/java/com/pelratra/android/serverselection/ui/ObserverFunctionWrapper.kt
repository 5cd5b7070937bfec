/*
 * Adapts a lambda to an Observer whose equality and hash come from the wrapped function, so two
 * wrappers of the same lambda compare equal and hash alike.
 */
package com.pelratra.android.serverselection.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wrapper to pass a lambda function to `observe()` method.
 */
private class ObserverFunctionWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function.invoke(value)

    override fun equals(other: Any?): Boolean {
        // Accepts any Observer that is also a FunctionAdapter, not only this class, and compares
        // the underlying functions.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
