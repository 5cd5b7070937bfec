package com.pelratra.android.trips.boardingpass

import boardingpass.BoardingPass
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import io.reactivex.rxjava3.core.Single

interface BoardingPassRepository {

    suspend fun processBoardingPass(tripDetailsResponse: TripDetailsResponse)

    fun getBoardingPasses(legNum: Int, segNum: Int, transitDetails: TransitDetails): List<String>

    /**
     * Unlike the overload above, this one takes explicit boarding pass ids plus route, segment and
     * traveler details, and wraps the result in Single.
     */
    fun getBoardingPasses(
        boardingPassIds: List<String>,
        departureAirportCode: String?,
        arrivalAirportCode: String?,
        flightSegment: TransitTravelSegment?,
        travelerName: String?
    ): Single<List<BoardingPass>>
}
