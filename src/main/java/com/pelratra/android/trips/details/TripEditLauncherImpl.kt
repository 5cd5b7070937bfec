/*
 * Starts trip editing by handing everything to TripEditActivity's start-for-result helper.
 */
package com.pelratra.android.trips.details

import android.app.Activity
import com.pelratra.android.trips.models.details.TripDetails

/**
 * A [TripEditLauncher] that opens [TripEditActivity].
 */
class TripEditLauncherImpl : TripEditLauncher {

    override fun launchTripEdit(activity: Activity, tripDetails: TripDetails, isWishlist: Boolean, requestCode: Int) {
        // The result returns to activity under requestCode.
        TripEditActivity.startEditTripActivityForResult(activity, tripDetails, isWishlist, requestCode)
    }
}
