/*
 * Screen for changing the password, with a current-password field and a new-password field, each
 * checked by its own validator, plus a progress overlay. onCreateView wires a text watcher on the
 * new field and a PasswordValidationTextView. submit hides the keyboard and runs both validators.
 * When both pass, it shows the overlay and posts a ChangePasswordEvent with the current text and
 * then the new text. Bus registration lasts from onResume to onPause.
 */
package com.cf.flightsearch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cf.flightsearch.R;
import com.cf.flightsearch.events.ChangePasswordEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.utilites.ViewPagerUtils;
import com.cf.flightsearch.views.CustomEditText;
import com.cf.flightsearch.views.InputValidator;
import com.cf.flightsearch.views.PasswordValidationTextView;

public class ChangePasswordFragment extends Fragment {

    private View layout;
    private View progressOverlay;

    private CustomEditText currentPasswordEdit;
    private CustomEditText newPasswordEdit;
    PasswordValidationTextView validationTextView;

    private InputValidator currentPasswordValidator;
    private InputValidator newPasswordValidator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        layout = view.findViewById(R.id.change_password_layout);
        progressOverlay = view.findViewById(R.id.change_password_progress_overlay);

        view.findViewById(R.id.change_password_button_cancel).setOnClickListener(new CancelPasswordClickListener(this));
        view.findViewById(R.id.change_password_button_save).setOnClickListener(new SavePasswordClickListener(this));

        currentPasswordEdit = (CustomEditText) view.findViewById(R.id.change_password_edit_current);
        // The current password is entered with setShowPassword(false), while the new one gets
        // setShowPassword(true). The text watcher below is attached to the new field only.
        currentPasswordEdit.setShowPassword(false);
        validationTextView = (PasswordValidationTextView)view.findViewById(R.id.change_password_text_validation);
        newPasswordEdit = (CustomEditText) view.findViewById(R.id.change_password_edit_new);
        newPasswordEdit.setShowPassword(true);
        newPasswordEdit.addTextWatcher(new NewPasswordTextWatcher(this));

        currentPasswordValidator = new CurrentPasswordValidator(this);
        newPasswordValidator = new NewPasswordValidator(this);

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
        View mCurrentView = getView().findFocus();
        ViewPagerUtils.hideKeyboard(getActivity(), mCurrentView);
        // Focus is read first and then moved to layout, and getView() must be non-null at this
        // point.
        layout.requestFocus();

        if (validateFields()) {
            showProgress();
            EventBus.getInstance().post(new ChangePasswordEvent(currentPasswordEdit.getText(), newPasswordEdit.getText()));
        }
    }

    private boolean validateFields() {
        // Both validate calls run into separate variables before they are combined, so the
        // new-password field is still checked when the current one fails. A direct && would skip
        // the second call.
        boolean currentValid = currentPasswordEdit.validate(currentPasswordValidator);
        boolean newValid = newPasswordEdit.validate(newPasswordValidator);
        return currentValid && newValid;
    }

}
