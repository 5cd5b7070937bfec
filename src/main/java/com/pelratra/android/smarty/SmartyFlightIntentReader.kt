/*
 * Reads a flight Smarty result from an Intent in two steps: getSmartyData collects every possible
 * extra into SmartyFlightResultIntentData, and read then picks a single SmartyFlightAction from
 * it. The priority is picked result, popular destination, search history, explore request, and the
 * method returns null if none is present.
 */
package com.pelratra.android.smarty

import android.content.Intent
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.smarty.model.SmartyResultBase

class SmartyFlightIntentReader {

    /**
     * Reads all extras whether or not they are set, so the snapshot can hold several non-null
     * values at once.
     */
    fun getSmartyData(intent: Intent): SmartyFlightResultIntentData {
        val smartyResult = SmartyResultIntents.getSmartyItem<SmartyResultBase>(intent)
        val includeNearby = SmartyResultIntents.isIncludeNearbyAirports(intent)
        val searchHistory = SmartyResultIntents.getFlightSearchHistory(intent)
        val popularDestination = SmartyResultIntents.getPopularFlightDestinationItem(intent)
        val exploreRequest = SmartyResultIntents.getExploreRequest(intent)
        return SmartyFlightResultIntentData(smartyResult, includeNearby, searchHistory, popularDestination, exploreRequest)
    }

    fun read(intent: Intent): SmartyFlightAction? {
        val data = getSmartyData(intent)
        return when {
            // The include-nearby flag is applied to the built params, and the result of
            // withIncludeNearbyAirports is asserted non-null.
            data.smartyResult != null -> FlightSearchAirportParams.FlightSearchAirportParamsBuilder
                .buildFrom(data.smartyResult)
                .withIncludeNearbyAirports(data.includeNearby)!!
                .let { SmartyFlightAction.UpdateAirportAction(it, data.smartyResult) }
            // This branch is the only one that creates UpdateAirportAction with a null
            // smartyResult.
            data.destination != null -> data.destination
                .getDestinationAirportParams(data.includeNearby)
                .let { SmartyFlightAction.UpdateAirportAction(it, null) }
            // If both a history entry and an explore request are present, only the history action
            // is returned.
            data.searchHistory != null -> SmartyFlightAction.FlightSearchHistoryAction(data.searchHistory)
            data.exploreRequest != null -> SmartyFlightAction.OpenExploreAction(data.exploreRequest)
            else -> null
        }
    }
}
