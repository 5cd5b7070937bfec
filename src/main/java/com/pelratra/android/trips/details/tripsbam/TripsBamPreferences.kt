/*
 * Remembers which trip event ids had their banner dismissed. They are kept as one string set in a
 * private SharedPreferences file, with each id stored as its decimal string, so 42 becomes "42".
 */
package com.pelratra.android.trips.details.tripsbam

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class TripsBamPreferences(private val context: Context) {

    /**
     * The preferences are looked up by name on each access rather than held in a field.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(
            TRIPS_BAM_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )

    /**
     * When the key is missing, this returns an empty set, so no event counts as dismissed.
     */
    private val tripsBamEventSet: Set<String>
        get() = preferences.getStringSet(KEY_TRIP_EVENT_TRIP_BAM_BANNER_DISMISSED, null) ?: emptySet()

    fun isTripBamBannerDismissedForEventId(tripEventId: Int) = tripsBamEventSet.contains(tripEventId.toString())

    /** @return updated set */
    fun setTripBamBannerDismissedForEventId(tripEventId: Int): Set<String> = tripsBamEventSet.toMutableSet().apply {
        // The stored set is copied before adding the id. It is written back only when the id is
        // new; a repeated id returns the unchanged copy without a write.
        if (add(tripEventId.toString())) {
            preferences.edit {
                putStringSet(KEY_TRIP_EVENT_TRIP_BAM_BANNER_DISMISSED, this@apply)
            }
        }
    }

    companion object {
        private const val TRIPS_BAM_PREFERENCES_NAME = "com.pelratra.android.trips.details.tripsbam.TripsBamPreferences"
        private const val KEY_TRIP_EVENT_TRIP_BAM_BANNER_DISMISSED =
            "com.pelratra.android.trips.details.tripsbam.KEY_TRIP_EVENT_TRIP_BAM_BANNER_DISMISSED"
    }
}
