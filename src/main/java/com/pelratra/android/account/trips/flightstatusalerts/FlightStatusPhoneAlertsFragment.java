/*
 * Phone-number tab of the flight status alerts screen. It feeds the phone numbers from each alerts
 * response into its own PhoneNumberAdapter and supplies the loading label. It also sets up an
 * empty state whose action opens the add-phone dialog through the hosting activity.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;

public class FlightStatusPhoneAlertsFragment extends FlightStatusAlertsFragment {

    public static final String TAG = "FlightStatusPhoneAlertsFragment";

    private final PhoneNumberAdapter adapter = new PhoneNumberAdapter();

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLoadingLabelResId() {
        return StringResources.TRIPS_SETTINGS_PHONES_LOADING;
    }

    @Override
    public void readAlertsResponse(FlightStatusAlertsResponse response) {
        // Hands the response's phone numbers to the same adapter instance that getAdapter returns,
        // so the list shown and this handler always share one adapter.
        adapter.setPhoneNumbers(response.getAlertPhoneNumbers());
    }

    @Override
    protected void setupEmptyView() {
        setupEmptyView(StringResources.TRIPS_FLIGHT_STATUS_ALERTS_NO_MOBILE_NUMBERS_EXPLANATION, StringResources.TRIPS_MENU_OPTION_ADD_PHONE,
                view -> getFlightStatusAlertsActivity().showAddPhoneDialog());
    }
}
