package com.pelratra.android.smarty

import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

/**
 * Actions for flight search on Smarty result handler.
 */
sealed interface SmartyFlightAction {

    /**
     * Action for update airport.
     */
    data class UpdateAirportAction(val airport: FlightSearchAirportParams, val smartyResult: SmartyResultBase?) : SmartyFlightAction {
        /**
         * smartyResult is null when the airport came from a popular destination instead of a
         * Smarty item.
         */
        override fun toString(): String {
            return "UpdateAirport(airport=$airport, smartyResult=$smartyResult)"
        }
    }

    /**
     * Action for a search history suggestion.
     */
    data class FlightSearchHistoryAction(val searchHistory: AccountHistoryFlightSearch) : SmartyFlightAction {
        /**
         * Prints the same SearchHistory label as the car history action, so the name alone doesn't
         * tell them apart.
         */
        override fun toString(): String {
            return "SearchHistory(searchHistory=$searchHistory)"
        }
    }

    /**
     * Action for a search explore suggestion.
     */
    data class OpenExploreAction(val exploreRequest: ExploreRequest) : SmartyFlightAction {
        /**
         * The printed name drops the Action suffix.
         */
        override fun toString(): String {
            return "OpenExplore(exploreRequest=$exploreRequest)"
        }
    }
}
