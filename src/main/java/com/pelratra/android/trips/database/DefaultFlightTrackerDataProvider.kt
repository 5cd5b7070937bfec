/*
 * Exposes all tracked flights from the DAO as one JSON string for FlightTrackingSource, queried
 * when the Single is subscribed.
 */
package com.pelratra.android.trips.database

import com.google.gson.Gson
import com.pelratra.android.trips.database.room.daos.FlightTrackerDao
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import app.tracking.FlightTrackingSource

internal class DefaultFlightTrackerDataProvider(private val dao: FlightTrackerDao, private val gson: Gson) : FlightTrackingSource {
    override val allTrackedFlightsFormatted: Single<String>
        get() = rxSingle {
            val list = dao.getAllTrackedFlights()
            // With no tracked flights it emits an empty string, not a JSON array.
            if (list.isEmpty()) "" else gson.toJson(list)
        }
}
