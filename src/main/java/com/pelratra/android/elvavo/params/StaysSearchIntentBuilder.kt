/*
 * Builds the Smarty picker Intent for hotel search with the HOTEL_V2 kind. Popular destinations
 * are seeded from the flight origin saved in the live flights store. When no origin is saved, they
 * use the user's home airport, or a fixed code if that is missing.
 */
package com.pelratra.android.elvavo.params

import android.content.Context
import android.content.Intent
import com.pelratra.android.AppResources
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import user.UserResources
import app.smarty.lannenex.LannenexSmartyBundle

class StaysSearchIntentBuilder(
    private val lannenexSmartyBundle: LannenexSmartyBundle,
    private val context: Context,
    private val userResources: UserResources
) {

    /**
     * location and pinnedStayId only feed the Lannenex bundle. They do not change which results the
     * picker shows.
     */
    fun buildIntent(
        location: StaysSearchRequestLocation?,
        pinnedStayId: String?
    ): Intent {
        // The origin is read from the LIVE_STORE_FLIGHTS store. A null result sends both the code
        // and the city name to the home airport fallbacks below.
        val flightOrigin = SearchParamsStorage.getFlightOrigin(context, SearchParamsStorage.ParamsStorageType.LIVE_STORE_FLIGHTS, null)
        val homeAirport = userResources.currentHomeAirport
        // Default origin when the user has no home airport code
        val yourCodeFallBack: String = homeAirport?.code ?: "BOS"
        // With no saved origin and no home airport, the city name is null, while the airport code
        // still falls back to the fixed value.
        val originCityNameForPopularResults: String?
        originCityNameForPopularResults = if (flightOrigin != null) {
            flightOrigin.displayName
        } else {
            homeAirport?.name
        }
        val smartyIntentBuilder = SmartyIntentBuilder(context)

        smartyIntentBuilder.setSmartyKind(SmartyKind.HOTEL_V2)
        // The first argument to fromStaysSearch is fixed at true in this builder, whatever
        // location and pinnedStayId are.
        smartyIntentBuilder
            .setShowPopularDestinations(true)
            .setOriginAirportCodeForPopularResults(if (flightOrigin != null) flightOrigin.airportCode else yourCodeFallBack)
            .setOriginCityNameForPopularResults(originCityNameForPopularResults)
            .setSmartyHint(AppResources.StringResources.SMARTY_HINT_TEXT_HOTEL_SEARCH)
            .setSearchHistoryEnabled(true)
            .setCurrentLocationConfig(CurrentLocationConfig.RETURN_PLACEHOLDER_AROUND_ME)
            .setLannenexDataBundle(
                lannenexSmartyBundle.fromStaysSearch(
                    true,
                    location,
                    pinnedStayId
                )
            )

        return smartyIntentBuilder.build()
    }

}
