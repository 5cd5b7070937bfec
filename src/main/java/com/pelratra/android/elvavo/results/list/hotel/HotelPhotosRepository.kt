/*
 * Abstraction for fetching a hotel's carousel photos that takes amenity ids as a list, so callers
 * do not build the query string themselves.
 */
package com.pelratra.android.elvavo.results.list.hotel

import io.reactivex.rxjava3.core.Single

interface HotelPhotosRepository {
    fun fetchHotelPhotos(
        hotelId: String,
        searchId: String?,
        preferredAmenityIds: List<String>,
    ): Single<List<CarouselItemsPayload>>
}
