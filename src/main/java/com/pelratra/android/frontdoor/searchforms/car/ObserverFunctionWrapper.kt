/*
 * Adapts a plain Kotlin function into a LiveData Observer that calls it with each changed value.
 */
package com.pelratra.android.frontdoor.searchforms.car

import androidx.lifecycle.Observer

internal class ObserverFunctionWrapper<T>(private val function: (T) -> Unit) :
    Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
