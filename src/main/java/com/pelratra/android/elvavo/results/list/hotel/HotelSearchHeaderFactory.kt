/*
 * Holds an Application so callers can build a HotelSearchHeader from just a stays request and the
 * year flag.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.app.Application
import com.pelratra.android.search.hotels.model.StaysSearchRequest

class HotelSearchHeaderFactory(private val context: Application) {

    fun create(request: StaysSearchRequest, handleDifferentYears: Boolean): HotelSearchHeader =
        createFrom(request, context, handleDifferentYears)


}
