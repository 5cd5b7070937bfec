/*
 * Declares the shared contract that both car details clients satisfy, so callers can swap them.
 */
package com.pelratra.android.elvavo.service.car.iris.details

import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.elvavo.service.car.CarSearchViewState
import io.reactivex.rxjava3.core.Observable

interface CarDetailsFetcher {
    /**
     * Returns a stream of view states for one chosen search result.
     */
    fun fetchCarDetails(
        state: CarSearchState,
        searchId: String?,
        result: CarSearchResult,
        currency: String?
    ): Observable<CarSearchViewState>
}
