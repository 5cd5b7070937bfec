package com.pelratra.android.trips.details

/**
 * Something the trip details view model asks its fragment to do (its childAction): the fragment
 * runs it on itself.
 */
interface AirlineFilterAccessor {
    fun execute(fragment: TripDetailsFragment)
}
