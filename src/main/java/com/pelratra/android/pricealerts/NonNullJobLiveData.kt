/*
 * Writable job state LiveData that republishes setValue and postValue; their non-null parameter
 * types make Kotlin reject null states.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.trips.network.job.PriceUpdateState

class NonNullJobLiveData : JobLiveData() {
    public override fun postValue(value: PriceUpdateState) {
        super.postValue(value)
    }

    public override fun setValue(value: PriceUpdateState) {
        super.setValue(value)
    }
}
