/*
 * Asks for an email address and a can-edit choice and, on OK, passes them to
 * TripsNewTripSharesActivity.addNewTripShare before closing. The OK button's click handling is
 * installed in onStart, after the dialog exists. Because of that, an empty email shows an inline
 * error and leaves the dialog open instead of closing it. The add runs behind the auto-login gate,
 * with callbacks that disable and then re-enable the tapped button.
 */
package com.pelratra.android.account.trips.tripshares;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.business.features.BusinessFeatures;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.data.user.autologin.AutoLoginGateJavaFragmentAdapter;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog.BrandAwareAlertDialogBuilder;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutKt;

import locator.ServiceLocator;

public class TripsNewTripShareAddEmailDialog extends DialogFragment {

    /**
     * Fragment tag used both to show the dialog and to look for one that is already showing.
     */
    private static final String TAG = "TripsNewTripShareAddEmailDialog.TAG";

    private final AutoLoginGateJavaFragmentAdapter autoLoginGate = new AutoLoginGateJavaFragmentAdapter(this);

    private TextInputLayout emailInputLayout;
    private CheckBox canEdit;

    private static TripsNewTripShareAddEmailDialog findWith(FragmentManager fragmentManager) {
        return (TripsNewTripShareAddEmailDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Shows nothing if a dialog with this tag is already in the fragment manager, so a double tap
     * on the add action opens only one dialog.
     */
    public static void showWith(FragmentManager fragmentManager) {
        TripsNewTripShareAddEmailDialog existingDialog = findWith(fragmentManager);
        if (existingDialog == null) {
            TripsNewTripShareAddEmailDialog newUpdateDialog = new TripsNewTripShareAddEmailDialog();
            newUpdateDialog.show(fragmentManager, TAG);
        }
    }

    private View.OnClickListener onPositiveClick = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final String text = TextInputLayoutKt.getText(emailInputLayout);
            // Null or empty text fails TextUtils.isEmpty; whitespace-only text passes and is sent
            // as typed.
            if (TextUtils.isEmpty(text)) {
                emailInputLayout.setError(getString(StringResources.TRIPS_INPUT_EMAIL_EMPTY));
                return;
            }
            // canEdit is read when the gated operation runs; in isPwCTripSharing mode it is false,
            // because the box was unchecked in onCreateDialog.
            autoLoginGate.gateOperation(() -> {
                TripsNewTripSharesActivity activity = (TripsNewTripSharesActivity) getActivity();
                activity.addNewTripShare(text, canEdit.isChecked());
                dismiss();
            }, () -> view.setEnabled(false), () -> view.setEnabled(true));
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View layout = LayoutInflater.from(getContext()).inflate(LayoutIds.trips_new_trip_share_add_email_dialog, null);

        emailInputLayout = layout.findViewById(ViewIds.emailInputLayout);
        canEdit = layout.findViewById(ViewIds.canEdit);
        final BusinessFeatures businessFeatures = ServiceLocator.get(BusinessFeatures.class);
        if (businessFeatures.isPwCTripSharing()){
            //hide the can-edit option; new shares are read-only in this mode
            canEdit.setVisibility(View.GONE);
            canEdit.setChecked(false);
        }
        // The positive button gets a null listener here and its real listener in onStart, because
        // a builder listener would close the dialog on every tap, even with an empty email.
        return new BrandAwareAlertDialogBuilder(getContext())
                .setView(layout)
                .setTitle(StringResources.TRIPS_BOOKING_RECEIPT_SENDER_ADD_EMAIL)
                .setPositiveButton(StringResources.OK, null)
                .setNegativeButton(StringResources.CANCEL, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog can be null when the fragment is not showing as a dialog, so the button is
        // only wired when one exists.
        if (getDialog() != null) {
            final Button button = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
            button.setOnClickListener(onPositiveClick);
        }
    }
}
