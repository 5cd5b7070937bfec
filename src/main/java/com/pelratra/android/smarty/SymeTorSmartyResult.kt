package com.pelratra.android.smarty

import com.pelratra.android.account.history.model.AccountHistorySymeTorSearch
import com.pelratra.android.search.common.model.SymeTorSearchParams

/**
 * The toString overrides drop the SymeTor prefix, so logs show the same names
 * PackageSmartyAction uses. Log text alone doesn't tell the two flows apart.
 */
sealed interface SymeTorSmartyResult {
    data class SymeTorUpdateOrigin(val location: SymeTorSearchParams) :
        SymeTorSmartyResult {
        override fun toString(): String {
            return "UpdateOriginLocation(location=$location)"
        }
    }

    data class SymeTorUpdateDestination(val location: SymeTorSearchParams) :
        SymeTorSmartyResult {
        override fun toString(): String {
            return "UpdateDestinationLocation(location=$location)"
        }
    }

    /**
     * Carries no data; every current-location pick is this one instance.
     */
    data object SymeTorCurrentLocation : SymeTorSmartyResult {
        override fun toString(): String {
            return "CurrentLocation"
        }
    }

    data class SymeTorSearchHistory(
        val searchHistory: AccountHistorySymeTorSearch,
    ) : SymeTorSmartyResult {
        override fun toString(): String {
            return "SearchHistory(searchHistory=$searchHistory)"
        }
    }
}
