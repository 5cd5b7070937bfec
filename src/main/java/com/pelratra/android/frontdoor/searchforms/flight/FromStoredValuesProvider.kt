/*
 * Looks up stored carry-on and checked bag counts for a form's legs, running the controller lookup
 * on the IO dispatcher inside suspendRunCatching.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.withContext

class FromStoredValuesProvider(
    private val storeToReapplyController: FilterReapplyController,
    private val dispatchers: CoroutineDispatchers
) {

    suspend fun getStoredBagsCount(searchFormParameters: FlightSearchFormLegs) = suspendRunCatching {
        // An unfilled location yields null rather than zero counts.
        if (searchFormParameters.isUnfilledLocation) {
            return@suspendRunCatching null
        }
        val legs = searchFormParameters.buildLegs().takeIf { it.isNotEmpty() }
        val storedFlightSelections = legs?.let {
            withContext(dispatchers.io) {
                storeToReapplyController.getFlightsFilterSelections(it)
            }
        }
        // Empty legs, missing selections or non-positive counts fall back to 0, so a stored count
        // of -1 becomes 0.
        StoredBagsCount(
            carryOnBagCount = storedFlightSelections?.carryOnBagCount?.takeIf { it > 0 } ?: 0,
            checkedCount = storedFlightSelections?.checkedBagCount?.takeIf { it > 0 } ?: 0
        )
    }
}
