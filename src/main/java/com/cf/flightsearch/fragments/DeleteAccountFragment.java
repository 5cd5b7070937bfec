/*
 * Account-deletion screen whose content depends on the signed-in Profile from SessionManager.
 * onCreateView picks one of four social-login prompts (Facebook and Google, Facebook, Google, or
 * none). It shows the password prompt and field only when the profile has a password. submit hides
 * the keyboard and posts a DeleteAccountEvent: with the entered password, after it passes
 * validation, when the profile has one, and with no arguments otherwise. The profile is read once
 * in onCreateView and reused by submit, and bus registration lasts from onResume to onPause.
 */
package com.cf.flightsearch.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.events.DeleteAccountEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.models.apis.login.Profile;
import com.cf.flightsearch.session.SessionManager;
import com.cf.flightsearch.utilites.ViewPagerUtils;
import com.cf.flightsearch.views.CustomEditText;
import com.cf.flightsearch.views.CustomTextView;
import com.cf.flightsearch.views.InputValidator;

public class DeleteAccountFragment extends Fragment {

    private View layout;
    private View progressOverlay;

    private CustomEditText passwordEdit;
    private InputValidator passwordValidator;
    private Profile profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_account, container, false);
        layout = view.findViewById(R.id.delete_account_layout);
        progressOverlay = view.findViewById(R.id.delete_progress_overlay);

        CustomTextView loginPrompt = (CustomTextView) view.findViewById(R.id.delete_account_social_login_prompt);
        // SessionManager must hold a profile here, since a null one fails at the first field read
        // below.
        profile = SessionManager.getInstance().getProfile();
        Resources resources = CheapFlightsApplication.getInstance().getResources();
        // The combined case is tested first. With the order reversed, a profile with both logins
        // would match the Facebook-only branch and show the wrong prompt.
        if (profile.mHasFacebookLogin && profile.mHasGoogleLogin) {
            loginPrompt.setText(resources.getString(R.string.delete_account_prompt_Facebook_Google));
            loginPrompt.setVisibility(View.VISIBLE);
        } else if (profile.mHasFacebookLogin) {
            loginPrompt.setText(resources.getString(R.string.delete_account_prompt_Facebook));
            loginPrompt.setVisibility(View.VISIBLE);
        } else if (profile.mHasGoogleLogin){
            loginPrompt.setText(getString(R.string.delete_account_prompt_Google));
            loginPrompt.setVisibility(View.VISIBLE);
        } else {
            loginPrompt.setVisibility(View.GONE);
        }

        CustomTextView passwordPrompt = (CustomTextView) view.findViewById(R.id.delete_account_password_prompt);
        if (profile.mHasPassword) {
            passwordPrompt.setText(resources.getString(R.string.delete_account_prompt_password));
            passwordPrompt.setVisibility(View.VISIBLE);
        } else {
            passwordPrompt.setVisibility(View.GONE);
        }

        view.findViewById(R.id.delete_button_cancel).setOnClickListener(new CancelDeleteClickListener(this));
        view.findViewById(R.id.delete_button).setOnClickListener(new DeleteClickListener(this));

        passwordEdit = (CustomEditText) view.findViewById(R.id.edit_password);
        if (profile.mHasPassword) {
            passwordEdit.setVisibility(View.VISIBLE);
            passwordEdit.setShowPassword(false);
            passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            passwordEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));
            // The validator is created only in this branch, so passwordValidator stays null for
            // profiles without a password. submit never reaches validatePassword for them.
            passwordValidator = new PasswordValidator(this);
        } else {
            passwordEdit.setVisibility(View.GONE);
        }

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

    final void submit() {
        // The keyboard closes and focus moves to layout before validation, whichever path follows.
        View mCurrentView = getView().findFocus();
        ViewPagerUtils.hideKeyboard(getActivity(), mCurrentView);
        layout.requestFocus();

        // This test short-circuits. Without a password, validatePassword is skipped and the event
        // is posted straight away. With a password, nothing is posted until validation passes.
        if (!profile.mHasPassword || validatePassword()) {
            showProgress();
            if (profile.mHasPassword) {
                EventBus.getInstance().post(new DeleteAccountEvent(passwordEdit.getText()));
            } else {
                EventBus.getInstance().post(new DeleteAccountEvent());
            }
        }

    }

    /**
     * Valid only when profile.mHasPassword is true, because passwordValidator is set only in that
     * case.
     */
    private boolean validatePassword() {
        return passwordEdit.validate(passwordValidator);
    }
}
