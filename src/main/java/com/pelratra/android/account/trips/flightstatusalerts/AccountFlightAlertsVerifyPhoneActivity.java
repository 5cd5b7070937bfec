/*
 * Confirms a flight alert phone number with a verification code. The hint shows the number from
 * the launch extra, resend asks the network fragment to send a new confirmation, and verify sends
 * the entered code through confirmPhone only when it is non-empty. Views and listeners are set up
 * on every creation, but the network fragment is added only on the first one.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources.IntegerIds;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutKt;
import com.pelratra.android.trips.models.preferences.AlertPhoneNumber;

public class AccountFlightAlertsVerifyPhoneActivity extends AccountFlightAlertsEditRecipientActivity {

    private static final String EXTRA_PHONE = "AccountFlightAlertsVerifyPhoneActivity.EXTRA_PHONE";

    public static void launch(BaseActivity activity, AlertPhoneNumber phone) {
        Intent i = new Intent(activity, AccountFlightAlertsVerifyPhoneActivity.class);
        i.putExtra(EXTRA_PHONE, phone);
        // Uses the same request code as the edit screen, so the caller handles both results in one
        // place.
        activity.startActivityForResult(i, activity.getIntResource(IntegerIds.REQUEST_UPDATE_FLIGHT_ALERT_RECIPIENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.account_trips_flight_alerts_verify_phone_activity);

        TextView hint = findViewById(ViewIds.hint);
        TextInputLayout confirmationCode = findViewById(ViewIds.confirmationCode);
        View resend = findViewById(ViewIds.resend);
        View verify = findViewById(ViewIds.verify);

        // Read from the intent on every creation, including recreation, and used without a null
        // check.
        AlertPhoneNumber phone = getIntent().getParcelableExtra(EXTRA_PHONE);
        hint.setText(getString(StringResources.TRIPS_ALERTS_ENTER_VERIFICATION_CODE_MESSAGE, phone.getPhoneNumber()));

        resend.setOnClickListener(v -> getNetworkFragment().resendPhoneConfirmation(phone.getPhoneNumber()));
        verify.setOnClickListener(v -> {
            final String code = TextInputLayoutKt.getText(confirmationCode);
            // An empty code only sets an error on the input layout, and no request is sent.
            if (TextUtils.isEmpty(code)) {
                confirmationCode.setError(getString(StringResources.TRIPS_VERIFY_PHONE_VERIFICATION_CODE_EMPTY));
            } else {
                getNetworkFragment().confirmPhone(phone.getPhoneNumber(), code);
            }
        });

        // Skipped after recreation, because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new TripsFlightStatusAlertsRecipientUpdateNetworkFragment(), "TripsFlightStatusAlertsRecipientUpdateNetworkFragment.TAG")
                    .commit();
        }

    }
}
