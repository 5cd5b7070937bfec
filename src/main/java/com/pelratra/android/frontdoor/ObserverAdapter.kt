package com.pelratra.android.frontdoor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An observer that can be removed based on the equals check of the provided function.
 */
private class ObserverAdapter<IN>(
    private val function: (IN) -> Unit
) : Observer<IN>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: IN) {
        function(value)
    }

    /**
     * Equality compares the wrapped function, so two adapters around the same lambda match. This
     * lets removeObserver find the registered one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * The hash uses the same delegate as equals, so equal adapters hash alike.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
