/*
 * Sign-up screen that wires the create-account, Google, Facebook, login, terms and privacy
 * controls to their own click listeners, each given this fragment. showProgress and hideProgress
 * toggle a progress overlay, and they need onCreateView to have run first so that the overlay has
 * been found.
 */
package com.cf.flightsearch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cf.flightsearch.R;

/**
 * Sign up screen.
 */
public class SignUpFragment extends Fragment {
    
    // UI
    private View progressOverlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate layout
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);

        // Grab views
        progressOverlay = view.findViewById(R.id.sign_up_progress_overlay);
        
        // Set listeners
        Button createButton = (Button) view.findViewById(R.id.sign_up_button_create);
        // Each listener is given this fragment, so it has access to showProgress and hideProgress.
        createButton.setOnClickListener(new CreateAccountClickListener(this));

        Button googleButton = (Button) view.findViewById(R.id.sign_up_button_google);
        googleButton.setOnClickListener(new GoogleSignUpClickListener(this));

        Button facebookButton = (Button) view.findViewById(R.id.sign_up_button_facebook);
        facebookButton.setOnClickListener(new FacebookSignUpClickListener(this));

        TextView loginText = (TextView) view.findViewById(R.id.sign_up_text_login);
        loginText.setOnClickListener(new LoginClickListener(this));

        TextView termsText = (TextView) view.findViewById(R.id.sign_up_text_terms);
        termsText.setOnClickListener(new TermsClickListener(this));

        TextView privacyText = (TextView) view.findViewById(R.id.sign_up_text_privacy);
        privacyText.setOnClickListener(new PrivacyClickListener(this));

        return view;
    }
    
    /**
     * Makes the overlay visible; it stays shown until hideProgress is called.
     */
    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressOverlay.setVisibility(View.GONE);
    }
    
}
