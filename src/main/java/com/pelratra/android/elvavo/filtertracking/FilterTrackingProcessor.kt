package com.pelratra.android.elvavo.filtertracking

import app.settings.ApplicationSettings
import com.pelratra.android.elvavo.filterchangedetection.CarsFilterChange
import com.pelratra.android.elvavo.filterchangedetection.FilterChangeProcessor
import com.pelratra.android.elvavo.filterchangedetection.FlightsFilterChange
import com.pelratra.android.elvavo.filterchangedetection.StaysFilterChange
import explore.search.FilterTracking

/**
 * Sends each detected filter change to tracking through the tracker of its search type.
 */
class FilterTrackingProcessor(
    tracker: FilterTracking,
    applicationSettings: ApplicationSettings,
) : FilterChangeProcessor {

    private val carTracker = CarFilterChangeTracker(tracker)
    private val flightTracker = FlightFilterChangeTracker(tracker, applicationSettings)
    private val staysTracker = HotelsFilterTracker(tracker, applicationSettings)

    // A bag count change alone changes no filter, so there is nothing to track for it.
    override val isFlightsBagsChangesProcessed: Boolean = false

    override fun processCarsFilterChange(change: CarsFilterChange) {
        carTracker.processCarsFilterChange(change.previousState, change.newState, change.searchId)
    }

    override fun processFlightsFilterChange(change: FlightsFilterChange) {
        flightTracker.processFlightsFilterChange(change.previousState, change.newState, change.searchId)
    }

    override fun processStaysFilterChange(change: StaysFilterChange) {
        staysTracker.processHotelsFilterChange(change.previousState, change.newState, change.searchId)
    }
}
