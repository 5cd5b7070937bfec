/*
 * Runs price alert commands against the remote price alerts API and reports each outcome through a
 * local broadcast. onStartCommand picks one command per intent, and each start method builds an
 * RxJava chain that makes the network call on the io scheduler and handles the result on the main
 * scheduler. Every callback reads and updates one shared PriceAlertsState, then broadcastState
 * sends that state with a PriceAlertIntentType so receivers can tell list, loading, delete and
 * add/edit results apart. Fetched lists are also posted to the shared MutablePriceAlertList.
 * onDestroy disposes every pending chain and drops the state.
 */
package com.pelratra.android.pricealerts.service;

import app.network2.NetworkInfoProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.pricealerts.bridge.PriceAlertErrorType;
import app.pricealerts.bridge.PriceAlertIntentType;

import io.reactivex.rxjava3.functions.Consumer;

import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.preferences.ReadablePreferences;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.pricealerts.MutablePriceAlertList;
import com.pelratra.android.pricealerts.job.PriceAlertsBackgroundJob;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest;
import com.pelratra.android.pricealerts.model.PriceAlertRenewRequest;
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

/**
 * Service to communicate with the price alerts API, if possible populate the live data used to update the UI
 */
public class PriceAlertsService extends Service {

    /**
     * Keys looked up on incoming intents; for the fetch commands only the presence of the key
     * matters, while the others carry an alert id or a parcelable creation request as their value.
     */
    public static final String EXTRA_FETCH_ALERTS = "PriceAlertsService.EXTRA_FETCH_ALERTS";
    public static final String EXTRA_FETCH_OR_BROADCAST_ALERTS = "PriceAlertsService.EXTRA_FETCH_OR_BROADCAST_ALERTS";
    public static final String EXTRA_DELETE_ALERT_ID = "PriceAlertsService.EXTRA_DELETE_ALERT_ID";
    public static final String EXTRA_PAUSE_ALERT_ID = "PriceAlertsService.EXTRA_PAUSE_ALERT_ID";
    public static final String EXTRA_UNPAUSE_ALERT_ID = "PriceAlertsService.EXTRA_UNPAUSE_ALERT_ID";
    public static final String EXTRA_RENEW_ALERT_ID = "PriceAlertsService.EXTRA_RENEW_ALERT_ID";
    public static final String EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST = "PriceAlertsService.EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST";
    public static final String EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST = "PriceAlertsService.EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST";
    public static final String EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST = "PriceAlertsService.EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST";
    public static final String EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST = "PriceAlertsService.EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST";
    public static final String EXTRA_ADD_CAR_EXACT_DATES_ALERT_REQUEST = "PriceAlertsService.EXTRA_ADD_CAR_EXACT_DATES_ALERT_REQUEST";

    /**
     * Optional string passed to the fetch call as its override argument; it is read only by fetch
     * commands.
     */
    public static final String EXTRA_HERMES_XP = "PriceAlertsService.EXTRA_HERMES_XP";

    /**
     * Keys of the outgoing broadcast: the action, the current state and, for add/edit results, the
     * affected alert.
     */
    public static final String EXTRA_STATE = "PriceAlertsService.EXTRA_STATE";
    public static final String EXTRA_ADDED_OR_EDITED_ALERT = "PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT";
    public static final String ACTION_PRICE_ALERTS_BROADCAST = "PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST";

    /**
     * Shared result of all commands; null until a fetch or a successful add/edit creates it, and
     * reset to null in releaseReferences. Callbacks touch it only on the main scheduler.
     */
    private PriceAlertsState currentState;

