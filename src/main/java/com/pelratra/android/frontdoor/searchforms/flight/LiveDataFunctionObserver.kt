package com.pelratra.android.frontdoor.searchforms.flight

import androidx.lifecycle.Observer

/**
 * [Observer] which passes each received value to the
 * provided function.
 */
internal class LiveDataFunctionObserver<DATA>(private val function: (DATA) -> Unit) : Observer<DATA> {

    /**
     * Runs the function once per delivered value, on the thread LiveData uses for observers.
     */
    override fun onChanged(value: DATA) {
        function.invoke(value)
    }
}
