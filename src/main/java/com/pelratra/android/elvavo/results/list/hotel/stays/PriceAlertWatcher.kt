/*
 * Emits whether any stored price alert matches the current hotel search. combine recomputes the
 * result from the latest value of each source whenever either the search-state flow or the alert
 * flow emits. Nothing is emitted until both flows have emitted at least once.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.iris.v1.hotels.service.impl.isAlertV2MatchingRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PriceAlertWatcher(
    private val priceAlertsV2Repository: IrisPriceAlertsRepository,
    private val cyviTixStateRepository: HotelSearchStateHolder
) {
    fun checkIfAlertIsWatched(): Flow<Boolean> {
        return combine(
            cyviTixStateRepository.searchFlow,
            priceAlertsV2Repository.getPriceAlerts()
        ) { searchState, priceAlerts ->
            val request = searchState.state.request
            val locationType = searchState.state.locationType
            // A null request makes every alert fail to match, and an empty alert list also yields
            // false.
            priceAlerts.any { priceAlertV2 ->
                request != null && priceAlertV2.isAlertV2MatchingRequest(
                    request,
                    locationType
                )
            }
        }
    }
}
