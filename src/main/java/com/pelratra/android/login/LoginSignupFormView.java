/*
 * Scroll view showing one form for either signing in or creating an account, with the visible
 * controls chosen by ViewType. The constructor inflates the layout and finds the child views,
 * which every other method relies on. assignListeners wires the buttons to callbacks supplied by
 * the owner, tracking each tap and, for the submit buttons, checking that email and password are
 * filled before calling back. setViewType stores the mode and redraws the heading, the visible
 * controls and the password masking from the shared isShowPassword flag. Click handlers cast the
 * context to LoginSignupActivity, so the view must live in one.
 */
package com.pelratra.android.login;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import aq.PriceAlertEvents;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.appbase.ui.component.PathLink;
import com.pelratra.android.core.ui.tooling.view.ViewRects;
import com.pelratra.android.core.util.StringUtils;

import fh.PairCallback;
import fh.TripleCallback;
import fh.ValueCallback;
import xf.LegalUrls;

public class LoginSignupFormView extends ScrollView {

    public enum ViewType { SIGN_IN, SIGN_UP }

    /**
     * Starts false, so the password is masked until the user taps the show/hide label; it survives
     * mode switches because updateUi reapplies it.
     */
    private boolean isShowPassword;
    /**
     * Set by setViewType or init; updateUi reads it, so one of them must run before updateUi.
     */
    private ViewType viewType;

    private TextView loginSignupFragmentHeading;
    private KayakTextInputLayout emailField;
    private KayakTextInputLayout passwordField;
    private TextView showHidePassword;

    /**
     * This group is visible only in SIGN_IN mode.
     */
    private View signinFormSubtitle;
    private View forgotPasswordButton;
    private View signinButton;
    private View signupNavigationButton;

    /**
     * This group is visible only in SIGN_UP mode.
     */
    private View signupFormSubtitle;
    private CheckBox emailDealsCheckbox;
    private View emailDealsText;
    private View signupButton;
    private View signinNavigationButton;

    public LoginSignupFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view, so the layout's children exist before findViews looks them up.
        inflate(getContext(), AppResources.LayoutIds.login_signup_form_view, this);

        // Stretches the content to the full height when it is shorter than the screen.
        setFillViewport(true);
        setBackgroundColor(getResources().getColor(AppResources.ColorResources.background_white));

