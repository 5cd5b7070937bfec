package com.pelratra.android.elvavo.results.list.hotel

import com.pelratra.android.search.hotels.model.HotelSearchResult2

/**
 * Both checks accept a null result. onSaveClicked needs a result, but the search id and position
 * may be absent.
 */
interface HotelSaveListener {

    /**
     * Returns `true` if saving is available for the given hotel result.
     *
     * @param result the search result for which to check
     */
    fun isSaveStateAvailable(result: HotelSearchResult2?): Boolean

    /**
     * @param result the hotel for which we want to check the save state
     *
     * @return `true` if the result is saved.
     */
    fun isHotelResultSaved(result: HotelSearchResult2?): Boolean

    /**
     * User intends to save or forget the hotel from their saved list.
     */
    fun onSaveClicked(searchId: String?, result: HotelSearchResult2, resultPosition: Int?)
}
