/*
 * Collects an account email and password in a dialog fragment to link an existing account with a
 * social sign-in; the only public entry point is showForGoogle. The factory stores the method,
 * both emails, the token and an optional error message in the arguments. onCreateDialog restores
 * them, prefills the email field and marks the password field with the error. The sign-in button
 * passes the typed email and password to the activity's social login delegate, and the neutral
 * button queues a forgot-password dialog for the typed email. Cancelling aborts the login and
 * clears the GOOGLE token in the background.
 */
package com.pelratra.android.login.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
 * Dialog for linking an already existing account with the social login account.
 */
public class LinkExistingAccountDialog extends DialogFragment {

    /**
     * Tag under which show adds this fragment to the FragmentManager.
     */
    private static final String TAG = "LinkExistingAccountDialog.TAG";
    public static final String KEY_SOCIAL_ACCESS_TOKEN = "LinkExistingAccountDialog.KEY_SOCIAL_ACCESS_TOKEN";
    public static final String KEY_SOCIAL_EMAIL = "LinkExistingAccountDialog.KEY_SOCIAL_EMAIL";
    /**
     * Email of the existing account, used only to prefill the email field; the social email is
     * stored separately under KEY_SOCIAL_EMAIL.
     */
    public static final String KEY_KAYAK_EMAIL = "LinkExistingAccountDialog.KEY_KAYAK_EMAIL";
    public static final String KEY_LOGIN_METHOD = "LinkExistingAccountDialog.KEY_LOGIN_METHOD";
    public static final String KEY_ERROR_MESSAGE = "LinkExistingAccountDialog.KEY_ERROR_MESSAGE";
    /**
     * Restored in onCreateDialog and read later by the button handlers and onCancel.
     */
    private String socialAccessToken;
    private String socialEmail;
    private LoginMethod loginMethod;
    /**
     * Both fields are read only when a button is tapped, so the request uses whatever the user
     * typed, not the prefilled value.
     */
    private EditText usernameField;
    private EditText passwordField;
    /**
     * Looked up once per fragment instance, when the fragment is constructed.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    /**
     * The account email comes from the typed input, and the social email from the arguments is
     * passed alongside the token. Returns early when the fragment is detached, and any method
     * other than GOOGLE throws.
     */
    private void finishLinkExistingKayakAccount(String kayakEmail, String password) {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity == null) {
            return;
        }

        switch (loginMethod) {
            case GOOGLE:
                activity.getSocialLoginDelegate().linkGoogleAccount(socialAccessToken, socialEmail, kayakEmail, password);
                break;
            default:
                throw new UnsupportedOperationException("You must handle linking existing accounts for this login method: " + loginMethod);
        }
    }

    /**
     * Returns the formatted message text with the brand name inserted, not a resource id. GOOGLE
     * is the only method with a message, and others throw while the dialog is being built.
     */
    private String getLinkAccountStringId() {
        switch (loginMethod) {
            case GOOGLE:
                return getString(StringResources.LOGIN_KAYAK_TO_LINK_GOOGLE, getString(StringResources.BRAND_NAME));
            default:
                throw new UnsupportedOperationException("You must handle showing link account message for this login method: " + loginMethod);
        }
    }

    /**
     * Private, so in this class the method is always GOOGLE through showForGoogle. The enum is
     * stored by name and restored with valueOf.
     */
    private static void show(FragmentManager manager, LoginMethod loginMethod, String kayakEmail, String socialEmail, String token, String errorMessage) {
        Bundle args = new Bundle();
        args.putString(KEY_LOGIN_METHOD, loginMethod.name());
        args.putString(KEY_ERROR_MESSAGE, errorMessage);
        args.putString(KEY_KAYAK_EMAIL, kayakEmail);
        args.putString(KEY_SOCIAL_EMAIL, socialEmail);
        args.putString(KEY_SOCIAL_ACCESS_TOKEN, token);

        LinkExistingAccountDialog dialog = new LinkExistingAccountDialog();
        dialog.setArguments(args);
        dialog.show(manager, TAG);
    }

    public static void showForGoogle(FragmentManager manager, String kayakEmail,
                                     String socialEmail, String token, String errorMessage) {
        show(manager, LoginMethod.GOOGLE, kayakEmail, socialEmail, token, errorMessage);
    }

    /**
     * Queues a prefilled forgot-password dialog as a pending action on the activity instead of
     * showing it directly, then re-enables the activity's buttons.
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
     * Called only on a cancel, such as back press or an outside tap; button taps dismiss the
     * dialog without reaching here.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);

        LoginSignupActivity activity = (LoginSignupActivity) getActivity();

        if (activity != null) {
            activity.onLoginAborted();

            // The token clear runs on the io scheduler because clearToken blocks. Its checked
            // exceptions are rethrown as RuntimeException so that the Completable routes them to
            // the logging handler.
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
     * LoginMethod.valueOf throws if the method argument is missing or not a known constant.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loginMethod = LoginMethod.valueOf(getArguments().getString(KEY_LOGIN_METHOD));
        socialEmail = getArguments().getString(KEY_SOCIAL_EMAIL);
        socialAccessToken = getArguments().getString(KEY_SOCIAL_ACCESS_TOKEN);
        String kayakEmail = getArguments().getString(KEY_KAYAK_EMAIL);

        // Inflated with a null parent because the AlertDialog supplies the container.
        View dialogView = getLayoutInflater().inflate(LayoutIds.phoenix_login_link_existing_account_dialog, null);
        TextView info = (TextView) dialogView.findViewById(ViewIds.info);
        usernameField = (EditText) dialogView.findViewById(ViewIds.email);
        passwordField = (EditText) dialogView.findViewById(ViewIds.password);
        info.setText(getLinkAccountStringId());

        // Shows the error from a previous failed link attempt on the password field.
        String errorMessage = getArguments().getString(KEY_ERROR_MESSAGE);
        if (errorMessage != null) {
            passwordField.setError(errorMessage);
        }

        // With no account email, the field stays empty for the user to fill in.
        if (kayakEmail != null) {
            usernameField.setText(kayakEmail);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        // Both values are read at tap time, so an empty field is sent as an empty string.
        builder.setPositiveButton(StringResources.LOGIN_SCREEN_BUTTON_SIGNIN, (dialog, id) -> {
            AnalyticsEvent.SIGN_IN.trackEvent("tap-loginToLinkExistingAccount-button", loginMethod.getTrackingLabel());
            finishLinkExistingKayakAccount(usernameField.getText().toString(), passwordField.getText().toString());
        });

        // Uses the typed email rather than the argument, so an edit in the field carries into the
        // reset flow; an empty field gives an empty prefill.
        builder.setNeutralButton(StringResources.FORGOT_PASSWORD_DIALOG_TITLE, (dialog, id) -> {
            AnalyticsEvent.SIGN_IN.trackEvent("tap-forgotLinkAccountPassword-button", loginMethod.getTrackingLabel());
            startForgotPassword(usernameField.getText().toString());
        });

        return builder.create();
    }
}
