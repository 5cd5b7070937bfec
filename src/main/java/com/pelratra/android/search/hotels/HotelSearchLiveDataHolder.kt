/*
 * Holds the latest hotel search data in LiveData and maps it into the screen state when that state
 * is read.
 */
package com.pelratra.android.search.hotels

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.search.hotels.model.HotelSearchData

internal class HotelSearchLiveDataHolder(private val mapper: HotelResultsMapper) {
    private val searchLiveData = MutableLiveData<HotelSearchData>()

    val searchAsLiveData: MutableLiveData<HotelSearchData>
        get() = searchLiveData

    /**
     * The state is mapped again on every read, so two reads give separate objects.
     */
    val searchData: CyviTixState?
        get() = searchLiveData.value?.let { mapper.map(it) }

    fun refreshSearch() {
        // postValue sends the current value again later on the main thread, so observers run again
        // without any new data.
        searchLiveData.postValue(searchLiveData.value)
    }

    fun setSearchData(searchData: HotelSearchData?) {
        // setValue must be called on the main thread, and observers are notified at once.
        searchLiveData.value = searchData
    }
}
