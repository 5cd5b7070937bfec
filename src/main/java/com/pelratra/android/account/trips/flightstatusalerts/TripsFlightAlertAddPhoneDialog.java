/*
 * Dialog for entering a new alert phone number: a country calling-code spinner, the number, a
 * nickname that is never validated, and one checkable row per enabled notification type. showWith
 * passes the calling codes and current country in the arguments. onCreateDialog builds the view
 * and rows, and onStart replaces the OK button's handler so failed validation keeps the dialog
 * open. The selectedNotificationTypes list follows the rows through their checked-change listeners
 * and is saved by name across recreation. On valid input the full number, nickname and chosen type
 * go to the hosting TripsFlightStatusAlertsSendersActivity.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources.ColorResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog;
import com.pelratra.android.core.server.model.business.CountryCallingCode;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutKt;
import com.pelratra.android.trips.models.preferences.AlertNotificationType;

import alerttypes.NotificationTypeDetails;

import java.util.ArrayList;
import java.util.List;

public class TripsFlightAlertAddPhoneDialog extends DialogFragment {

    private static final String EXTRA_COUNTRY_CALLING_CODES = "TripsFlightAlertAddPhoneDialog.EXTRA_COUNTRY_CALLING_CODES";
    private static final String CURRENT_COUNTRY_CODE = "TripsFlightAlertAddPhoneDialog.CURRENT_COUNTRY_CODE";
    private static final String TAG = "TripsFlightAlertAddPhoneDialog.TAG";
    /**
     * Bundle key for the names of the checked notification types, written in onSaveInstanceState
     * and read back in onCreateDialog.
     */
    private static final String SELECTED_NOTIFICATION_TYPES = "TripsFlightAlertAddPhoneDialog.SELECTED_NOTIFICATION_TYPES";

    private TextInputLayout phoneInputLayout;
    private TextInputLayout nicknameInputLayout;
    private TextInputLayout notificationTypesLayout;

    private Spinner phonePrefixSpinner;
    private CountryCodeAdapter prefixAdapter;
    /**
     * Mirrors which rows are checked; starts empty and is filled while the rows are built, and
     * onNotificationTypeCheckedChanged only adds a type that is absent.
     */
    private List<AlertNotificationType> selectedNotificationTypes = new ArrayList<>();
    private List<NotificationTypeRadioButton> notificationButtons;

    public static void showWith(FragmentManager fragmentManager, List<CountryCallingCode> callingCodesList,
            @Nullable String currentCountryCode) {

        // Skips showing when a dialog with this tag is already in the fragment manager, so a
        // second call does not stack another copy.
        if (findWith(fragmentManager) == null) {
            Bundle args = new Bundle();
            // The list is copied into an ArrayList because Bundle.putParcelableArrayList only
            // accepts that type.
            args.putParcelableArrayList(EXTRA_COUNTRY_CALLING_CODES, new ArrayList<>(callingCodesList));
            args.putString(CURRENT_COUNTRY_CODE, currentCountryCode);

            TripsFlightAlertAddPhoneDialog dialog = new TripsFlightAlertAddPhoneDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(LayoutIds.trips_flight_alert_phone_input_dialog, null);

        Bundle args = getArguments();
        setupDialogView(view, args.getParcelableArrayList(EXTRA_COUNTRY_CALLING_CODES), args.getString(CURRENT_COUNTRY_CODE));

        LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.alertType);
        List<AlertNotificationType> enabledNotificationTypes = AlertNotificationType.getEnabledTypes();
        notificationButtons = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Null on first creation, in which case every row stays checked; after recreation it holds
        // the names saved in onSaveInstanceState.
        ArrayList<String> savedSelection = savedInstanceState != null
                ? savedInstanceState.getStringArrayList(SELECTED_NOTIFICATION_TYPES) : null;
        for (AlertNotificationType type : enabledNotificationTypes) {
            NotificationTypeRadioButton radioButton = new NotificationTypeRadioButton(getContext(), type);
            // Each type starts selected. The row's listener already exists, so setChecked(true)
            // calls onNotificationTypeCheckedChanged, which finds the type present and changes
            // nothing.
            selectedNotificationTypes.add(type);
            radioButton.setChecked(true);
            // Unchecking here fires the listener, which removes the type. If only one of two types
            // was saved, the other row ends unchecked and drops out of the list, so list and rows
            // agree again.
            if (savedSelection != null && !savedSelection.contains(type.name())) {
                radioButton.setChecked(false);
            }
            notificationButtons.add(radioButton);
            linearLayout.addView(radioButton, layoutParams);
        }

        // The OK button gets a null listener here; its real handler is attached in onStart.
        return new BrandAwareAlertDialog.Builder(getContext())
                .setView(view)
                .setTitle(StringResources.TRIPS_MENU_OPTION_ADD_PHONE)
                .setPositiveButton(StringResources.OK, null)
                .setNegativeButton(StringResources.CANCEL, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            AlertDialog dialog = (AlertDialog) getDialog();
            Button positiveButton = (Button) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // Setting the listener on the button itself replaces the dialog's own click handling,
            // which would dismiss after any click; the dialog now closes only when
            // onPositiveButtonClicked calls dismiss.
            positiveButton.setOnClickListener(view -> onPositiveButtonClicked());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Types are stored by name() so onCreateDialog can match them against type.name() when
        // rebuilding the rows.
        ArrayList<String> selectedNames = new ArrayList<>();
        for (AlertNotificationType type : selectedNotificationTypes) {
            selectedNames.add(type.name());
        }
        outState.putStringArrayList(SELECTED_NOTIFICATION_TYPES, selectedNames);
    }

    private static TripsFlightAlertAddPhoneDialog findWith(FragmentManager fragmentManager) {
        return (TripsFlightAlertAddPhoneDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Static entry point used by the inner row class's listener to update this dialog's selection.
     */
    static void setNotificationTypeChecked(TripsFlightAlertAddPhoneDialog tripsFlightAlertAddPhoneDialog, AlertNotificationType type, boolean isChecked) {
        tripsFlightAlertAddPhoneDialog.onNotificationTypeCheckedChanged(type, isChecked);
    }

    private void onNotificationTypeCheckedChanged(AlertNotificationType type, boolean isChecked) {
        // Changes the list only when the checked state disagrees with it, so repeated callbacks
        // with the same state leave it as is.
        if (selectedNotificationTypes.contains(type) && !isChecked) {
            selectedNotificationTypes.remove(type);
        } else if (!selectedNotificationTypes.contains(type) && isChecked) {
            selectedNotificationTypes.add(type);
        }
    }

    private void onPositiveButtonClicked() {
        CountryCallingCode selectedCallingCode = (CountryCallingCode) prefixAdapter
                .getItem(phonePrefixSpinner.getSelectedItemPosition());
        String phoneNumber = TextInputLayoutKt.getText(phoneInputLayout);
        // The full number is the spinner's calling code followed directly by the typed text; for
        // example "+1" and "5551234" give "+15551234".
        String phone = selectedCallingCode.getCallingCode() + phoneNumber;
        // Checks run in order, empty number first, then no type selected; each shows its error on
        // its own layout and returns with the dialog still open.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneInputLayout.setError(getString(StringResources.TRIPS_INPUT_PHONE_EMPTY));
            return;
        } else if (selectedNotificationTypes.isEmpty()) {
            notificationTypesLayout.setError(getString(StringResources.TRIPS_INPUT_SMS_NOTIFICATION_EMPTY));
            return;
        }

        // With exactly one type selected, that type is sent. The cast below requires the host
        // activity to be a TripsFlightStatusAlertsSendersActivity.
        String nickname = TextInputLayoutKt.getText(nicknameInputLayout);
        // if both types are selected, the phone is added with the traveler type
        AlertNotificationType alertType = selectedNotificationTypes.size() == 2 ? AlertNotificationType.TRAVELER : selectedNotificationTypes.get(0);
        ((TripsFlightStatusAlertsSendersActivity) getActivity()).addPhone(phone, nickname, alertType);
        dismiss();
    }

    private void setupDialogView(View view, List<CountryCallingCode> callingCodesList, String currentCountryCode) {
        phoneInputLayout = (TextInputLayout) view.findViewById(ViewIds.phoneInputLayout);
        nicknameInputLayout = (TextInputLayout) view.findViewById(ViewIds.nicknameInputLayout);
        notificationTypesLayout = (TextInputLayout) view.findViewById(ViewIds.alertTypeErrorLayout);

        phonePrefixSpinner = (Spinner) view.findViewById(ViewIds.phonePrefix);
        prefixAdapter = new CountryCodeAdapter(view.getContext(), android.R.layout.simple_spinner_dropdown_item, callingCodesList);
        phonePrefixSpinner.setAdapter(prefixAdapter);
        // With no current country code the spinner keeps its default position. Otherwise every
        // entry is compared, so if several share the code the last match wins; with no match the
        // selection is unchanged.
        if (currentCountryCode != null) {
            callingCodesList.forEach(cc -> {
                if (cc.getCountryCode().equals(currentCountryCode)) {
                    phonePrefixSpinner.setSelection(prefixAdapter.getPosition(cc));
                }
            });
        }
    }

    /**
     * Row for one notification type that inflates its layout into this frame and exposes the inner
     * CompoundButton's state through Checkable, so a tap anywhere on the row toggles the button.
     */
    private class NotificationTypeRadioButton extends FrameLayout implements Checkable {

        private CompoundButton compoundButton;

        public NotificationTypeRadioButton(Context context, AlertNotificationType type) {
            super(context);
            // Title and description come from the NotificationTypeDetails entry with the same name
            // as the type.
            NotificationTypeDetails details = NotificationTypeDetails.valueOf(type.name());
            LayoutInflater.from(context).inflate(LayoutIds.trips_flight_alert_notification_type, this);
            compoundButton = (CompoundButton) findViewById(ViewIds.notificationTypeRadioButton);
            // Every row inflates the same view id, so the button's own state saving is turned off;
            // restoration then comes only from the saved type names.
            compoundButton.setSaveEnabled(false);
            TextView titleTextView = (TextView) findViewById(ViewIds.notificationTypeTitle);
            titleTextView.setText(details.getTitle());

            TextView explanationTextView = (TextView) findViewById(ViewIds.notificationTypeExplanation);
            // Without a description the explanation view keeps whatever the layout sets.
            if (details.getDescription() != null) {
                explanationTextView.setText(details.getDescription().intValue());
            }

            // Each change, whether from a tap or from setChecked in onCreateDialog, updates the
            // dialog's selection list.
            compoundButton.setOnCheckedChangeListener((buttonView, isChecked) ->
                    TripsFlightAlertAddPhoneDialog.setNotificationTypeChecked(TripsFlightAlertAddPhoneDialog.this, type, isChecked));
            setOnClickListener(v -> toggle());
        }

        @Override
        public boolean isChecked() {
            return compoundButton.isChecked();
        }

        @Override
        public void setChecked(boolean checked) {
            compoundButton.setChecked(checked);
        }

        @Override
        public void toggle() {
            compoundButton.toggle();
        }
    }

    /**
     * Spinner adapter that shows country names in the open dropdown and the calling code, in brand
     * text color, in the closed spinner.
     */
    private class CountryCodeAdapter extends ArrayAdapter<CountryCallingCode> {

        private CountryCodeAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<CountryCallingCode> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Builds on the base getView so dropdown rows use the same inflated TextView, then
            // overwrites its text with the country name.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).getCountryName());
            return view;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).getCallingCode());
            view.setTextColor(ContextCompat.getColor(getContext(), ColorResources.text_brand));
            return view;
        }
    }
}
