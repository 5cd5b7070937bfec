/*
 * Owns the one current car search state and publishes each change to a LiveData. A search starts
 * from a fresh not-started state and runs through a CarSearchStarter whose emitted states reach
 * SearchObserver. A timer expires the search after 60 minutes, and postponeExpiration replaces
 * that timer with a fresh 5-minute one. Each transition replaces currentState with a state
 * returned by the old one (onSearchStart, onExpired, onPostponeExpiry, onError). The timer,
 * observer and postpone writes run in blocks synchronized on the service instance, because they
 * come from different threads.
 */
package com.pelratra.android.elvavo.service.car;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import io.reactivex.rxjava3.disposables.Disposable;
import carsearch.CarSearchState;
import search.results.SearchUiState;
import app.search.tracking.SearchTracker;
import schedulers.SchedulersProvider;
import locator.ServiceLocator;
import com.pelratra.android.search.filters.StoreToReapplyFiltersRepository;

import com.pelratra.android.common.car.search.model.business.CarSearchResult;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.ErrorExtrasBuilder;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.lannenex.service.LannenexSearchIdHolder;
import com.pelratra.android.search.cars.data.iris.network.CarSearchStarter;
import com.pelratra.android.search.cars.filter.CarsFilterSelections;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.elvavo.CarSearchUrls;
import com.pelratra.android.tracking.elvavo.CarSearchResultsTracking;

import io.reactivex.rxjava3.core.Completable;

import java.util.concurrent.TimeUnit;

public class StreamingCarSearchService {

    /**
     * Written with postValue, so observers get updates on the main thread and rapid successive
     * posts may collapse into only the last one.
     */
    private final MutableLiveData<CarSearchState> liveSearchState = new MutableLiveData<>();
    private final SchedulersProvider schedulersProvider;
    private final SearchTracker searchCountTracker;
    private final CarSearchRepositoryFactory carSearchClientFactory;
    private final CarDetailsClientFactory carDetailsSearchClientFactory;

    /**
     * Disposed and replaced whenever a search starts or updates, so only one search stream feeds
     * state at a time.
     */
    public Disposable searchSubscription;
    public Disposable searchByCarTypeSubscription;
    public Disposable expirationSubscription;
    private Disposable draleVikSubscription;
    private Disposable pricePredictorSubscription;

    private CarSearchState currentState;

    public StreamingCarSearchService() {
        this.currentState = CarElvaVoState2.createNotStarted();
        this.schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
        this.searchCountTracker = ServiceLocator.get(SearchTracker.class);
        this.carSearchClientFactory = ServiceLocator.get(CarSearchRepositoryFactory.class);
        this.carDetailsSearchClientFactory = ServiceLocator.get(CarDetailsClientFactory.class);
    }

    // Creates the service and publishes its initial (not started) state
    static StreamingCarSearchService create() {
        // Posting the not-started state gives the LiveData a value before any search runs.
        StreamingCarSearchService service = new StreamingCarSearchService();
        service.liveSearchState.postValue(service.currentState);
        return service;
    }

    public void startSearchInternal(StreamingCarSearchRequest request, CarsFilterSelections carsFilterSelections) {
        startSearchInternal(request, carsFilterSelections, true);
    }

    /**
     * releaseReferences runs first, dropping any previous stream, expiry timer and state.
     * onSearchStart is therefore applied to a fresh not-started state, not the old one.
     */
    public void startSearchInternal(StreamingCarSearchRequest request, CarsFilterSelections carsFilterSelections, boolean scheduleExpiration) {
        releaseReferences();

        if (request.getPickupLocation() != null && request.getDropoffLocation() != null) {
            ServiceLocator.get(StoreToReapplyFiltersRepository.class).carsSearchExecuted(request.getPickupLocation(), request.getDropoffLocation());
        }

        searchCountTracker.trackCarSearch();
        // The starter begins from the state returned by onSearchStart. Its stream subscribes on IO
        // and is observed by SearchObserver.
        searchSubscription = getCarSearchClient()
                .startSearch(request, currentState.onSearchStart(request, carsFilterSelections, null, false))
                .subscribeOn(schedulersProvider.io())
                .subscribeWith(new SearchObserver());
        if (scheduleExpiration) {
            expirationSubscription = subscribeExpiration(60);
        }
    }

    private void adjustYourFilters() {
        this.currentState.adjustYourFilters();
    }

    @NonNull
    private CarSearchStarter getCarSearchClient() {
        return carSearchClientFactory.create();
    }

    /**
     * Fires once after delay minutes on the main scheduler, then marks the state expired and
     * publishes it.
     */
    private Disposable subscribeExpiration(int delay) {
        final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
        return Completable.timer(delay, TimeUnit.MINUTES, schedulersProvider.main()).subscribe(() -> {
            synchronized (StreamingCarSearchService.this) {
                currentState = currentState.onExpired();
                publishState();
            }
        });
    }

    /**
     * Before posting, filter adjustment runs on the current state and its search id is handed to
     * the search id holder. The holder therefore follows every published state.
     */
    void publishState() {
        adjustYourFilters();

        final String searchId = currentState.getSearchId();
        ServiceLocator.get(LannenexSearchIdHolder.class).newSearchId(searchId);
        liveSearchState.postValue(currentState);
    }

