/*
 * Edits one flight alert phone recipient. launch passes an AlertPhoneNumber extra, onCreate fills
 * the number, nickname, enabled checkbox and notification type spinner from it, and Save sends the
 * edited values through updateFlightAlertPhone on the recipient update network fragment.
 * Prefilling and adding the fragment happen only on first creation; after recreation the restored
 * views and the existing fragment are reused. getNetworkFragment and networkStateManager come from
 * the parent recipient activity.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelratra.android.AppResources.IntegerIds;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.MenuResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.trips.models.preferences.AlertPhoneNumber;
import com.pelratra.android.trips.models.preferences.AlertNotificationType;

public class AccountFlightAlertsEditPhoneActivity extends AccountFlightAlertsEditRecipientActivity {

    private static final String EXTRA_PHONE = "AccountFlightAlertsEditPhoneActivity.EXTRA_PHONE";

    private TextView phoneNumber;
    private CheckBox alertsEnabled;
    private EditText nickName;
    /**
     * Created in the constructor so that it already exists when onCreate attaches it to the
     * spinner and when updatePhone reads the selection.
     */
    private FlightAlertTypeAdapter alertTypeAdapter;
    private Spinner alertTypeSpinner;

    public AccountFlightAlertsEditPhoneActivity() {
        alertTypeAdapter = new FlightAlertTypeAdapter();
    }

    /**
     * Starts the editor for a result with the REQUEST_UPDATE_FLIGHT_ALERT_RECIPIENT request code,
     * which the launching activity can match in its result callback.
     */
    public static void launch(BaseActivity activity, AlertPhoneNumber phone) {
        Intent i = new Intent(activity, AccountFlightAlertsEditPhoneActivity.class);
        i.putExtra(EXTRA_PHONE, phone);
        activity.startActivityForResult(i, activity.getIntResource(IntegerIds.REQUEST_UPDATE_FLIGHT_ALERT_RECIPIENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.account_trips_flight_alerts_edit_phone_activity);

        phoneNumber = findViewById(ViewIds.phoneNumber);
        alertsEnabled = findViewById(ViewIds.enabled);
        nickName = findViewById(ViewIds.nickname);
        alertTypeSpinner = findViewById(ViewIds.notificationType);
        alertTypeSpinner.setAdapter(alertTypeAdapter);

        if (savedInstanceState == null) {
            // The extra is used without a null check, so every launch must go through launch.
            AlertPhoneNumber alertPhoneNumber = getIntent().getParcelableExtra(EXTRA_PHONE);
            phoneNumber.setText(alertPhoneNumber.getPhoneNumber());
            nickName.setText(alertPhoneNumber.getNickname());
            alertsEnabled.setChecked(alertPhoneNumber.isEnabled());

            // A saved type that is no longer enabled falls back to the default type, so the
            // spinner starts on a choice it can offer.
            AlertNotificationType notificationType = alertPhoneNumber.getNotificationType().isEnabled()
                    ? alertPhoneNumber.getNotificationType()
                    : AlertNotificationType.getDefaultType();

            // The type's position in getEnabledTypes is used directly as the spinner position,
            // which assumes the adapter lists the enabled types in that same order. For example,
            // the third enabled type gives index 2.
            int index = AlertNotificationType.getEnabledTypes().indexOf(notificationType);
            // indexOf returns -1 when even the default type is not enabled. That case is logged
            // with both values as extras, and the spinner keeps its initial selection.
            if (index >= 0) {
                alertTypeSpinner.setSelection(index);
            } else {
                LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "The notification type is not part of enabled types", null, builder -> {
                    builder.addExtra("notificationType", notificationType.name());
                    builder.addExtra("enabledTypes", AlertNotificationType.getEnabledTypes());
                    return Unit.INSTANCE;
                });
            }

            // Added only on first creation, because the fragment manager restores the fragment
            // itself when the activity is recreated.
            getSupportFragmentManager().beginTransaction()
                    .add(new TripsFlightStatusAlertsRecipientUpdateNetworkFragment(), "TripsFlightStatusAlertsRecipientUpdateNetworkFragment.TAG")
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; every other item goes to the superclass.
        if (item.getItemId() == ViewIds.save) {
            updatePhone();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updatePhone() {
        // When offline, only the no-internet dialog is shown and nothing is sent.
        if(networkStateManager.isDeviceOnline()) {
            boolean enabled = alertsEnabled.isChecked();
            String displayName = nickName.getText().toString();
            AlertNotificationType notificationType = alertTypeAdapter.getItem(alertTypeSpinner.getSelectedItemPosition());
            // The phone number comes from the read-only text view and identifies the recipient;
            // the other three values are the edited ones.
            getNetworkFragment().updateFlightAlertPhone(phoneNumber.getText().toString(), displayName, enabled, notificationType);
        } else {
            showNoInternetDialog();
        }
    }
}
