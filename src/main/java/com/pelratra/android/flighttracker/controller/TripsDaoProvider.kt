package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.database.room.daos.FlightTrackerDao

// Resolves the dao from the component's own scope, or from the root scope otherwise.
class TripsDaoProvider(
    private val component: Um.a_2,
    private val qualifier: en.a_2?,
    private val parameters: Function0<Any?>?,
) : Function0<Any?> {
    /**
     * Every invoke runs a fresh lookup. Nothing is cached here, so repeated calls resolve the dao
     * again.
     */
    override fun invoke(): Any? {
        return ((component as? Um.b_2)?.scope
            ?: component.koin.e().b())
            .c(FlightTrackerDao::class, qualifier, parameters)
    }
}
