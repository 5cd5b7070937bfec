/*
 * Decides whether a flight, car or hotel result may show the text badge. Each check needs the
 * shared settings gate, which needs price alerts allowed and PwCCart enabled. So for the same
 * settings, this gate and ActionIconBadgeAvailability's gate are never both open.
 */
package com.pelratra.android.elvavo.results

import app.settings.ApplicationSettings
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult

class TextBadgeAvailability(private val applicationSettings: ApplicationSettings) {

    /**
     * Unlike the action icon check, this one takes no null and does not exclude bus itineraries.
     */
    fun isTextBadgeAvailable(result: MergedFlightSearchResult): Boolean {
        return areTextBadgeFeaturesEnabled &&
                result.isSaveForLaterEnabled &&
                !result.isSponsored
    }

    fun isTextBadgeAvailable(result: CarSearchResult): Boolean {
        return areTextBadgeFeaturesEnabled && result.isSaveForLaterEnabled
    }

    fun isTextBadgeAvailable(result: HotelSearchResult2): Boolean {
        // Needs the hotel to be actually watched, not merely in a known watch state.
        return areTextBadgeFeaturesEnabled && result.isSaved()
    }

    private val areTextBadgeFeaturesEnabled: Boolean
        get() = applicationSettings.isPriceAlertsAllowed && applicationSettings.isPwCCartEnabled

    private fun HotelSearchResult2.isSaved(): Boolean = watchState == WatchState.WATCHED

}
