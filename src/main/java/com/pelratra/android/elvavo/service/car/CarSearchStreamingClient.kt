package com.pelratra.android.elvavo.service.car

import carsearch.CarSearchState
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchStarter
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.model.car.CarPollResponse
import io.reactivex.rxjava3.core.Observable
import schedulers.SchedulersProvider

/** Car search client backed by the V8 car search service.  */
class CarSearchStreamingClient(
    private val schedulersProvider: SchedulersProvider,
    private val carSearchService: CarPollApi,
    private val currencyRepository: CurrencyRepository,
    private val tracker: CarSearchTracker
) : CarSearchStarter {
    override fun startSearch(request: StreamingCarSearchRequest, currentState: CarSearchState?): Observable<CarSearchState> {
        // Currency is read once per start, so a later currency change does not alter this stream's
        // polls.
        val currencyCode: String? = currencyRepository.selectedCurrencyCode
        // Tracking and reduction downstream run on the io scheduler.
        val polls: Observable<CarPollResponse> =
            CarSearchObservables.searchCars(carSearchService, request, currencyCode)
                .observeOn(schedulersProvider.io())

        // Each raw response is tracked before scan folds it into the state, starting from
        // currentState (a search not yet started when none is given).
        return polls
            .doOnNext(TrackSearchConsumer(tracker))
            .scan(currentState ?: CarElvaVoState2.createNotStarted(), SearchStateReducer)
    }
}
