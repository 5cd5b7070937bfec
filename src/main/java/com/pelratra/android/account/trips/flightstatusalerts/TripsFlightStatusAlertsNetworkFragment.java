/*
 * Retained helper that runs the flight status alert requests for
 * TripsFlightStatusAlertsSendersActivity: fetching the alerts, adding a phone and deleting one.
 * Each request subscribes on the io scheduler, observes on the main scheduler and is registered
 * with addSubscription. Results and errors go to whichever activity is attached at the time and
 * are dropped when none is.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.functions.Consumer;

import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.models.preferences.AlertNotificationType;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;
import com.pelratra.android.trips.preferences.PreferencesApi;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

public class TripsFlightStatusAlertsNetworkFragment extends BaseFragment {

    public static final String TAG = "TripsFlightStatusAlertsNetworkFragment.TAG";

    private final PreferencesApi preferencesController = (PreferencesApi) ServiceLocator.get(PreferencesApi.class);
    private final SchedulersProvider schedulersProvider = (SchedulersProvider) ServiceLocator.get(SchedulersProvider.class);

    private TripsFlightStatusAlertsSendersActivity activity;

    /**
     * Wraps the handler with RxErrorHandlers.rx3LogExceptions. The flag is forwarded to
     * handleError: true only for the fetch, false for add and delete.
     */
    private Consumer<Throwable> onFlightAlertsError(boolean ableToContactServer) {
        return RxErrorHandlers.rx3LogExceptions(throwable -> {
            if (activity != null) {
                activity.handleError(ableToContactServer, throwable);
            }
        });
    }

    /**
     * All three requests share this success path, so add and delete also answer with a
     * FlightStatusAlertsResponse passed to the same activity callback.
     */
    private Consumer<FlightStatusAlertsResponse> onFlightAlertsSuccess() {
        return flightStatusAlertsResponse -> {
            if (activity != null) {
                activity.onTripFlightStatusAlertsResponse(flightStatusAlertsResponse);
            }
        };
    }

    public void addFlightAlertPhone(String number, String nickname, AlertNotificationType notificationType) {
        addSubscription(preferencesController
                .addPhone(number, nickname, notificationType.toString())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onFlightAlertsSuccess(), onFlightAlertsError(false)));
    }

    public void deleteFlightAlertPhone(String alertId) {
        addSubscription(preferencesController
                .deletePhone(alertId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onFlightAlertsSuccess(), onFlightAlertsError(false)));
    }

    public void getFlightAlerts() {
        addSubscription(preferencesController
                .getFlightStatusAlerts()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onFlightAlertsSuccess(), onFlightAlertsError(true)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a TripsFlightStatusAlertsSendersActivity; the reference
        // is refreshed on each attach.
        activity = (TripsFlightStatusAlertsSendersActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this fragment, and the requests it started, across activity recreation;
        // onAttach then points callbacks at the new activity.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so results that arrive between detach and the next attach are ignored instead of
        // reaching a finished activity.
        activity = null;
    }
}
