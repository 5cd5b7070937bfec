/*
 * Checks trip summaries for a trip modified a few days ago, converting each millisecond timestamp
 * to a local date-time in the device's default zone.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.trips.models.summaries.TripSummary
import io.reactivex.rxjava3.functions.Function
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

private object RecentTripsCheck : Function<List<TripSummary>, Boolean> {
    override fun apply(tripSummaries: List<TripSummary>): Boolean {
        // true if any trip was last modified five or six days ago
        return tripSummaries.any {
            val modificationTimestamp = it.modificationTimestamp
            val tripLastModificationDate =
                LocalDateTime.ofInstant(Instant.ofEpochMilli(modificationTimestamp), ZoneId.systemDefault())
            // DAYS.between counts whole days and drops the remainder, so a trip modified 5 days 20
            // hours ago gives 5 and matches, while one modified 7 days ago does not; an empty list
            // gives false.
            val days = ChronoUnit.DAYS.between(tripLastModificationDate, LocalDateTime.now()).toInt()
            days in 5..6
        }
    }
}
