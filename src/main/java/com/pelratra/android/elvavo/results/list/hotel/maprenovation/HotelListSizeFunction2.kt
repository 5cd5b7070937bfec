package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import android.arch.core.util.Function
import com.pelratra.android.search.hotels.model.HotelResult

/**
 * Maps a list of hotel results to its size, or 0 when there is no list.
 */
internal object HotelListSizeFunction2 : Function<List<HotelResult>, Int> {

    /**
     * A null list counts as 0, so callers never receive a null size.
     */
    override fun apply(list: List<HotelResult>?): Int {
        return list?.size ?: 0
    }
}
