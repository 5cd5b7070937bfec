/*
 * Records the click with two trackers, one using the activity's vertical name and the other the
 * selected vertical's tracking name, then navigates to the price check destination with a null
 * argument.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.navigation.Destinations

private class PriceCheckClickAction(private val model: FrontDoorViewModel) : () -> Unit {
    override fun invoke() {
        model.priceCheckTracker.trackPriceCheckFromFrontDoorClicked(model.lannenexActivityInfo.verticalName)
        model.tracker.trackPriceCheckClickAction(model.selectedVertical.trackingName)
        model.navigateTo(Destinations.PriceCheck(null))
    }
}
