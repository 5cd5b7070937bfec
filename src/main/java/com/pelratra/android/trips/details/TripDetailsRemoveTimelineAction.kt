package com.pelratra.android.trips.details

import com.pelratra.android.trips.details.items.timeline.AddToTripsItem

internal object TripDetailsRemoveTimelineAction : AirlineFilterAccessor {
    // Removes the first AddToTripsItem from the timeline, if there is one.
    override fun execute(fragment: TripDetailsFragment) {
        val adapter = fragment.getAdapter()
        // Only the first match is removed, so any later AddToTripsItem stays.
        val index = adapter.items.indexOfFirst { it is AddToTripsItem }
        // indexOfFirst returns -1 when nothing matches, and that is not a valid index to remove.
        if (index != -1) {
            adapter.remove(index)
        }
    }
}
