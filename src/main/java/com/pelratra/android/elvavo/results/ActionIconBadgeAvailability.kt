/*
 * Decides whether a flight, car or hotel result may show the action icon badge. Each check needs
 * the shared settings gate, then a check of its own on the result. The gate needs price alerts
 * allowed and PwCCart disabled, the opposite of TextBadgeAvailability's gate.
 */
package com.pelratra.android.elvavo.results

import app.settings.ApplicationSettings
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult

class ActionIconBadgeAvailability(private val applicationSettings: ApplicationSettings) {

    fun isActionIconBadgeAvailable(result: MergedFlightSearchResult?): Boolean {
        // A null result gives false. Sponsored results and those whose transportation type
        // includes buses are excluded.
        return result != null &&
                areActionBadgeFeaturesEnabled &&
                result.isSaveForLaterEnabled &&
                !result.isSponsored &&
                !result.transportationType.isIncludingBuses
    }

    fun isActionIconBadgeAvailable(result: CarSearchResult): Boolean {
        return areActionBadgeFeaturesEnabled && result.isSaveForLaterEnabled
    }

    fun isActionIconBadgeAvailable(result: HotelSearchResult2): Boolean {
        // Any known watch state, watched or not, qualifies; only UNDETERMINED is excluded.
        return areActionBadgeFeaturesEnabled && result.watchState != WatchState.UNDETERMINED
    }

    private val areActionBadgeFeaturesEnabled: Boolean
        get() = applicationSettings.isPriceAlertsAllowed && !applicationSettings.isPwCCartEnabled

}
