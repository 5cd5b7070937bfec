/*
 * Sign-in screen offering Google, Facebook and email buttons plus sign-up and recovery links, each
 * bound to its own listener. The email and password fields are checked by separate validators.
 * submit hides the keyboard and runs both validators. When both pass, it shows the progress
 * overlay and posts a LoginEvent built from getCredentials. Bus registration lasts from onResume
 * to onPause.
 */
package com.cf.flightsearch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.cf.flightsearch.R;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.LoginEvent;
import com.cf.flightsearch.models.apis.login.LoginData;
import com.cf.flightsearch.utilites.ViewPagerUtils;
import com.cf.flightsearch.views.CustomEditText;
import com.cf.flightsearch.views.InputValidator;

public class LoginFragment extends Fragment {

    private View layout;
    private View progressOverlay;

    private CustomEditText emailEdit;
    private CustomEditText passwordEdit;

    private InputValidator emailValidator;
    private InputValidator passwordValidator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        layout = view.findViewById(R.id.login_layout);
        progressOverlay = view.findViewById(R.id.login_progress_overlay);

        view.findViewById(R.id.login_button_google).setOnClickListener(new GoogleLoginClickListener(this));
        view.findViewById(R.id.login_button_facebook).setOnClickListener(new FacebookLoginClickListener(this));
        view.findViewById(R.id.login_button_email).setOnClickListener(new EmailLoginClickListener(this));
        view.findViewById(R.id.login_text_sign_up).setOnClickListener(new SignUpClickListener(this));
        view.findViewById(R.id.login_text_recover).setOnClickListener(new RecoverClickListener(this));

        emailEdit = (CustomEditText) view.findViewById(R.id.login_edit_email);
        passwordEdit = (CustomEditText) view.findViewById(R.id.login_edit_password);
        passwordEdit.setShowPassword(false);
        // Only the password field gets the Done action and an editor listener, and the email field
        // keeps its default action.
        passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordEdit.setOnEditorActionListener(new LoginPasswordEditorActionListener(this));

        emailValidator = new LoginEmailValidator(this);
        passwordValidator = new LoginPasswordValidator(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getInstance().unregister(this);
        super.onPause();
    }

    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressOverlay.setVisibility(View.GONE);
    }

    /**
     * Builds a new LoginData from the fields' current text on each call, email first and password
     * second, so nothing is cached.
     */
    public LoginData getCredentials(){
        return new LoginData(emailEdit.getText(), passwordEdit.getText());
    }

    final void submit() {
        // The focused view must be read before layout takes focus, and getView() has to be
        // non-null here.
        View mCurrentView = getView().findFocus();
        ViewPagerUtils.hideKeyboard(getActivity(), mCurrentView);
        layout.requestFocus();

        if (validateFields()) {
            showProgress();
            EventBus.getInstance().post(new LoginEvent(getCredentials()));
        }
    }

    private boolean validateFields() {
        // Both validators run before their results are combined, so the password field is still
        // checked when the email fails.
        boolean emailValid = emailEdit.validate(emailValidator);
        boolean passwordValid = passwordEdit.validate(passwordValidator);
        return emailValid && passwordValid;
    }

}
