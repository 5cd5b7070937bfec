/*
 * An Rx mapper that reduces a list of trip summaries to one flag based on their modification
 * timestamps, measured in the device's default time zone against the current clock.
 */
package com.pelratra.android.frontdoor

import io.reactivex.rxjava3.functions.Function
import com.pelratra.android.trips.models.summaries.TripSummary
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

// True if any trip was last modified between 5 (inclusive) and 7 (exclusive) days ago
internal object RecentlyModifiedTripsMapper : Function<List<TripSummary>, Boolean> {
    override fun apply(tripSummaries: List<TripSummary>): Boolean {
        // An empty list skips the loop and yields false.
        if (tripSummaries.isNotEmpty()) {
            for (tripSummary in tripSummaries) {
                val lastModifiedDate =
                    LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(tripSummary.modificationTimestamp),
                        ZoneId.systemDefault()
                    )
                // DAYS.between counts whole elapsed days and truncates: a trip modified 5 days and
                // 23 hours ago gives 5 and matches, while exactly 7 days gives 7 and does not. A
                // future timestamp gives a negative count and never matches.
                val daysSinceUpdate =
                    ChronoUnit.DAYS.between(lastModifiedDate, LocalDateTime.now()).toInt()

                if (5 <= daysSinceUpdate && daysSinceUpdate < 7) {
                    // The method returns at the first matching trip, so the remaining trips are
                    // not checked.
                    return true
                }
            }
            return false
        }
        return false
    }
}
