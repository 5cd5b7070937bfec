package com.pelratra.android.trips.common.service

import android.content.Intent
import com.pelratra.android.trips.common.jobs.TripRefreshBroadcasts

/*
 * Reading a trips refresh broadcast (TripRefreshBroadcasts): which refresh it reports on and how it
 * ended.
 */

/** The refresh failed online: the broadcast carries an error response. */
fun Intent.hasError(): Boolean = hasExtra(TripRefreshBroadcasts.TRIPS_REFRESH_ERROR_RESPONSE)

/** The refresh failed because the device was offline. */
fun Intent.hasOfflineError(): Boolean = getBooleanExtra(TripRefreshBroadcasts.TRIPS_REFRESH_OFFLINE_ERROR, false)

/** The refresh the broadcast reports on. */
fun Intent.getRequest(): TripsRefreshType? =
    getSerializableExtra(TripRefreshBroadcasts.TRIPS_REFRESH_REQUEST_TYPE) as? TripsRefreshType

/** The error response of a failed refresh; only call it when [hasError]. */
fun Intent.getErrorResponse(): TripsRefreshResponse =
    getParcelableExtra(TripRefreshBroadcasts.TRIPS_REFRESH_ERROR_RESPONSE)!!
