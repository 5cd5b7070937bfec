package com.pelratra.android.trips

import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import io.reactivex.rxjava3.core.C_2
import io.reactivex.rxjava3.core.G_2
import org.koin.java.KoinJavaComponent

class TripNotesDownloader {

    /**
     * Fetches notes only for a successful response whose trip the user owns or edits; otherwise
     * the response is passed back unchanged.
     */
    fun downloadTripNotes(trip: TripDetailsResponse): G_2<TripDetailsResponse> {
        return if (trip.isSuccess && trip.trip != null && trip.trip.isOwnerOrEditor) {
            // Looked up from Koin on each call rather than held as a field.
            val tripsNotesRetrofitService = KoinJavaComponent.get<Any?>(TripsNotesRetrofitService::class.java) as TripsNotesRetrofitService
            tripsNotesRetrofitService.getTripsNotes(trip.trip.encodedTripId)
                    .F { notes: List<TripNote> ->
                        trip.trip.tripNotes = notes
                        trip
                    }
        } else C_2.E(trip)
    }

    /**
     * Keeps both summary lists and carries the details trip with its notes attached; other
     * responses pass through unchanged.
     */
    fun downloadTripNotes(response: TripSummariesAndDetailsResponse): G_2<TripSummariesAndDetailsResponse> {
        return if (response.isSuccess && response.tripDetailsResponse != null) {
            C_2.E(response.tripDetailsResponse!!)
                    .x { response: TripDetailsResponse -> downloadTripNotes(response) }
                    .F { detailsResponse: TripDetailsResponse -> TripSummariesAndDetailsResponse(response.upcomingSummaries, response.pastSummaries, detailsResponse.trip) }
        } else C_2.E(response)
    }
}
