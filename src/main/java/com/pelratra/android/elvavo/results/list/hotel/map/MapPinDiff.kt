package com.pelratra.android.elvavo.results.list.hotel.map

/**
 * Contains information about the difference between two sets of map pins.
 */
class MapPinDiff(
    unchangedPins: Set<HotelPin> = emptySet(),
    val updatedPins: Set<HotelPin> = emptySet(),
    val addedPins: Set<HotelPin> = emptySet(),
    val removedPins: Set<HotelPin> = emptySet(),
) {

    /**
     * Set of [HotelPin]s that are unchanged or updated between two sets of map pins.
     */
    val unchangedAndUpdatedPins: Set<HotelPin> = hashSetOf<HotelPin>().apply {
        // Duplicates collapse by equals/hashCode, so a pin in both the unchanged and updated sets
        // appears once.
        addAll(unchangedPins)
        addAll(updatedPins)
    }

    /**
     * Set of [HotelPin]s that represents the current map pins state, which is defined as a union of
     * [unchangedAndUpdatedPins] and [addedPins] sets.
     */
    val currentPins: Set<HotelPin> = hashSetOf<HotelPin>().apply {
        // Removed pins are never added here, so a pin listed both as added and removed still
        // counts as current.
        addAll(unchangedAndUpdatedPins)
        addAll(addedPins)
    }

    /**
     * Flag indicating whether or not there were any changes between two sets of map pins.
     * A change is defined as an update, an addition or a removal of a map pin.
     */
    val changed: Boolean = !updatedPins.isEmpty() || !addedPins.isEmpty() || !removedPins.isEmpty()
}
