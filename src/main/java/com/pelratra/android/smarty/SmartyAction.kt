package com.pelratra.android.smarty

import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams

/**
 * Actions for car search on Smarty result handler.
 */
sealed interface SmartyAction {

    /**
     * Action for update car location.
     */
    data class UpdateCarLocationAction(val carLocation: CarSearchLocationParams) : SmartyAction {
        /**
         * Replaces the generated name so the output drops the Action suffix; equals and hashCode
         * stay generated.
         */
        override fun toString(): String {
            return "UpdateCarLocation(carLocation=$carLocation)"
        }
    }

    /**
     * Action for a search history suggestion.
     */
    data class SearchHistoryAction(val searchHistory: AccountHistoryCarSearch) : SmartyAction {
        /**
         * Prints as SearchHistory, dropping the Action suffix.
         */
        override fun toString(): String {
            return "SearchHistory(searchHistory=$searchHistory)"
        }
    }

    /**
     * Action for car search by current location.
     */
    object CurrentLocationAction : SmartyAction
}
