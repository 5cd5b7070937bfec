/*
 * Screen for changing the account email, with one field checked by an EmailValidator, Cancel and
 * Send buttons, and a progress overlay. submit hides the keyboard and validates the field. Only
 * when the field passes does it show the overlay and post a ChangeEmailEvent with the entered text
 * on the shared EventBus. The fragment is registered on the bus only between onResume and onPause,
 * so it receives bus events only while resumed.
 */
package com.cf.flightsearch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.cf.flightsearch.R;
import com.cf.flightsearch.events.ChangeEmailEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.utilites.ViewPagerUtils;
import com.cf.flightsearch.views.CustomEditText;
import com.cf.flightsearch.views.InputValidator;

public class ChangeEmailFragment extends Fragment {

    private View layout;
    private View progressOverlay;

    private CustomEditText emailEdit;

    private InputValidator emailValidator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_email, container, false);
        layout = view.findViewById(R.id.myaccount_email_layout);
        progressOverlay = view.findViewById(R.id.myaccount_email_progress);

        view.findViewById(R.id.myaccount_email_button_cancel).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.myaccount_email_button_send).setOnClickListener(new SendClickListener(this));

        emailValidator = new EmailValidator(this);
        emailEdit = (CustomEditText) view.findViewById(R.id.myaccount_email_edit_email);
        // Gives the keyboard a Done action, which the editor listener attached next receives.
        emailEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        emailEdit.setOnEditorActionListener(new EmailEditorActionListener(this));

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
        // The focused view is read before layout takes focus below, because afterwards it would no
        // longer be the view that owns the keyboard. getView() must be non-null here, so submit
        // only works while the view exists.
        View mCurrentView = getView().findFocus();
        ViewPagerUtils.hideKeyboard(getActivity(), mCurrentView);
        layout.requestFocus();

        if (emailEdit.validate(emailValidator)) {
            // The overlay is shown before the post, and nothing in submit hides it again, so it
            // stays visible until hideProgress is called.
            showProgress();
            EventBus.getInstance().post(new ChangeEmailEvent(emailEdit.getText()));
        }
    }

}
