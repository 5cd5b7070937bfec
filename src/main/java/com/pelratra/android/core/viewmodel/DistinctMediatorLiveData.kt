package com.pelratra.android.core.viewmodel

import androidx.lifecycle.MediatorLiveData

/**
 * Subclass of MediatorLiveData that guarantees the observer is not notified unless
 * the value is distinct in comparison to the last known value.
 */
class DistinctMediatorLiveData<T : Any?> : MediatorLiveData<T>() {
    override fun setValue(value: T) {
        // Compares with equals(); setting null before any value is skipped, since value starts
        // null.
        if (this.value != value) {
            super.setValue(value)
        }
    }
}
