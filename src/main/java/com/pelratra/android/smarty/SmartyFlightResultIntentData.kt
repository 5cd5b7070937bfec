/*
 * Holds the extras that SmartyFlightIntentReader.getSmartyData pulls from one result Intent. The
 * read method then checks its fields in priority order and builds one action from the first field
 * that is non-null.
 */
package com.pelratra.android.smarty

import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularFlightDestination

data class SmartyFlightResultIntentData(val smartyResult: SmartyResultBase?, val includeNearby: Boolean, val searchHistory: AccountHistoryFlightSearch?, val destination: PopularFlightDestination?, val exploreRequest: ExploreRequest?) {

    /**
     * Prints all five fields under their property names, so the popular destination appears as
     * destination.
     */
    override fun toString(): String {
        return "SmartyFlightResultIntentData(smartyResult=$smartyResult, includeNearby=$includeNearby, searchHistory=$searchHistory, destination=$destination, exploreRequest=$exploreRequest)"
    }
}
