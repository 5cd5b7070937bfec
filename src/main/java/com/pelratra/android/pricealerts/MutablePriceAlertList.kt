/*
 * Makes the price alert list writable by exposing LiveData's protected setValue and postValue
 * publicly, unchanged.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.pricealerts.model.PriceAlert

class MutablePriceAlertList : PriceAlertListLiveData() {
    public override fun postValue(value: List<PriceAlert>) {
        super.postValue(value)
    }

    public override fun setValue(value: List<PriceAlert>) {
        super.setValue(value)
    }
}
