/*
 * Pairs a list of saved result ids with a nullable active trip id; data class equality compares
 * both.
 */
package app.stay

public data class StayTripsData(
    val savedResultIds: kotlin.collections.List<String>,
    val activeTripId: String?,
)
