package com.pelratra.android.trips.common

import com.pelratra.android.trips.models.base.TripsResponse
import io.reactivex.rxjava3.core.Single

/**
 * Handles error responses of Trips API requests, logging the user out on a NOT_LOGGED_IN error.
 */
internal interface TripsNotLoggedInHandler {
    /**
     * Emits the response unchanged on success and fails with TripsException otherwise.
     */
    fun <T : TripsResponse> handleNotLoggedInError(response: T): Single<T>

    /**
     * Suspending form of handleNotLoggedInError; returns on success, throws otherwise.
     */
    suspend fun <T : TripsResponse> suspendHandleNotLoggedInError(response: T) : T
}
