/*
 * Maps a price-update step onto a saved-cart view: STARTED and NEXT show progress, COMPLETED shows
 * no data, and any other value changes nothing.
 */
package com.pelratra.android.trips.views

import com.pelratra.android.trips.details.TripProgressStep

fun TripSavedCartEventView<*>.handlePriceUpdateStatus(priceUpdateStatus: TripProgressStep?) {
    when (priceUpdateStatus) {
        TripProgressStep.STARTED -> priceUpdateStarted()
        TripProgressStep.NEXT -> priceUpdateStarted()
        TripProgressStep.COMPLETED -> priceUpdateFinishedWithNoData()
        else -> Unit
    }
}