    /**
     * Returns a LiveData that starts as loading, holding the car found by id in the state at call
     * time. Each later published state maps back to that same LiveData. An errored state turns it
     * into an error view that keeps the first result. A state that still contains the id triggers
     * a details fetch, whose result is set on the main thread. With a null id or no match, it
     * stays loading unless an error arrives.
     */
    @NonNull
    public LiveData<CarSearchViewState> getLiveDetails(String id) {
        final MutableLiveData<CarSearchViewState> data = new MutableLiveData<>();
        CarSearchState originalState = getState();
        final CarSearchResult result = id == null ? null : originalState.findResultById(id);
        data.setValue(CarSearchViewState.createLoading(originalState, result));

        return Transformations.switchMap(getLiveSearchStateForBackgroundJobs(), (Function1<CarSearchState, LiveData<CarSearchViewState>>) state -> {
            // States without a response leave the view unchanged; switchMap always gets the same
            // data instance back.
            if (state.hasResponse()) {
                if (state.getUiState() == SearchUiState.ERROR) {
                    data.setValue(CarSearchViewState.createError(state, result));
                    return data;
                }

                final CarSearchResult newResult = id != null ? state.findResultById(id) : null;
                if (newResult != null) {
                    carDetailsSearchClientFactory.create()
                            .fetchCarDetails(state, state.getSearchId(), newResult, state.getCurrencyCode())
                            .observeOn(schedulersProvider.main())
                            .subscribe(data::setValue, RxErrorHandlers.rx3LogExceptions());
                }
            }
            return data;
        });
    }

    public final MutableLiveData<CarSearchState> getLiveSearchStateForBackgroundJobs() {
        return liveSearchState;
    }

    final CarSearchState getState() {
        return currentState;
    }

    /**
     * The running expiry timer is disposed before being replaced, so only the new 5-minute timer
     * can expire the search.
     */
    void postponeExpiration() {
        if (expirationSubscription != null) {
            expirationSubscription.dispose();
        }

        synchronized (this) {
            currentState = currentState.onPostponeExpiry();
            publishState();
        }

        expirationSubscription = subscribeExpiration(5);
    }

    /**
     * Restarts polling for the stored request while keeping the current state as the starting
     * point, unlike startSearchInternal, which resets it. No new expiry timer is set. Without a
     * stored request nothing restarts, though the old stream is already disposed.
     */
    void updateSearch() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }

        final StreamingCarSearchRequest request = currentState.getRequest();
        if (request == null) {
            return;
        }

        Completable.fromAction(() -> {
            currentState.getPollProgress().start();
        }).subscribeOn(schedulersProvider.main()).subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());

        searchSubscription = getCarSearchClient()
                .startSearch(request, this.currentState)
                .subscribeOn(schedulersProvider.io())
                .subscribeWith(new SearchObserver());
    }

    /**
     * Disposes every subscription, clears the fields and resets state to not started without
     * publishing it; the reset only becomes visible at the next publishState.
     */
    public void releaseReferences() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }

        if (draleVikSubscription != null) {
            draleVikSubscription.dispose();
        }

        if (expirationSubscription != null) {
            expirationSubscription.dispose();
        }

        if (pricePredictorSubscription != null) {
            pricePredictorSubscription.dispose();
        }

        searchSubscription = null;
        draleVikSubscription = null;
        expirationSubscription = null;
        pricePredictorSubscription = null;
        currentState = CarElvaVoState2.createNotStarted();
    }

    /**
     * Receives each state from the search stream on the thread it emits on, hence the synchronized
     * writes and the main-scheduler hops for poll progress.
     */
    private class SearchObserver extends io.reactivex.rxjava3.observers.DisposableObserver<CarSearchState> {

        @Override
        public void onNext(CarSearchState newState) {
            SchedulersProvider schedulers = ServiceLocator.get(SchedulersProvider.class);

            // Error states report an error to the poll progress and first-phase-complete states
            // end it, both on the main scheduler; other states leave it as is.
            if (newState.getUiState() == SearchUiState.ERROR) {
                Completable.fromAction(() -> {
                    newState.getPollProgress().error();
                }).subscribeOn(schedulers.main()).subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
            } else if (newState.getUiState() == SearchUiState.FIRST_PHASE_COMPLETE) {
                Completable.fromAction(() -> {
                    newState.getPollProgress().end();
                }).subscribeOn(schedulers.main()).subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
            }

            synchronized (StreamingCarSearchService.this) {
                // A new state is adopted only when the current one allows broadcasting; otherwise
                // the emission is dropped, though its search timings are still handled below.
                if (currentState.isSafeToBroadcast()) {
                    currentState = newState;
                    publishState();
                }
            }

            newState.handleSearchTimings();
        }

        @Override
        public void onError(Throwable e) {
            Logger logger = Logger.INSTANCE;
            // Logs the failure and attaches the current request's search URL when a request
            // exists.
            LoggerExtensionsKt.errorWithExtras(logger, null, "Car poll failure", e, extrasBuilder -> {
                trackServiceError(extrasBuilder, currentState.getRequest());

                return Unit.INSTANCE;
            });

            synchronized (StreamingCarSearchService.this) {
                // The stream ends after onError, so no further states arrive until the next start
                // or update.
                currentState = currentState.onError(e);
                publishState();
            }

            CarSearchResultsTracking.onSearchFatal(e);
        }

        @Override
        public void onComplete() {

        }

        private void trackServiceError(ErrorExtrasBuilder extrasBuilder, @Nullable StreamingCarSearchRequest request) {
            if (request != null) {
                extrasBuilder.addExtra("searchURL", CarSearchUrls.getUrl(request, null));
            }
        }
    }


}
