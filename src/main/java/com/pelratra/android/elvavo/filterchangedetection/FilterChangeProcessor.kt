package com.pelratra.android.elvavo.filterchangedetection

/**
 * Reacts to the filter changes that StreamingFilterChangeDetector sends, one call per search type.
 */
interface FilterChangeProcessor {

    fun processCarsFilterChange(change: CarsFilterChange)

    fun processFlightsFilterChange(change: FlightsFilterChange)

    fun processStaysFilterChange(change: StaysFilterChange)

    /** Whether flight updates whose filters are unchanged (a bag count change alone) reach this processor. */
    val isFlightsBagsChangesProcessed: Boolean
}
