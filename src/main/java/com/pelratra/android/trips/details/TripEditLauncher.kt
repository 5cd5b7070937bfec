/*
 * Single-method interface that starts trip editing from an Activity, so callers can pass a lambda.
 */
package com.pelratra.android.trips.details

import android.app.Activity
import com.pelratra.android.trips.models.details.TripDetails

fun interface TripEditLauncher {
    fun launchTripEdit(activity: Activity, tripDetails: TripDetails, isWishlist: Boolean, requestCode: Int)
}
