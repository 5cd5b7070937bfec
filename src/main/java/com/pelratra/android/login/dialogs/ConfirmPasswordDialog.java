/*
 * Asks the user for a password in a dialog fragment so that a social sign-in can be linked to an
 * existing account. Callers use showWith, which stores the login method, token, optional email and
 * optional error message in the fragment arguments. onCreateDialog reads them back into fields
 * that the button handlers and onCancel use later. The sign-in button hands the password to the
 * activity's social login delegate, and the neutral button queues a forgot-password dialog on the
 * activity. Cancelling aborts the login and, for GOOGLE, clears the cached token off the main
 * thread. The host activity must be a LoginSignupActivity, since each handler casts to it.
 */
package com.pelratra.android.login.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.core.user.login.LoginMethod;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.login.LoginSignupActivity;

import com.google.android.gms.auth.GoogleAuthUtil;

import io.reactivex.rxjava3.core.Completable;

import locator.ServiceLocator;

import analytics.AnalyticsEvent;

import schedulers.SchedulersProvider;

/**
 * Dialog that asks for the account password to confirm linking a social login account.
 */
public class ConfirmPasswordDialog extends DialogFragment {

    /**
     * Tag under which show adds the fragment to the FragmentManager.
     */
    private static final String TAG = "ConfirmPasswordDialog.TAG";
    /**
     * Argument keys; fragment arguments survive recreation, so onCreateDialog can read these
     * values again after a configuration change.
     */
    public static final String KEY_SOCIAL_ACCESS_TOKEN = "ConfirmPasswordDialog.KEY_SOCIAL_ACCESS_TOKEN";
    public static final String KEY_SOCIAL_EMAIL = "ConfirmPasswordDialog.KEY_KAYAK_EMAIL";
    public static final String KEY_LOGIN_METHOD = "ConfirmPasswordDialog.KEY_LOGIN_METHOD";
    public static final String KEY_ERROR_MESSAGE = "ConfirmPasswordDialog.KEY_ERROR_MESSAGE";
    /**
     * Filled from the arguments in onCreateDialog; the button handlers and onCancel read them, so
     * they are null until the dialog has been created.
     */
    private String socialAccessToken;
    private String socialEmail;
    private LoginMethod loginMethod;
    /**
     * Kept so the positive button can read the typed password after the view has been built.
     */
    private EditText passwordField;
    /**
     * Resolved from the ServiceLocator each time a fragment instance is constructed, including
     * when the system recreates it.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    /**
     * Shows the dialog with no email, so socialEmail stays null after the arguments are restored.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager fragmentManager, String token, String errorMessage) {
        show(fragmentManager, loginMethod, token, null, errorMessage);
    }

    /**
     * Takes email before token, while the private show takes token before email, so the call swaps
     * them.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager fragmentManager, String email, String token, String errorMessage) {
        show(fragmentManager, loginMethod, token, email, errorMessage);
    }

    /**
     * Sends the typed password with the stored token to the activity's social login delegate, with
     * the social email filling both email arguments. It returns without effect when the fragment
     * is detached, because getActivity is then null. Only GOOGLE is handled; any other method
     * throws when the sign-in button is tapped.
     */
    private void confirmLinkKayakAccount(String password) {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity == null) {
            return;
        }

