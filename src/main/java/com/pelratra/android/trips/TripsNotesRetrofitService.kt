/*
 * Retrofit interface that fetches a trip's notes in one GET request per call, emitted as a Single
 * list.
 */
package com.pelratra.android.trips

import com.pelratra.android.trips.models.details.TripNote
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface TripsNotesRetrofitService {
    /**
     * tripId fills the path segment; TripNotesDownloader passes the trip's encoded ID.
     */
    @GET("/a/api/trips/v3/{tripId}/notes")
    @Headers("x-kayak-session-error-check: 403")
    fun getTripsNotes(@Path("tripId") tripId: String): Single<List<TripNote>>
}
