package com.pelratra.android.explore.details

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.search.hotels.model.StaysSearchRequest

/**
 * [MutableLiveData] that keeps the [StaysSearchRequest] built from the last value that was set.
 *
 * @param requestUpdateAction action invoked with the [StaysSearchRequest] built from a newly set [CityHotelsInfo], if one could be built.
 */
class StaysRequestLiveData(private val requestUpdateAction: (StaysSearchRequest) -> Unit) : MutableLiveData<CityHotelsInfo>() {

    var request: StaysSearchRequest? = null
        private set

    override fun setValue(value: CityHotelsInfo?) {
        // request is updated before super.setValue, so observers already see it; a null value, or
        // one that builds no request, clears it and skips the action.
        request = value?.toHotelsRequest()
        request?.let {
            requestUpdateAction(it)
        }
        super.setValue(value)
    }
}
