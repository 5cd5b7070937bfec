package com.pelratra.android.trips.controllers

import io.reactivex.rxjava3.core.Completable

/** Trips-wide clean-up (TripsControllerFacadeImpl; bound in TripsKoinModule). */
interface TripsControllerFacade {
    /** Drops the tracked flights of trips, the cached preferences, trip details and summaries. */
    fun deleteAllTripsAndTripsTrackedFlights(): Completable
}
