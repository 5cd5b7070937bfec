/*
 * Observes a LiveData from construction onward, with no lifecycle owner, and forwards each value
 * until remove is called.
 */
package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class SelfRemovingObserver<T>(
    private val liveData: LiveData<T>,
    private val realObserver: Observer<T>
) : Observer<T> {

    /**
     * observeForever must run on the main thread, so construct this on it.
     */
    init {
        liveData.observeForever(this)
    }

    override fun onChanged(t: T) {
        realObserver.onChanged(t)
    }

    /**
     * Stops observing the LiveData.
     */
    fun remove() {
        liveData.removeObserver(this)
    }
}
