/*
 * Declares a Retrofit POST that sends a hotel search request to the poll endpoint, with the
 * jsonFeatures=NumericPrices query and a session error check header, and returns the parsed
 * response.
 */
package com.pelratra.android.search.hotels.data.network.iris

import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IrisHotelPollApi {

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/search/v1/hotels/poll?jsonFeatures=NumericPrices")
    suspend fun poll(@Body request: IrisHotelSearchRequest): IrisHotelSearchResponse
}
