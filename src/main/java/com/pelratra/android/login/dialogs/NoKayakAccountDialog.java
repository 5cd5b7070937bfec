/*
 * Tells the user that no account matches the social sign-in email and offers two ways forward:
 * create a new linked account, or link an existing one. The login method, email and token travel
 * in the fragment arguments and are restored in onCreateDialog. The negative button restarts the
 * NAVER or GOOGLE sign-in through the activity's social login delegate with its boolean flag set
 * to true. The positive button asks the delegate to show a link dialog for the same email and
 * token. Cancelling aborts the login and, for GOOGLE, clears the token off the main thread.
 */
package com.pelratra.android.login.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog;
import com.pelratra.android.core.user.login.LoginMethod;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.SocialLoginDelegate;

import com.google.android.gms.auth.GoogleAuthUtil;

import io.reactivex.rxjava3.core.Completable;

import locator.ServiceLocator;

import analytics.AnalyticsEvent;

import schedulers.SchedulersProvider;

/**
 * Dialog that informs a user that no account with a particular email address exists.
 */
public class NoKayakAccountDialog extends DialogFragment {

    private static final String TAG = "NoKayakAccountDialog.TAG";

    /**
     * Argument keys read back in onCreateDialog.
     */
    public static final String KEY_SOCIAL_ACCESS_TOKEN = "NoAccountDialog.KEY_SOCIAL_ACCESS_TOKEN";
    public static final String KEY_SOCIAL_EMAIL = "NoKayakAccountDialog.KEY_SOCIAL_EMAIL";
    public static final String KEY_LOGIN_METHOD = "NoKayakAccountDialog.KEY_LOGIN_METHOD";

    /**
     * Restored from the arguments in onCreateDialog; the button handlers and onCancel depend on
     * them.
     */
    private LoginMethod loginMethod;
    private String socialEmail;
    private String socialToken;

    /**
     * Takes email before token, while show takes token before email, so the call swaps them.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager fragmentManager, String email, String accessToken) {
        show(fragmentManager, loginMethod, accessToken, email);
    }

    /**
     * With no email, socialEmail is null after restore, and the link dialog later receives a null
     * email in its params.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager fragmentManager, String accessToken) {
        show(fragmentManager, loginMethod, accessToken, null);
    }

    /**
     * KAYAK, STORED and TOKEN throw. NAVER and GOOGLE restart their sign-in with the saved token
     * and the flag set to true. A method not listed in the switch falls through and does nothing.
     * Returns early if the fragment is detached.
     */
    private void confirmCreateAndLinkNewAccount() {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity == null) {
            return;
        }

        switch (loginMethod) {
            case KAYAK:
            case STORED:
            case TOKEN:
                throw new UnsupportedOperationException("You must handle creating a new account for this login method" + loginMethod);
            case NAVER:
                activity.getSocialLoginDelegate().startNaverLoginWithR9(socialToken, true);
                break;
            case GOOGLE:
                activity.getSocialLoginDelegate().startGoogleLoginWithR9(socialToken, true);
                break;
        }
    }

    /**
     * Public, unlike show in the other dialogs, so callers can pass the method, token and email
     * directly.
     */
    public static void show(FragmentManager fragmentManager, LoginMethod loginMethod, String token, String email) {
        Bundle args = new Bundle();
        args.putString(KEY_LOGIN_METHOD, loginMethod.name());
        args.putString(KEY_SOCIAL_EMAIL, email);
        args.putString(KEY_SOCIAL_ACCESS_TOKEN, token);

        NoKayakAccountDialog dialog = new NoKayakAccountDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Hands the email and token to the delegate as SocialParams, with null for the other two
     * arguments. showLinkDialog decides which dialog follows.
     */
    private void startLinkExistingKayakAccount() {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity == null) {
            return;
        }

        SocialLoginDelegate.SocialParams params = new SocialLoginDelegate.SocialParams(socialEmail, socialToken);
        activity.getSocialLoginDelegate().showLinkDialog(loginMethod, null, params, null);
    }

    /**
     * Schedulers are looked up here at cancel time instead of being held in a field.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);

        SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

        LoginSignupActivity activity = (LoginSignupActivity) getActivity();

        if (activity != null) {
            activity.onLoginAborted();

            // clearToken runs on the io scheduler, and its checked exceptions are wrapped and sent
            // to the logging handler. The returned Disposable is not stored.
            if (loginMethod == LoginMethod.GOOGLE) {
                Completable.fromAction(() -> {
                    try {
                        GoogleAuthUtil.clearToken(activity, socialToken);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main()).subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
            }
        }
    }

    /**
     * valueOf throws if the method argument is missing or unknown.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loginMethod = LoginMethod.valueOf(getArguments().getString(KEY_LOGIN_METHOD));
        socialEmail = getArguments().getString(KEY_SOCIAL_EMAIL);
        socialToken = getArguments().getString(KEY_SOCIAL_ACCESS_TOKEN);

        AlertDialog.Builder builder = new BrandAwareAlertDialog.Builder(getActivity());
        // The message names the brand and the social email. No view is inflated, so the dialog has
        // no input fields.
        builder.setMessage(getString(StringResources.NO_ACCOUNT_FOUND, getString(StringResources.BRAND_NAME), socialEmail));

        // Create-account is on the negative button and linking is on the positive one. A tap on
        // either dismisses without calling onCancel, so the token is cleared only on a cancel.
        builder.setNegativeButton(StringResources.CREATE_ACCOUNT_BUTTON, (dialog, id) -> {
            AnalyticsEvent.SIGN_IN.trackEvent("tap-createNewKayakAccount-button", loginMethod.getTrackingLabel());
            confirmCreateAndLinkNewAccount();
        });

        builder.setPositiveButton(StringResources.LINK_EXISTING_ACCOUNT, (dialog, id) -> {
            AnalyticsEvent.SIGN_IN.trackEvent("tap-startLinkingExistingKayakAccount-button", loginMethod.getTrackingLabel());
            startLinkExistingKayakAccount();
        });

        return builder.create();
    }
}
