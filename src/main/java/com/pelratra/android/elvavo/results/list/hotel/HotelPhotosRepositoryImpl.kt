/*
 * Implements the photo repository by delegating to the Retrofit HotelPhotosApi resolved from Koin,
 * after turning the amenity id list into the comma-separated query value.
 */
package com.pelratra.android.elvavo.results.list.hotel

import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class HotelPhotosRepositoryImpl : HotelPhotosRepository, KoinComponent {
    /**
     * A custom getter, so the service is looked up in Koin on each access rather than stored.
     */
    private val hotelPhotosRetrofitService: HotelPhotosApi
        get() = get()

    override fun fetchHotelPhotos(
        hotelId: String,
        searchId: String?,
        preferredAmenityIds: List<String>,
    ): Single<List<CarouselItemsPayload>> {
        // An empty list becomes null, so the query parameter is dropped. A list such as ["a","b"]
        // is sent as "a,b".
        return hotelPhotosRetrofitService.fetchHotelPhotos(hotelId, searchId,
            preferredAmenityIds.takeIf { it.isNotEmpty() }?.joinToString(separator = ",")
        )
    }
}
