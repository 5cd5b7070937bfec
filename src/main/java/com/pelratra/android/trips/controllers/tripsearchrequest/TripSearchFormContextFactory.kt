/*
 * Declares how a trip is turned into asynchronous search-form contexts for stays, flights and
 * cars, one Single per form type.
 */
package com.pelratra.android.trips.controllers.tripsearchrequest

import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.trips.models.details.TripDetails
import io.reactivex.rxjava3.core.Single

/**
 * Each method takes the same trip details and yields that form's context when subscribed.
 */
interface TripSearchFormContextFactory {

    fun createStaysSearchFormContext(tripDetails: TripDetails): Single<StaysSearchFormContext>

    fun createFlightsSearchFormContext(tripDetails: TripDetails): Single<FlightSearchFormContext>

    fun createCarsSearchFormContext(tripDetails: TripDetails): Single<CarSearchFormContext>
}
