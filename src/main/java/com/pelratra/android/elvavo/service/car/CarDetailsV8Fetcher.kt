/*
 * Fetches car details from the V8 details service and turns them into a stream of view states. The
 * request is subscribed on the IO scheduler. The response is mapped to a details result and then
 * wrapped, together with the caller's state and result, as a success. A failure in the call or in
 * either mapping step is logged and replaced by an error state, so subscribers get an error state
 * instead of an error signal.
 */
package com.pelratra.android.elvavo.service.car

import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.elvavo.model.car.CarDetailsResponse
import com.pelratra.android.elvavo.model.car.CarDetailsResult
import com.pelratra.android.elvavo.results.details.car.CarDetailsService
import com.pelratra.android.elvavo.results.filters.car.CarFilterSearchParam
import com.pelratra.android.elvavo.service.car.iris.details.CarDetailsFetcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings

class CarDetailsV8Fetcher(
    private val applicationSettings: ApplicationSettings,
    private val schedulersProvider: SchedulersProvider,
    private val carDetailsSearchService: CarDetailsService,
    private val carFSParam: CarFilterSearchParam,
    private val mapper: CarDetailsMapper
) : CarDetailsFetcher {

    override fun fetchCarDetails(
        state: CarSearchState,
        searchId: String?,
        result: CarSearchResult,
        currency: String?
    ): Observable<CarSearchViewState> {
        // valueOf throws when the stored setting is not a CarPriceDisplayMode name. This runs
        // before the stream is built, so onErrorReturn below does not see it.
        val priceDisplayMode = CarPriceDisplayMode.valueOf(applicationSettings.selectedCarsPriceOption)

        // The fs query is built from the filter data currently held in state.
        return carDetailsSearchService.fetchCarDetails(
            state.searchId,
            result.resultId,
            state.currencyCode,
            priceDisplayMode.filterPriceMode.apiKey,
            carFSParam.getFSQueryParam(state.filterData)
        )
            .subscribeOn(schedulersProvider.io())
            .map(CarDetailsV8Mapper(mapper))
            .map(CarDetailsSuccessMapper(state, result))
            .onErrorReturn {
                // Errors from both map steps also arrive here, since onErrorReturn follows them.
                Logger.error("Car details v8", "Error fetching car details", it)
                CarSearchViewState.createError(state, result)
            }
            .toObservable()
    }

    /**
     * Hands the response conversion to the shared CarDetailsMapper's V8 path.
     */
    private class CarDetailsV8Mapper(private val mapper: CarDetailsMapper) : Function<CarDetailsResponse, CarDetailsResult> {
        override fun apply(response: CarDetailsResponse) = mapper.mapV8ToCarDetailsResult(response)
    }

    /**
     * Holds the state and result given at fetch time, so the success state pairs the fetched
     * details with the result the caller asked about.
     */
    private class CarDetailsSuccessMapper(
        private val state: CarSearchState,
        private val result: CarSearchResult
    ) : Function<CarDetailsResult, CarSearchViewState> {
        override fun apply(carDetailsResult: CarDetailsResult) = CarSearchViewState.createSuccess(
            state, result, carDetailsResult
        )
    }
}
