/*
 * Collects an email address in a dialog fragment and, when the address is valid, asks a
 * LoginSignupViewModel obtained through ActivityViewModelProvider to send password reset
 * instructions. The field is prefilled from ARG_EMAIL_ADDRESS. The positive button's handler is
 * attached only after the dialog is shown, so an invalid address keeps the dialog open with an
 * error instead of dismissing it.
 */
package com.pelratra.android.login.dialogs;

import viewmodel.ActivityViewModelProvider;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.LoginSignupViewModel;

import analytics.AnalyticsEvent;

public class LoginForgotPasswordDialog extends DialogFragment {

    /**
     * Public so that other dialogs can show this one under the same tag.
     */
    public static final String TAG = "LoginForgotPasswordDialog.TAG";
    /**
     * Argument key for the prefilled email; callers may store null under it.
     */
    public static final String ARG_EMAIL_ADDRESS = "LoginForgotPasswordDialog.ARG_EMAIL_ADDRESS";

    private EditText email;
    private LoginSignupViewModel viewModel;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = getLayoutInflater().inflate(LayoutIds.phoenix_login_forgot_password_dialog, null);
        email = (EditText) dialogView.findViewById(ViewIds.email);
        // viewModel must be set before the first tap, because the click handler uses it without a
        // null check. A dialog built here gets no onViewCreated.
        viewModel = ActivityViewModelProvider.get(this, LoginSignupViewModel.class);

        // On first creation the field is set from the argument, even when that is null. After
        // recreation, the restored text is kept unless an email argument exists, in which case the
        // argument overwrites it.
        if (savedInstanceState == null || getArguments().getString(ARG_EMAIL_ADDRESS) != null) {
            email.setText(getArguments().getString(ARG_EMAIL_ADDRESS));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(dialogView);
        builder.setNegativeButton(StringResources.CANCEL, null);
        // Registered with a null listener only so that the button exists. A builder listener would
        // always dismiss the dialog, so the real handler is set in the show listener.
        builder.setPositiveButton(StringResources.PREFERENCES_SCREEN_BUTTON_LABEL_EMAIL_ME, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(dialogInterface -> {
            // getButton returns the button only once the dialog is showing, which is why this runs
            // in onShow.
            Button button = ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> {
                LoginSignupActivity activity = (LoginSignupActivity) getActivity();
                AnalyticsEvent.SIGN_IN.trackEvent("tap-sendForgotPasswordEmail-button", activity.getTrackingLabel());
                String emailAddress = email.getText().toString();
                // Invalid input leaves the dialog open and marks the field, and only a valid
                // address reaches the view model and dismisses the dialog.
                if (StringUtils.isValidEmailAddress(emailAddress)) {
                    viewModel.sendForgotPasswordInstructions(emailAddress);
                    dismiss();
                } else {
                    email.setError(getString(StringResources.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL));
                }
            });
        });

        return alertDialog;
    }
}
