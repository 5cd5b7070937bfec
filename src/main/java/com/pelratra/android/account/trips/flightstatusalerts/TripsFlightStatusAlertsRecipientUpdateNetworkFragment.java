/*
 * Retained helper for AccountFlightAlertsEditRecipientActivity that sends phone recipient
 * requests: confirming a phone with a code, resending the confirmation, and updating nickname,
 * active flag and notification type. Each request runs on the io scheduler, is observed on the
 * main scheduler and registered with addSubscription. Every success or error goes to the attached
 * host through one shared pair of handlers, and is dropped while no host is attached.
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

public class TripsFlightStatusAlertsRecipientUpdateNetworkFragment extends BaseFragment {

    public static final String TAG = "TripsFlightStatusAlertsRecipientUpdateNetworkFragment.TAG";

    private final PreferencesApi preferencesController = (PreferencesApi) ServiceLocator.get(PreferencesApi.class);
    private final SchedulersProvider schedulersProvider = (SchedulersProvider) ServiceLocator.get(SchedulersProvider.class);

    private AccountFlightAlertsEditRecipientActivity host;

    /**
     * Errors are passed through the rx3LogExceptions wrapper, then handed to the host only while
     * one is attached.
     */
    private Consumer<Throwable> onFlightStatusAlertsError() {
        return RxErrorHandlers.rx3LogExceptions(throwable -> {
            if (host != null) {
                host.handleError(throwable);
            }
        });
    }

    /**
     * Confirm, resend and update all end in a FlightStatusAlertsResponse delivered to the same
     * host callback.
     */
    private Consumer<FlightStatusAlertsResponse> onFlightStatusAlertsSuccess() {
        return flightStatusAlertsResponse -> {
            if (host != null) {
                host.onTripFlightStatusAlertsResponse(flightStatusAlertsResponse);
            }
        };
    }

    public void confirmPhone(String alertId, String code) {
        addSubscription(preferencesController
                .confirmPhone(alertId, code)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onFlightStatusAlertsSuccess(), onFlightStatusAlertsError()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AccountFlightAlertsEditRecipientActivity or this cast throws; each
        // attach replaces the reference.
        host = (AccountFlightAlertsEditRecipientActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across activity recreation so a pending request can still report to the new host
        // after onAttach.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the host turns late results and errors into no-ops until the next attach.
        host = null;
    }

    public void resendPhoneConfirmation(String alertId) {
        addSubscription(preferencesController
                .resendPhoneConfirmation(alertId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onFlightStatusAlertsSuccess(), onFlightStatusAlertsError()));
    }

    /**
     * The notification type is sent as its toString() value, and phoneIndex is passed through
     * unchanged as the phone's identifier.
     */
    public void updateFlightAlertPhone(String phoneIndex, String nickname, boolean isActive, AlertNotificationType notificationType) {
        addSubscription(preferencesController
                .updatePhone(phoneIndex, nickname, isActive, notificationType.toString())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(onFlightStatusAlertsSuccess(), onFlightStatusAlertsError()));
    }
}
