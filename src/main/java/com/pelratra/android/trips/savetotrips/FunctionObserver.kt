package com.pelratra.android.trips.savetotrips

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to [function]. Two such observers are equal
 * when they wrap the same function.
 */
internal class FunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Wrappers around the same function compare equal, so a fresh wrapper matches one already
     * registered.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the delegate so hashing agrees with equals.
     */
    override fun hashCode() =
        getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) =
        function.invoke(value)

    override fun getFunctionDelegate(): Function<*> =
        function
}
