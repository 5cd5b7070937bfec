package com.pelratra.android.trips.controllers

import com.pelratra.android.trips.models.summaries.TripSummary
import io.reactivex.rxjava3.core.Single

/**
 * The part of the trips controller that reads the stored past trips.
 */
interface TripsControllerContract {
    fun getPastTrips(): Single<List<TripSummary>>
}
