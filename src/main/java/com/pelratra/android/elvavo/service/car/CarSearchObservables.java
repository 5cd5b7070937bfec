/*
 * Runs a streaming car search as an RxJava stream: a start request yields an initial response,
 * then poll requests reuse its search id until a response reports the search as terminated.
 * searchCars chains the start call into pollWithInitialResponse, which emits the initial response
 * before the poll results. Timing comes from a delay subject that each poll response refills with
 * its own next delay. Price mode, API version and currency are read from the service locator on
 * every call.
 */
package com.pelratra.android.elvavo.service.car;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.car.CarPollResponse;
import com.pelratra.android.elvavo.model.CardAuthMode;
import com.pelratra.android.elvavo.model.ApiVersion;
import com.pelratra.android.elvavo.service.ElvaVoUtils;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import app.settings.ApplicationSettings;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;
import io.reactivex.rxjava3.functions.Function;
import polling.PollDelaySubject;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

public final class CarSearchObservables {

    private CarSearchObservables() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Builds the single start-search call from the request, reading the selected currency, price
     * mode and filter-history API version at call time; card auth is always sent as inline.
     */
    private static Single<CarPollResponse> createCarSearchObservable(CarPollApi carPollApi, final StreamingCarSearchRequest request) {
        // A non-empty address wins over the airport code: with an empty address the airport code
        // is sent instead. Drop-off follows the same rule.
        String pickupLocationID = !TextUtils.isEmpty(request.getPickupLocation().getAddress()) ?
                request.getPickupLocation().getAddress() :
                request.getPickupLocation().getAirportCode();

        String dropoffLocationID = !TextUtils.isEmpty(request.getDropoffLocation().getAddress()) ?
                request.getDropoffLocation().getAddress() :
                request.getDropoffLocation().getAirportCode();

        ApiVersion apiVersion = ServiceLocator.get(ElvaVoUtils.class).getFilterHistorySetting();

        CurrencyRepository currencyRepository = ServiceLocator.get(CurrencyRepository.class);

        return carPollApi.startCarSearch(
                request.getPickupLocation().getCityId(),
                pickupLocationID,
                CanonicalDateFormats.toString(request.getPickupDate()),
                request.getPickupTime().getHour(),
                request.getDropoffLocation().getCityId(),
                dropoffLocationID,
                CanonicalDateFormats.toString(request.getDropoffDate()),
                request.getDropoffTime().getHour(),
                request.getDriverAge(),
                currencyRepository.getSelectedCurrencyCode(),
                getPriceOption().filterPriceMode.getApiKey(),
                request.getEncodedInitialFilterState(),
                request.getCrossSellId(),
                request.getLatitude(),
                request.getLongitude(),
                request.getPageType().getApiKey(),
                request.getDisplayBadges(),
                apiVersion,
                CardAuthMode.INLINE.getApiValue()
        );
    }

    /**
     * Swaps a null poll result for an empty response so isSearchTerminated and the delay lookup
     * downstream always get an object.
     */
    @NonNull
    private static CarPollResponse ensureNonNull(@Nullable CarPollResponse response) {
        return response == null ? CarPollResponse.createEmpty() : response;
    }

    /**
     * The search id comes from initialResponse and stays the same for every poll. request may be
     * null, in which case its optional fields are sent as null. includePreviousResults only
     * matters when the initial response is already terminated: true still polls, false yields
     * nothing.
     */
    static Observable<CarPollResponse> pollUntilTerminated(
            final CarPollApi carPollApi,
            final StreamingCarSearchRequest request, @Nullable final CarPollResponse initialResponse,
            final Scheduler scheduler, boolean includePreviousResults,
            final String currencyCode) {

        final ElvaVoUtils searchUtils = ServiceLocator.get(ElvaVoUtils.class);
        // Seeded with the delay derived from the initial response, so the first poll waits that
        // long.
        final PollDelaySubject pollDelay = PollDelaySubject.create(searchUtils.getPollDelayOrDefault(initialResponse));
        final ApiVersion apiVersion = searchUtils.getFilterHistorySetting();

        // Without an initial response there is no search id to poll, so the stream is empty. A
        // finished search with includePreviousResults false is skipped the same way.
        if (initialResponse == null || (StreamingPollResponse.isSearchTerminated(initialResponse) && !includePreviousResults)) {
            return Observable.empty();
        }

        // Each delay value becomes a timer on the given scheduler, then one poll. The response's
        // own delay is pushed back into pollDelay, and repeat resubscribes when the inner chain
        // completes. takeUntil emits the first terminated response, then completes and ends the
        // repeat.
        return pollDelay
                .flatMap((Function<Long, ObservableSource<Long>>) aLong -> Observable.timer(aLong, TimeUnit.MILLISECONDS, scheduler))
                .flatMapSingle(aLong -> carPollApi
                        .pollCarSearch(
                                initialResponse.getSearchId(),
                                currencyCode,
                                getPriceOption().filterPriceMode.getApiKey(),
                                request != null ? request.getEncodedInitialFilterState() : null,
                                request != null ? request.getLatitude() : null,
                                request != null ? request.getLongitude() : null,
                                request != null ? request.getDisplayBadges() : null,
                                apiVersion,
                                CardAuthMode.INLINE.getApiValue(),
                                request!=null?request.getCrossSellId():null
                        )
                        .map(CarSearchObservables::ensureNonNull)
                )
                .doOnNext(response -> pollDelay.onNext(searchUtils.getPollDelayOrDefault(response)))
                .repeat()
                .takeUntil(StreamingPollResponse::isSearchTerminated);
    }

    /**
     * Poll timers run on the computation scheduler. Because includePreviousResults is false, an
     * already terminated initial response is emitted alone.
     */
    static Observable<CarPollResponse> pollWithInitialResponse(final CarPollApi carPollApi, final StreamingCarSearchRequest request, final CarPollResponse initialResponse, String currencyCode) {
        SchedulersProvider schedulers = ServiceLocator.get(SchedulersProvider.class);
        return CarSearchObservables.pollUntilTerminated(carPollApi, request, initialResponse, schedulers.computation(), false,
                currencyCode)
                .startWith(Observable.just(initialResponse));
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when the stored option name matches no
     * constant.
     */
    private static CarPriceDisplayMode getPriceOption() {
        return CarPriceDisplayMode.valueOf(ServiceLocator.get(ApplicationSettings.class).getSelectedCarsPriceOption());
    }


    static Observable<CarPollResponse> searchCars(final CarPollApi carPollApi, final StreamingCarSearchRequest request,
                                                  final String currencyCode) {
        final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
        // subscribeOn(io) makes the start request run on the IO scheduler, while poll timers use
        // computation.
        return createCarSearchObservable(carPollApi, request)
                .flatMapObservable(initialResponse -> pollWithInitialResponse(carPollApi, request, initialResponse, currencyCode))
                .subscribeOn(schedulersProvider.io());
    }

}
