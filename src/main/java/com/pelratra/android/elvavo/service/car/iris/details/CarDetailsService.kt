/*
 * Defines the car details service contract, which gets the car search view state for one result
 * either as an RxJava Observable, through the inherited fetcher, or as a coroutine Flow keyed by
 * result id.
 */
package com.pelratra.android.elvavo.service.car.iris.details

import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.elvavo.service.car.CarSearchViewState
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow

interface CarDetailsService : CarDetailsFetcher {

    override fun fetchCarDetails(state: CarSearchState, searchId: String?, result: CarSearchResult, currency: String?): Observable<CarSearchViewState>

    fun getCarDetailsFlow(
        state: CarSearchState,
        searchId: String?,
        resultId: String,
        result: CarSearchResult?,
        currency: String?,
    ): Flow<CarSearchViewState>
}
