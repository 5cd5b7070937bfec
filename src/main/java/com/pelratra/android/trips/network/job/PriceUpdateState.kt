package com.pelratra.android.trips.network.job

import com.pelratra.android.trips.model.responses.PriceUpdateResponse

/**
 * The state of the trips' price updates, kept by the price alert state holder: the trips waiting
 * for an update, in order, the price update state of each trip updated so far, and whether the
 * last update to complete was answered from cached data. Immutable: every change returns a new
 * state.
 */
class PriceUpdateState(
    private val pendingTrips: List<TripPriceUpdate> = emptyList(),
    private val tripStates: Map<String, TripState> = emptyMap(),
    val isCachedData: Boolean = false,
) {

    /** True while a trip waits in the queue or its update is still running. */
    val isUpdating: Boolean
        get() = pendingTrips.isNotEmpty() || tripStates.values.any { it.status == TripState.Status.ACTIVE }

    /** The price update state of the trip, or null when it was never updated. */
    fun getTripState(tripId: String): TripState? = tripStates[tripId]

    /** The trip first in the queue, with its current state, or null when none waits. */
    val firstPendingTripUpdate: PendingTripPriceUpdate?
        get() = pendingTrips.firstOrNull()?.let { PendingTripPriceUpdate(it, tripStates[it.tripId]) }

    /**
     * Queues the trips that are not queued yet. A trip already queued keeps its place; a
     * skip-cache request still applies to it.
     */
    fun withPendingProcessingTripIds(tripIds: List<String>, skipCache: Boolean): PriceUpdateState {
        val queued = pendingTrips.map { if (skipCache && it.tripId in tripIds) TripPriceUpdate(it.tripId, true) else it }
        val added = tripIds.distinct().filter { id -> queued.none { it.tripId == id } }.map { TripPriceUpdate(it, skipCache) }
        return PriceUpdateState(queued + added, tripStates, isCachedData)
    }

    fun removingPendingProcessingTripId(tripId: String): PriceUpdateState =
        PriceUpdateState(pendingTrips.filter { it.tripId != tripId }, tripStates, isCachedData)

    fun clearingPendingProcessingTripIds(): PriceUpdateState = PriceUpdateState(emptyList(), tripStates, isCachedData)

    fun withCachedDataStatus(isCachedData: Boolean): PriceUpdateState = PriceUpdateState(pendingTrips, tripStates, isCachedData)

    /** The trip's update has started: it is active again, with nothing received yet. */
    fun withTripStarted(tripId: String): PriceUpdateState = withTripState(TripState.started(tripId))

    /** Adds an answer of the service (the start call's when [isStart]) to the trip's state. */
    fun withTripResponse(tripId: String, response: PriceUpdateResponse, isStart: Boolean): PriceUpdateState =
        withTripState((tripStates[tripId] ?: TripState.started(tripId)).withResponse(response, isStart))

    /**
     * The trip's update failed: its state records the error and it leaves the queue, so the next
     * queue check moves on to the next trip rather than retrying it.
     */
    fun withError(tripId: String, throwable: Throwable): PriceUpdateState {
        val failed = (tripStates[tripId] ?: TripState.started(tripId)).withError(throwable)
        return PriceUpdateState(pendingTrips.filter { it.tripId != tripId }, tripStates + (tripId to failed), isCachedData)
    }

    private fun withTripState(tripState: TripState): PriceUpdateState =
        PriceUpdateState(pendingTrips, tripStates + (tripState.tripId to tripState), isCachedData)
}
