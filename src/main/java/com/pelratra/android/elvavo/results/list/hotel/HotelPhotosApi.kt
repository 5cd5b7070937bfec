/*
 * Retrofit interface that fetches carousel photo payloads for one hotel as an RxJava Single. The
 * hotel id goes into the path, and the search id and amenity ids are optional query parameters
 * that Retrofit omits when they are null.
 */
package com.pelratra.android.elvavo.results.list.hotel

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HotelPhotosApi {
    @GET("/a/api/hotel/photos/{hotelId}")
    fun fetchHotelPhotos(
        @Path("hotelId") hotelId: String,
        @Query("searchid") searchId: String?,
        @Query("preferredAmenityIds") preferredAmenityIds: String?
    ): Single<List<CarouselItemsPayload>>
}
