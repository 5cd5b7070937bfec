/*
 * A LiveData observer that forwards each value to a wrapped function and discards the result.
 * Equality and hash code follow the wrapped function, so two observers wrapping the same function
 * compare equal.
 */
package com.pelratra.android.elvavo.results.list.car

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<X, Y>(private val function: Function1<X?, Y?>) :
    Observer<X>,
    FunctionAdapter {

    override fun onChanged(x: X) {
        function.invoke(x)
    }

    override fun equals(other: Any?): Boolean {
        return if ((other !is Observer<*>) || (other !is FunctionAdapter)) false else getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
