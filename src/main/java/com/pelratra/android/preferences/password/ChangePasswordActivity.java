/*
 * Screen where a signed-in user changes their password. A save click goes through the auto-login
 * gate, then, if online, disables the button and hands the three field values to a retained
 * network fragment. When the server accepts the change, the fragment calls back to log in again
 * with the new password. The outcome arrives through the observed login state: success finishes
 * with RESULT_OK, and a login error shows a dialog. Each error path re-enables the save button so
 * the user can try again.
 */
package com.pelratra.android.preferences.password;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.StyleResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.account.AccountRemixActivity;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.common.data.user.autologin.AutoLoginGateJavaActivityAdapter;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.user.login.LoginState;
import com.pelratra.android.core.user.login.LoginStateLiveData;
import com.pelratra.android.login.password.PasswordResetSource;
import com.pelratra.android.login.password.ResetPasswordActivity;
import locator.ServiceLocator;

public class ChangePasswordActivity extends AccountRemixActivity {

    /**
     * Built with this activity at construction time, before onCreate runs; only the save button's
     * click handler uses it.
     */
    private final AutoLoginGateJavaActivityAdapter gate = new AutoLoginGateJavaActivityAdapter(this);

    private KayakTextInputLayout oldPasswordView;
    private KayakTextInputLayout newPasswordView;
    private KayakTextInputLayout confirmNewPasswordView;

    private Button save;

    /**
     * Called from the forgot-password span's click handler to open the reset flow for the given
     * activity.
     */
    static void launchResetPasswordFlow(ChangePasswordActivity activity) {
        activity.openResetPasswordFlow();
    }

    /**
     * The tag must match the one used when onCreate adds the fragment, or this lookup finds
     * nothing.
     */
    private ChangePasswordNetworkFragment getNetworkFragment() {
        return (ChangePasswordNetworkFragment) getSupportFragmentManager().findFragmentByTag("ChangePasswordNetworkFragment.TAG");
    }

    /**
     * Runs when the relogin after a successful change fails, so the password may already be
     * changed even though the user sees an error.
     */
    private void handleRefreshLoginError() {
        save.setEnabled(true);
        new AlertDialog.Builder(this)
                .setTitle(StringResources.PASSWORD_CHANGE_LOGIN_ERROR_TITLE)
                .setMessage(StringResources.PASSWORD_CHANGE_LOGIN_ERROR_MESSAGE)
                .setPositiveButton(StringResources.OK, null)
                .show();
    }

    private void handleRefreshLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private void kickOffUpdatePassword() {
        // The button is disabled before the request starts so another tap cannot submit twice; the
        // error callbacks re-enable it and success finishes the screen.
        doIfOnline(() -> {
            save.setEnabled(false);

            String oldPassword = oldPasswordView.getText().toString();
            String newPassword = newPasswordView.getText().toString();
            String confirmNewPassword = confirmNewPasswordView.getText().toString();

            getNetworkFragment().submitPasswordChange(oldPassword, newPassword, confirmNewPassword);
        });
    }

    private void onLoginStateUpdated(@Nullable LoginState loginState) {
        // The LiveData may deliver null before any state exists, and that is ignored.
        if (loginState == null) {
            return;
        }

        // Login and signup success both count as the relogin completing; any other state leaves
        // the screen as it is.
        switch (loginState.getState()) {
            case LOGIN_SUCCESS:
            case SIGNUP_SUCCESS:
                handleRefreshLoginSuccess();
                break;
            case LOGIN_ERROR:
                handleRefreshLoginError();
                break;
            default:
                break;
        }
    }

    private void openResetPasswordFlow() {
        // Prefills the reset screen with the current user's email and tags the request as coming
        // from the account area.
        startActivity(ResetPasswordActivity.createIntent(this, getUserEmail(), PasswordResetSource.ACCOUNT, null));
    }

    /**
     * Called by the network fragment when the request throws, after the error has been logged.
     */
    void showUnexpectedError() {
        save.setEnabled(true);
        new AlertDialog.Builder(this)
                .setTitle(StringResources.UNEXPECTED_ERROR_TITLE)
                .setMessage(StringResources.UNEXPECTED_ERROR_BODY)
                .setPositiveButton(StringResources.OK, null)
                .show();
    }

    /**
     * Called by the network fragment when the server answers with a false or missing result.
     */
    void showPasswordChangeError() {
        save.setEnabled(true);
        new AlertDialog.Builder(this)
                .setTitle(StringResources.PASSWORD_CHANGE_ERROR_TITLE)
                .setMessage(StringResources.PASSWORD_CHANGE_ERROR_MESSAGE)
                .setPositiveButton(StringResources.OK, null)
                .show();
    }

    /**
     * The result is not returned here; it comes back through LoginStateLiveData and is handled in
     * onLoginStateUpdated.
     */
    void reloginWithNewPassword(String newPassword) {
        String userEmail = getUserEmail();

        LoginController loginController = ServiceLocator.get(LoginController.class);
        loginController.reloginAfterPasswordChange(userEmail, newPassword, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.change_password_activity);

        oldPasswordView = (KayakTextInputLayout) findViewById(ViewIds.oldPassword);
        newPasswordView = (KayakTextInputLayout) findViewById(ViewIds.newPassword);
        confirmNewPasswordView = (KayakTextInputLayout) findViewById(ViewIds.confirmNewPassword);

        TextView forgotPassword = (TextView) findViewById(ViewIds.forgotPassword);
        // Turns the forgot-password explanation into clickable text whose span opens the reset
        // flow.
        forgotPassword.setText(SpannableTextUtils.makeSpanTextClickable(
                getString(StringResources.ACCOUNT_FORGOT_PASSWORD_EXPLANATION), this, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        launchResetPasswordFlow(ChangePasswordActivity.this);
                    }
                }, StyleResources.GenericSpanTextClickable));
        // Without LinkMovementMethod, taps on the ClickableSpan are not delivered.
        forgotPassword.setMovementMethod(LinkMovementMethod.getInstance());

        save = findViewById(ViewIds.save);
        // gateOperation receives three callbacks: the first starts the update, and the other two
        // disable and re-enable the button.
        save.setOnClickListener(__ -> {
            gate.gateOperation(() -> {
                save.setEnabled(true);
                kickOffUpdatePassword();
            }, () -> save.setEnabled(false), () -> save.setEnabled(true));
        });

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the retained one, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(new ChangePasswordNetworkFragment(), "ChangePasswordNetworkFragment.TAG")
                    .commit();
        }

        LoginStateLiveData loginStateLiveData = ServiceLocator.get(LoginStateLiveData.class);
        // Observing with this activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        loginStateLiveData.observe(this, this::onLoginStateUpdated);
    }

}
