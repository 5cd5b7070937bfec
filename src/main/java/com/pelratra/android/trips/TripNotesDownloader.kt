/*
 * Attaches trip notes to trip responses. It fetches them from TripsNotesRetrofitService, which is
 * resolved from Koin on each call. The combined-response overload unwraps the details, runs them
 * through the details overload, and rebuilds a combined response.
 */
package com.pelratra.android.trips

import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

class TripNotesDownloader {

    fun downloadTripNotes(trip: TripDetailsResponse): Single<TripDetailsResponse> {
        // Notes are fetched only for a successful response whose trip the user owns or edits; any
        // other response is emitted unchanged without a network call.
        return if (trip.isSuccess && trip.trip != null && trip.trip.isOwnerOrEditor()) {
            val tripsNotesRetrofitService = KoinJavaComponent.get<Any?>(TripsNotesRetrofitService::class.java) as TripsNotesRetrofitService
            tripsNotesRetrofitService.getTripsNotes(trip.trip.encodedTripId)
                    .map { notes: List<TripNote> ->
                        trip.trip.tripNotes = notes
                        trip
                    }
        } else Single.just(trip)
    }

    fun downloadTripNotes(response: TripSummariesAndDetailsResponse): Single<TripSummariesAndDetailsResponse> {
        return if (response.isSuccess && response.tripDetailsResponse != null) {
            Single.just(response.tripDetailsResponse!!)
                    .flatMap { response: TripDetailsResponse -> downloadTripNotes(response) }
                    .map { detailsResponse: TripDetailsResponse -> TripSummariesAndDetailsResponse(response.upcomingSummaries, response.pastSummaries, detailsResponse.trip) }
        } else Single.just(response)
    }
}