    /**
     * One handle per kind of request, kept so releaseReferences can dispose whatever is still
     * running when the service is destroyed.
     */
    private Disposable listSubscription;
    private Disposable cacheLoadSubscription;
    private Disposable deleteSubscription;
    private Disposable addEditSubscription;
    private Disposable pauseSubscription;
    private Disposable unpauseSubscription;
    private Disposable renewSubscription;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service; clients cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        releaseReferences();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may deliver a null intent, so nothing runs then. Only the first matching
        // extra in this order is handled, so an intent carrying both a fetch and a delete key only
        // fetches.
        if (intent != null) {
            if (intent.hasExtra(EXTRA_FETCH_ALERTS)) {
                startFetchAlertsInternal(intent);
            } else if (intent.hasExtra(EXTRA_DELETE_ALERT_ID)) {
                startDeleteAlertInternal(intent);
            } else if (intent.hasExtra(EXTRA_PAUSE_ALERT_ID)) {
                startPauseAlertInternal(intent);
            } else if (intent.hasExtra(EXTRA_UNPAUSE_ALERT_ID)) {
                startUnpauseAlertInternal(intent);
            } else if (intent.hasExtra(EXTRA_RENEW_ALERT_ID)) {
                startRenewAlertIntent(intent);
            } else if (intent.hasExtra(EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST)) {
                startAddFlightLowestFaresAlertInternal(intent);
            } else if (intent.hasExtra(EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST)) {
                startAddFlightTopCitiesAlertInternal(intent);
            } else if (intent.hasExtra(EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST)) {
                startAddFlightExactDatesAlertInternal(intent);
            } else if (intent.hasExtra(EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST)) {
                startAddHotelExactDatesAlertInternal(intent);
            } else if (intent.hasExtra(EXTRA_ADD_CAR_EXACT_DATES_ALERT_REQUEST)) {
                startAddCarExactDatesAlertInternal(intent);
            } else if (intent.hasExtra(EXTRA_FETCH_OR_BROADCAST_ALERTS)) {
                // A fresh fetch is needed when nothing is loaded yet or the last result was an
                // error; otherwise the cached state is rebroadcast as LIST without a network call.
                // LOADING is sent before startFetchAlertsInternal replaces the state, so it still
                // carries the old state, including any error.
                if (currentState == null || currentState.getPriceAlerts() == null || currentState.isFatalError()) {
                    broadcastState(PriceAlertIntentType.LOADING);
                    startFetchAlertsInternal(intent);
                } else {
                    broadcastState(PriceAlertIntentType.LIST);
                }
            }
        }

        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed.
        return START_NOT_STICKY;
    }

    private ReadablePreferences getCoreSettings() {
        return ServiceLocator.get(ReadablePreferences.class);
    }

    private MutablePriceAlertList getPriceAlertsLiveData() {
        return ServiceLocator.get(MutablePriceAlertList.class);
    }

    private NetworkInfoProvider getNetworkStateManager() {
        return ServiceLocator.get(NetworkInfoProvider.class);
    }

    private CurrencyRepository getCurrencyRepository() {
        return ServiceLocator.get(CurrencyRepository.class);
    }

    private SchedulersProvider getSchedulersProvider() {
        return ServiceLocator.get(SchedulersProvider.class);
    }

    private Context getContext() {
        return ServiceLocator.get(Context.class);
    }

    private PriceAlertsRetrofitService getPriceAlertsRetrofitService() {
        return ServiceLocator.get(PriceAlertsRetrofitService.class);
    }

    /**
     * Shorthand for broadcasts that carry no single alert.
     */
    private void broadcastState(PriceAlertIntentType intentType) {
        broadcastState(intentType, null);
    }

    private void broadcastState(PriceAlertIntentType intentType, PriceAlert alert) {
        Intent intent = new Intent(ACTION_PRICE_ALERTS_BROADCAST);
        // The state extra is omitted when no state exists, so receivers must handle its absence.
        if (currentState != null) {
            intent.putExtra(EXTRA_STATE, currentState);
        }
        intentType.addToIntent(intent);
        if (alert != null) {
            intent.putExtra(EXTRA_ADDED_OR_EDITED_ALERT, alert);
        }
        // LocalBroadcastManager limits delivery to receivers inside this app process.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Sends LOADING before the fetch resets the state, so whatever error was just set reaches
     * receivers on that LOADING broadcast.
     */
    private void broadcastLoadingStartFetching() {
        broadcastState(PriceAlertIntentType.LOADING);
        startFetchAlertsInternal(null);
    }

    /**
     * Used when a delete succeeds with no state to update; a new state plus a full refetch
     * rebuilds the list rather than guessing its contents.
     */
    private void handleInvalidState() {
        currentState = new PriceAlertsState();
        broadcastLoadingStartFetching();
    }

    private void handleAlertModificationError(PriceAlertIntentType intentType, PriceAlertErrorType warning) {
        // Without a state there is no list the error could be shown beside, so the error rides on
        // a LOADING broadcast and a refetch starts. With a state, the existing list stays and the
        // error is broadcast with the given intent type.
        if (currentState == null) {
            currentState = new PriceAlertsState();
            currentState.setFatal(warning);
            broadcastLoadingStartFetching();
        } else {
            currentState.setFatal(warning);
            broadcastState(intentType);
        }
    }

    private void startFetchAlertsInternal(Intent intent) {
        // Disposing the earlier fetch means only the latest one can update state and broadcast.
        if (listSubscription != null) {
            listSubscription.dispose();
            listSubscription = null;
        }

        String xpOverride = null;

        if (intent != null && intent.hasExtra(EXTRA_HERMES_XP)) {
            xpOverride = intent.getStringExtra(EXTRA_HERMES_XP);
        }

        // A new state clears any previous error and list, so until the fetch returns
        // getPriceAlerts is null and a FETCH_OR_BROADCAST request would fetch again.
        currentState = new PriceAlertsState();

        listSubscription = subscribeFetchAlerts(xpOverride);
    }

    private void startDeleteAlertInternal(Intent intent) {
        deleteSubscription = subcribeDeleteAlert(intent.getStringExtra(EXTRA_DELETE_ALERT_ID));
    }

    private void startPauseAlertInternal(Intent intent) {
        pauseSubscription = subcribePauseAlert(intent.getStringExtra(EXTRA_PAUSE_ALERT_ID));
    }

    private void startUnpauseAlertInternal(Intent intent) {
        unpauseSubscription = subcribeUnpauseAlert(intent.getStringExtra(EXTRA_UNPAUSE_ALERT_ID));
    }

    private void startRenewAlertIntent(Intent intent) {
        renewSubscription = subscribeRenewAlert(intent.getStringExtra(EXTRA_RENEW_ALERT_ID));
    }

    private void startAddFlightLowestFaresAlertInternal(Intent intent) {
        // All five add commands differ only in the extra key; each reads a
        // PriceAlertCreationRequest and shares one subscription field and the ADD error type.
        PriceAlertCreationRequest addFlightLowestFaresAlertRequest = intent.getParcelableExtra(EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST);
        addEditSubscription = subscribeAddAlert(addFlightLowestFaresAlertRequest);
    }

    private void startAddFlightTopCitiesAlertInternal(Intent intent) {
        PriceAlertCreationRequest addFlightTopCitiesAlertRequest = intent.getParcelableExtra(EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST);
        addEditSubscription = subscribeAddAlert(addFlightTopCitiesAlertRequest);
    }

    private void startAddFlightExactDatesAlertInternal(Intent intent) {
        PriceAlertCreationRequest addFlightExactDatesAlertRequest = intent.getParcelableExtra(EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST);
        addEditSubscription = subscribeAddAlert(addFlightExactDatesAlertRequest);
    }

    private void startAddHotelExactDatesAlertInternal(Intent intent) {
        PriceAlertCreationRequest addHotelExactDatesAlertRequest = intent.getParcelableExtra(EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST);
        addEditSubscription = subscribeAddAlert(addHotelExactDatesAlertRequest);
    }

    private void startAddCarExactDatesAlertInternal(Intent intent) {
        PriceAlertCreationRequest addCarExactDatesAlertRequest = intent.getParcelableExtra(EXTRA_ADD_CAR_EXACT_DATES_ALERT_REQUEST);
        addEditSubscription = subscribeAddAlert(addCarExactDatesAlertRequest);
    }

    private Disposable subcribeDeleteAlert(final String alertId) {
        SchedulersProvider schedulersProvider = getSchedulersProvider();
        // The delete call completes with no value, so on success the alert is removed locally by
        // id rather than replaced from a response.
        return getPriceAlertsRetrofitService()
                .removePriceAlert(alertId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        () -> {
                            if (currentState == null) {
                                handleInvalidState();
                            } else {
                                currentState.removeAlert(alertId);

                                broadcastState(PriceAlertIntentType.DELETE);
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions((e) -> {
                            final NetworkInfoProvider networkStateManager = getNetworkStateManager();
                            // The offline flag and the throwable are mapped to an error type, with
                            // DELETE given as the fallback kind.
                            PriceAlertErrorType warning = PriceAlertErrorType.fromThrowable(networkStateManager.isDeviceOffline(), e, PriceAlertErrorType.DELETE);

                            handleAlertModificationError(PriceAlertIntentType.DELETE, warning);
                        }));
    }

    private Disposable subcribePauseAlert(final String alertId) {
        // Pause and unpause send the same edit request with the boolean set to true or false; both
        // reuse the add/edit handlers and differ only in their error type.
        PriceAlertEditRequest pauseRequest = new PriceAlertEditRequest(alertId, true);
        SchedulersProvider schedulersProvider = getSchedulersProvider();
        return getPriceAlertsRetrofitService()
                .editPriceAlert(pauseRequest)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onAddEditAlertSuccess(), onAddEditAlertError(PriceAlertErrorType.PAUSE));
    }

    private Disposable subcribeUnpauseAlert(final String alertId) {
        PriceAlertEditRequest unpauseRequest = new PriceAlertEditRequest(alertId, false);
        SchedulersProvider schedulersProvider = getSchedulersProvider();
        return getPriceAlertsRetrofitService()
                .editPriceAlert(unpauseRequest)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onAddEditAlertSuccess(), onAddEditAlertError(PriceAlertErrorType.UNPAUSE));
    }

    private Disposable subscribeRenewAlert(final String alertId) {
        // Renewal sends the currently selected currency code along with the id; the request object
        // is only used to hand those two values to renewPriceAlert.
        final PriceAlertRenewRequest renewRequest = new PriceAlertRenewRequest(alertId, getCurrencyRepository().getSelectedCurrencyCode());
        SchedulersProvider schedulersProvider = getSchedulersProvider();
        return getPriceAlertsRetrofitService()
                .renewPriceAlert(renewRequest.getAlertId(), renewRequest.getCurrencyCode())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onAddEditAlertSuccess(), onAddEditAlertError(PriceAlertErrorType.RENEW));
    }

    private Disposable subscribeAddAlert(final PriceAlertCreationRequest addAlert) {
        SchedulersProvider schedulersProvider = getSchedulersProvider();
        return getPriceAlertsRetrofitService()
                .createPriceAlert(addAlert)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onAddEditAlertSuccess(), onAddEditAlertError(PriceAlertErrorType.ADD));
    }

    private Disposable subscribeFetchAlerts(String hermesOverride) {
        SchedulersProvider schedulersProvider = getSchedulersProvider();
        // The fetch is scoped by selected currency code and device id, plus the optional override
        // string.
        return getPriceAlertsRetrofitService()
                .fetchPriceAlertsList(getCurrencyRepository().getSelectedCurrencyCode(), getCoreSettings().getDeviceId(), hermesOverride)
                .map(list -> {
                    // Null entries from the response are dropped; for example a response of [a,
                    // null, b] yields [a, b]. This map sits before observeOn, so the filtering
                    // runs on the io scheduler.
                    final List<PriceAlert> filteredList = new ArrayList<>();

                    for (final PriceAlert priceAlert : list) {
                        if (priceAlert != null) {
                            filteredList.add(priceAlert);
                        }
                    }

                    return filteredList;
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        list -> {
                            if (currentState == null) {
                                currentState = new PriceAlertsState();
                            }

                            // Live data observers receive the list before the broadcast goes out
                            // with the same list inside the state.
                            getPriceAlertsLiveData().postValue(list);

                            currentState.setPriceAlerts(list);

                            broadcastState(PriceAlertIntentType.LIST);
                        }, RxErrorHandlers.rx3LogExceptions((e) -> {
                            // startFetchAlertsInternal always sets a state before subscribing, but
                            // the check keeps this handler working if the state was cleared
                            // meanwhile.
                            if (currentState == null) {
                                currentState = new PriceAlertsState();
                            }

                            final NetworkInfoProvider networkStateManager = getNetworkStateManager();
                            PriceAlertErrorType warning = PriceAlertErrorType.fromThrowable(networkStateManager.isDeviceOffline(), e, PriceAlertErrorType.FETCH);
                            currentState.setFatal(warning);

                            // Failure is broadcast as LIST, not as a separate type; receivers find
                            // the error through the state's fatal value, while any list already in
                            // the state is kept.
                            broadcastState(PriceAlertIntentType.LIST);
                        }));
    }

    private Consumer<PriceAlert> onAddEditAlertSuccess() {
        return (alert) -> {
            if (currentState == null) {
                currentState = new PriceAlertsState();
            }
            // Replaces the alert with the same id in place, or appends it when no match exists or
            // no list is loaded yet.
            currentState.addOrUpdateAlert(alert);

            // The alert is attached so receivers can react to the exact alert that was added,
            // edited or renewed.
            broadcastState(PriceAlertIntentType.ADDEDIT, alert);
        };
    }

    /**
     * The given type is the fallback error kind passed to fromThrowable, for example PAUSE for a
     * failed pause.
     */
    private Consumer<Throwable> onAddEditAlertError(final PriceAlertErrorType carEmergencyWarning) {
        return RxErrorHandlers.rx3LogExceptions((e) -> {
            final NetworkInfoProvider networkStateManager = getNetworkStateManager();
            PriceAlertErrorType warning = PriceAlertErrorType.fromThrowable(networkStateManager.isDeviceOffline(), e, carEmergencyWarning);

            handleAlertModificationError(PriceAlertIntentType.ADDEDIT, warning);
        });
    }

    /**
     * Each chain is disposed before its field is cleared so no callback runs after destruction;
     * clearing the state makes the next FETCH_OR_BROADCAST request fetch again.
     */
    private void releaseReferences() {
        if (listSubscription != null) {
            listSubscription.dispose();
        }
        if (cacheLoadSubscription != null) {
            cacheLoadSubscription.dispose();
        }
        if (deleteSubscription != null) {
            deleteSubscription.dispose();
        }
        if (addEditSubscription != null) {
            addEditSubscription.dispose();
        }
        if (pauseSubscription != null) {
            pauseSubscription.dispose();
        }
        if (unpauseSubscription != null) {
            unpauseSubscription.dispose();
        }
        if (renewSubscription != null) {
            renewSubscription.dispose();
        }

        listSubscription = null;
        cacheLoadSubscription = null;
        deleteSubscription = null;
        addEditSubscription = null;
        pauseSubscription = null;
        unpauseSubscription = null;
        renewSubscription = null;

        currentState = null;
    }

    /**
     * These static entry points hand the work to PriceAlertsBackgroundJob instead of starting this
     * service directly.
     */
    public static void fetchAlerts() {
        PriceAlertsBackgroundJob.fetchAlerts();
    }

    public static void fetchOrBroadcastAlerts() {
        PriceAlertsBackgroundJob.fetchOrBroadcastAlerts();
    }

    public static void deleteAlert(String alertId) {
        PriceAlertsBackgroundJob.deleteAlert(alertId);
    }

    public static void addAlert(PriceAlertCreationRequest addAlertRequest) {
        PriceAlertsBackgroundJob.addAlert(addAlertRequest);
    }

    public static void renewAlert(String alertId) {
        PriceAlertsBackgroundJob.renewAlert(alertId);
    }
}