        findViews();
    }

    /**
     * Each call adds another password TextWatcher, while the click listeners are replaced.
     */
    public void assignListeners(
            final TripleCallback<String, String, Boolean> signupCallback,
            final PairCallback<String, String> signinCallback,
            final ValueCallback<String> forgotPasswordCallback,
            final ValueCallback<ViewType> viewTypeCallback,
            final ValueCallback<Integer> validationErrorCallback) {

        passwordField.addTextChangedListener(new PasswordTextWatcher());

        // Tapping the label toggles the checkbox, so the text works as part of the control.
        emailDealsText.setOnClickListener(v -> emailDealsCheckbox.toggle());

        showHidePassword.setOnClickListener(v -> toggleShowHidePassword());

        // Order is track, hide the keyboard, validate, then call back; the values passed on are
        // the untrimmed field text, as trimming happens only in the check.
        signupButton.setOnClickListener(v -> {
            LoginSignupActivity activity = getLoginSignupActivity();
            PriceAlertEvents.SIGN_IN.trackEvent("tap-signUp-button", activity.getTrackingLabel());
            activity.getLannenexTracker().trackCreateAccountShow();
            ViewRects.hideSoftKeyboard(passwordField);
            // The check has already reported the error through the callback when it returns true,
            // so this only stops the submit.
            if (checkForValidationErrors(validationErrorCallback)) {
                return;
            }
            signupCallback.call(emailField.getText().toString(), passwordField.getText().toString(), emailDealsCheckbox.isChecked());
        });

        signinButton.setOnClickListener(v -> {
            PriceAlertEvents.SIGN_IN.trackEvent("tap-login-button", getLoginSignupActivity().getTrackingLabel());
            ViewRects.hideSoftKeyboard(passwordField);
            if (checkForValidationErrors(validationErrorCallback)) {
                return;
            }
            signinCallback.call(emailField.getText().toString(), passwordField.getText().toString());
        });

        // No validation here: the email is passed as typed, possibly empty.
        forgotPasswordButton.setOnClickListener(v -> {
            PriceAlertEvents.SIGN_IN.trackEvent("tap-forgotPassword-button", getLoginSignupActivity().getTrackingLabel());
            forgotPasswordCallback.call(emailField.getText().toString());
        });

        // The button does not change the mode itself; the owner decides through viewTypeCallback,
        // usually by calling setViewType.
        signupNavigationButton.setOnClickListener(v -> {
            LoginSignupActivity activity = getLoginSignupActivity();
            PriceAlertEvents.SIGN_IN.trackEvent("tap-switchSignup-button", activity.getTrackingLabel());
            activity.getLannenexTracker().trackCreateAccountShow();
            viewTypeCallback.call(ViewType.SIGN_UP);
        });

        signinNavigationButton.setOnClickListener(v -> {
            LoginSignupActivity activity = getLoginSignupActivity();
            PriceAlertEvents.SIGN_IN.trackEvent("tap-switchLogin-button", activity.getTrackingLabel());
            activity.getLannenexTracker().trackCreateAccountShow();
            viewTypeCallback.call(ViewType.SIGN_IN);
        });

    }

    public void checkOrUncheckEmails(boolean emailsChecked) {
        emailDealsCheckbox.setChecked(emailsChecked);
    }

    /**
     * Sets the mode first, then prefills the email; the email text does not affect password
     * masking or the show/hide label.
     */
    public void init(ViewType view, String email) {
        setViewType(view);
        emailField.setText(email);
    }

    /**
     * Covers the five action buttons; the checkbox and the show/hide label stay enabled.
     */
    public void setButtonsEnabled(boolean isEnabled) {
        signupButton.setEnabled(isEnabled);
        signupNavigationButton.setEnabled(isEnabled);
        signinButton.setEnabled(isEnabled);
        signinNavigationButton.setEnabled(isEnabled);
        forgotPasswordButton.setEnabled(isEnabled);
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
        updateUi();
    }

    /**
     * The casts assume the layout declares these IDs with these widget types.
     */
    private void findViews() {
        loginSignupFragmentHeading = (TextView) findViewById(AppResources.ViewIds.loginSignupFragmentHeading);
        emailField = (KayakTextInputLayout) findViewById(AppResources.ViewIds.username);
        passwordField = (KayakTextInputLayout) findViewById(AppResources.ViewIds.password);
        showHidePassword = (TextView) findViewById(AppResources.ViewIds.showHidePassword);

        emailDealsText = findViewById(AppResources.ViewIds.emailDealsText);
        emailDealsCheckbox = (CheckBox) findViewById(AppResources.ViewIds.emailDealsCheckbox);

        signupButton = findViewById(AppResources.ViewIds.signupButton);
        signinButton = findViewById(AppResources.ViewIds.signinButton);
        forgotPasswordButton = findViewById(AppResources.ViewIds.forgotPasswordButton);
        signinFormSubtitle = findViewById(AppResources.ViewIds.signinFormSubtitle);
        signupNavigationButton = findViewById(AppResources.ViewIds.signupNavigateButton);
        signupFormSubtitle = findViewById(AppResources.ViewIds.signupFormSubtitle);
        signinNavigationButton = findViewById(AppResources.ViewIds.signinNavigateButton);
    }

    /**
     * A context of any other type makes this cast throw ClassCastException.
     */
    private LoginSignupActivity getLoginSignupActivity() {
        return (LoginSignupActivity) getContext();
    }

    /**
     * Returns true after reporting the first problem found. Both fields empty gives the combined
     * message, then the email alone, then the password alone; for example, an email of "  " with a
     * password of "x" trims to an empty email and reports SIGN_IN_ERROR_ENTER_EMAIL_ADDRESS.
     */
    private boolean checkForValidationErrors(ValueCallback<Integer> validationErrorCallback) {
        String emailText = emailField.getText().toString().trim();
        String passwordText = passwordField.getText().toString().trim();

        if (StringUtils.isEmpty(emailText) && StringUtils.isEmpty(passwordText)) {
            validationErrorCallback.call(AppResources.StringIds.SIGN_IN_ERROR_ENTER_EMAIL_ADDRESS_PASSWORD);
            return true;
        }
        if (StringUtils.isEmpty(emailText)) {
            validationErrorCallback.call(AppResources.StringIds.SIGN_IN_ERROR_ENTER_EMAIL_ADDRESS);
            return true;
        }
        if (StringUtils.isEmpty(passwordText)) {
            validationErrorCallback.call(AppResources.StringIds.SIGN_IN_ERROR_ENTER_PASSWORD);
            return true;
        }
        return false;
    }

    private void updateUi() {
        int headingResId = viewType == ViewType.SIGN_IN
                ? AppResources.StringIds.PREVIEW_WELCOME_BACK_EXCLAMATION_LABEL
                : AppResources.StringIds.PREVIEW_CREATE_ACCOUNT_BACK_LABEL;

        loginSignupFragmentHeading.setText(headingResId);
        // Refreshes the label and the masking so both match the stored flag after a mode change.
        adjustShowHideButtonVisibility();
        showOrHidePassword();

        switch (viewType) {
        case SIGN_IN:
            emailDealsCheckbox.setVisibility(GONE);
            emailDealsText.setVisibility(GONE);
            signupButton.setVisibility(GONE);
            signupFormSubtitle.setVisibility(GONE);
            signinNavigationButton.setVisibility(GONE);

            signinButton.setVisibility(VISIBLE);
            forgotPasswordButton.setVisibility(VISIBLE);
            signinFormSubtitle.setVisibility(VISIBLE);
            signupNavigationButton.setVisibility(VISIBLE);
            break;
        case SIGN_UP:
            signinButton.setVisibility(GONE);
            forgotPasswordButton.setVisibility(GONE);
            signinFormSubtitle.setVisibility(GONE);
            signupNavigationButton.setVisibility(GONE);

            emailDealsCheckbox.setVisibility(VISIBLE);
            emailDealsText.setVisibility(VISIBLE);
            signupButton.setVisibility(VISIBLE);
            signupFormSubtitle.setVisibility(VISIBLE);
            signinNavigationButton.setVisibility(VISIBLE);
            break;
        default:
            break;
        }
    }

    /**
     * Called by PasswordTextWatcher on every edit to recheck whether the label should show.
     */
    static void updateShowHideButton(LoginSignupFormView view) {
        view.adjustShowHideButtonVisibility();
    }

    private void adjustShowHideButtonVisibility() {
        // Counts untrimmed characters, unlike validation: a password of " " shows the label, yet
        // submitting reports SIGN_IN_ERROR_ENTER_PASSWORD.
        if (passwordField.getText().length() > 0) {
            showHidePassword.setVisibility(VISIBLE);
        } else {
            showHidePassword.setVisibility(GONE);
        }
    }

    private void showOrHidePassword() {
        // The cursor position is saved before the transformation is swapped and restored after it,
        // so toggling keeps the caret where the user left it.
        int start = passwordField.getSelectionStart();
        if (this.isShowPassword) {
            // A new instance on each toggle; it passes the text through unmasked.
            passwordField.setTransformationMethod(new PasswordVisibleTransformation());
            showHidePassword.setText(AppResources.StringIds.LOGIN_SCREEN_LABEL_HIDE_PASSWORD);
        } else {
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            showHidePassword.setText(AppResources.StringIds.LOGIN_SCREEN_LABEL_SHOW_PASSWORD);
        }
        passwordField.setSelection(start);
    }

    /**
     * Flips the shared flag, then reapplies the masking and the label text.
     */
    private void toggleShowHidePassword() {
        this.isShowPassword = !this.isShowPassword;
        showOrHidePassword();
    }

    /**
     * Only onTextChanged acts, updating the show/hide label as the password changes.
     */
    private class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateShowHideButton(LoginSignupFormView.this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Link to the terms-of-use path from LegalUrls, with both PathLink flags false.
     */
    static class TermsOfUseLink extends PathLink {
        TermsOfUseLink(LegalUrls legalUrls) {
            super(legalUrls.getTermsOfUsePath(), false, false);
        }
    }

    /**
     * Same pattern as TermsOfUseLink, for the privacy-policy path.
     */
    static class PrivacyPolicyLink extends PathLink {
        PrivacyPolicyLink(LegalUrls legalUrls) {
            super(legalUrls.getPrivacyPolicyPath(), false, false);
        }
    }

    /**
     * Returns the source unchanged, so the password shows as typed while isShowPassword is true.
     */
    private static class PasswordVisibleTransformation implements TransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source;
        }

        @Override
        public void onFocusChanged(
            View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
            // Nothing needed
        }
    }
}
