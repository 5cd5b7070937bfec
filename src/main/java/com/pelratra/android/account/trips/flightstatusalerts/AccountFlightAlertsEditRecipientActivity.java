package com.pelratra.android.account.trips.flightstatusalerts;

import com.pelratra.android.account.AccountRemixActivity;
import com.pelratra.android.trips.common.TripsReactiveUtils;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;

/**
 * Base of the screens that change one flight alert recipient (edit, verify). Their requests run in
 * a TripsFlightStatusAlertsRecipientUpdateNetworkFragment; an answer closes the screen with
 * RESULT_OK, so the recipients list that started it for a result fetches the recipients again.
 */
public abstract class AccountFlightAlertsEditRecipientActivity extends AccountRemixActivity {

    protected TripsFlightStatusAlertsRecipientUpdateNetworkFragment getNetworkFragment() {
        // The subclasses add the fragment under this tag in onCreate.
        return (TripsFlightStatusAlertsRecipientUpdateNetworkFragment) getSupportFragmentManager()
                .findFragmentByTag(TripsFlightStatusAlertsRecipientUpdateNetworkFragment.TAG);
    }

    public void handleError(Throwable throwable) {
        TripsReactiveUtils.checkApiRetrofitErrorOrThrow(this, throwable);
    }

    public void onTripFlightStatusAlertsResponse(FlightStatusAlertsResponse response) {
        // A failed answer reaches handleError instead (the controller throws it as a TripsException).
        setResult(RESULT_OK);
        finish();
    }
}