        switch (loginMethod) {
            case GOOGLE:
                activity.getSocialLoginDelegate().linkGoogleAccount(socialAccessToken, socialEmail, socialEmail, password);
                break;
            default:
                throw new UnsupportedOperationException("You must handle confirming linking accounts for this login method: " + loginMethod);
        }
    }

    /**
     * NAVER gets a message with only the brand name, and GOOGLE also gets the email. Other methods
     * throw, which happens inside onCreateDialog and stops the dialog from being built.
     */
    private String getConfirmPasswordString(String email) {
        switch (loginMethod) {
            case NAVER:
                return getString(StringResources.NAVER_CONFIRM_PASSWORD_SCREEN_LABEL_INFO, getString(StringResources.BRAND_NAME));
            case GOOGLE:
                return getString(StringResources.GOOGLE_CONFIRM_PASSWORD_SCREEN_LABEL_INFO, getString(StringResources.BRAND_NAME), email);
            default:
                throw new UnsupportedOperationException("You must handle showing confirm password message for this login method: " + loginMethod);
        }
    }

    /**
     * The enum is stored by name because onCreateDialog rebuilds it with LoginMethod.valueOf. A
     * null email or error message is stored as is and is read back as null.
     */
    private static void show(FragmentManager fragmentManager, LoginMethod loginMethod, String token, String kayakEmail, String errorMessage) {
        Bundle args = new Bundle();
        args.putString(KEY_LOGIN_METHOD, loginMethod.name());
        args.putString(KEY_ERROR_MESSAGE, errorMessage);
        args.putString(KEY_SOCIAL_EMAIL, kayakEmail);
        args.putString(KEY_SOCIAL_ACCESS_TOKEN, token);

        ConfirmPasswordDialog dialog = new ConfirmPasswordDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Builds a forgot-password dialog prefilled with the email but does not show it here. The show
     * call is handed to the activity through addPendingAction, and the activity's buttons are
     * re-enabled straight away.
     */
    private void startForgotPassword(String email) {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString(LoginForgotPasswordDialog.ARG_EMAIL_ADDRESS, email);
        LoginForgotPasswordDialog loginForgotPasswordDialog = new LoginForgotPasswordDialog();
        loginForgotPasswordDialog.setArguments(args);
        activity.addPendingAction(() -> loginForgotPasswordDialog.show(activity.getSupportFragmentManager(), LoginForgotPasswordDialog.TAG));
        activity.reEnableAllButtons();
    }

    /**
     * Runs on back press or an outside tap, not after a button click, which dismisses without
     * cancelling. The activity is told that the login was aborted.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);

        LoginSignupActivity activity = (LoginSignupActivity) getActivity();

        if (activity != null) {
            activity.onLoginAborted();

            // GoogleAuthUtil.clearToken is a blocking call, so it runs on the io scheduler. Its
            // checked exceptions are wrapped so that the Completable passes them to the logging
            // error handler.
            if (loginMethod == LoginMethod.GOOGLE) {
                Completable.fromAction(() -> {
                    try {
                        GoogleAuthUtil.clearToken(activity, socialAccessToken);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main()).subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions()).isDisposed();
            }
        }
    }

    /**
     * Restores every argument first, because getConfirmPasswordString and the button handlers
     * depend on loginMethod and socialEmail. LoginMethod.valueOf throws if the stored name is
     * missing or unknown.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loginMethod = LoginMethod.valueOf(getArguments().getString(KEY_LOGIN_METHOD));
        socialEmail = getArguments().getString(KEY_SOCIAL_EMAIL);
        socialAccessToken = getArguments().getString(KEY_SOCIAL_ACCESS_TOKEN);
        String errorMessage = getArguments().getString(KEY_ERROR_MESSAGE);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because the AlertDialog supplies the container.
        View dialogView = inflater.inflate(LayoutIds.phoenix_login_confirm_password_dialog, null);
        TextView info = (TextView) dialogView.findViewById(ViewIds.info);
        passwordField = (EditText) dialogView.findViewById(ViewIds.confirm_password);

        info.setText(getConfirmPasswordString(socialEmail));

        // An error message from an earlier failed attempt is shown on the password field.
        if (errorMessage != null) {
            passwordField.setError(errorMessage);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        // Both analytics events are tracked on each tap, before the link request starts.
        builder.setPositiveButton(StringResources.LOGIN_SCREEN_BUTTON_SIGNIN, (dialog, id) -> {
            AnalyticsEvent.SIGN_IN.trackEvent("tap-confirmPasswordToLinkAccounts-button", loginMethod.getTrackingLabel());
            AnalyticsEvent.SIGN_IN.trackEvent("linkExistingAccount-dialog-shown", loginMethod.getTrackingLabel());
            confirmLinkKayakAccount(passwordField.getText().toString());
        });

        // The forgot-password flow is prefilled with the social email, not with typed input.
        builder.setNeutralButton(StringResources.FORGOT_PASSWORD_DIALOG_TITLE, (dialog, id) -> {
            AnalyticsEvent.SIGN_IN.trackEvent("tap-forgotConfirmPassword-button", loginMethod.getTrackingLabel());
            startForgotPassword(socialEmail);
        });

        return builder.create();
    }
}
