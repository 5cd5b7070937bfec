/*
 * Dialog fragment that asks for one email address to add as a booking receipt sender. showWith
 * creates it only if no fragment with its tag is already present, so repeated requests show a
 * single dialog. onCreateDialog gives the positive button a null listener, and onStart then
 * installs onPositiveClick on that button, so an empty input shows an error instead of closing. A
 * non-empty address is handed, inside the auto-login gate, to the hosting
 * TripsBookingReceiptSendersActivity, and the dialog then dismisses itself.
 */
package com.pelratra.android.account.trips.bookingreceiptsenders;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.data.user.autologin.AutoLoginGateJavaFragmentAdapter;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutKt;

public class TripsBookingReceiptSenderAddEmailDialog extends DialogFragment {

    private static final String TAG = "TripsBookingReceiptSenderAddEmailDialog.TAG";

    private final AutoLoginGateJavaFragmentAdapter autoLoginGate = new AutoLoginGateJavaFragmentAdapter(this);
    /**
     * Assigned in onCreateDialog, before onStart attaches the click handler that reads it.
     */
    private TextInputLayout emailInputLayout;

    private View.OnClickListener onPositiveClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final String email = TextInputLayoutKt.getText(emailInputLayout);
            // TextUtils.isEmpty rejects null and "", but an address made only of spaces counts as
            // non-empty and is submitted.
            if (TextUtils.isEmpty(email)) {
                emailInputLayout.setError(getString(StringResources.TRIPS_INPUT_EMAIL_EMPTY));
            } else {
                autoLoginGate.gateOperation(() -> {
                    // The host must be a TripsBookingReceiptSendersActivity, because the cast is
                    // unchecked.
                    final TripsBookingReceiptSendersActivity activity = (TripsBookingReceiptSendersActivity) getActivity();
                    activity.addSender(email);
                    // Dismissal happens inside the gated block and after the sender has been
                    // handed over, so the dialog stays open until that operation runs.
                    dismiss();
                });
            }
        }
    };

    private static TripsBookingReceiptSenderAddEmailDialog findWith(FragmentManager fragmentManager) {
        return (TripsBookingReceiptSenderAddEmailDialog) fragmentManager.findFragmentByTag(TAG);
    }

    //region Static constructor
    public static void showWith(FragmentManager fragmentManager) {
        if (findWith(fragmentManager) == null) {
            new TripsBookingReceiptSenderAddEmailDialog().show(fragmentManager, TAG);
        }
    }
    //endregion

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null parent leaves the view unattached; the dialog takes it through
        // setView.
        View view = inflater.inflate(LayoutIds.trips_booking_receipt_sender_add_email_dialog, null);
        emailInputLayout = (TextInputLayout) view.findViewById(ViewIds.emailInputLayout);

        return new BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(getContext())
            .setView(view)
            .setTitle(StringResources.TRIPS_BOOKING_RECEIPT_SENDER_ADD_EMAIL)
            .setPositiveButton(StringResources.OK, null)
            .setNegativeButton(StringResources.CANCEL, null)
            .create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, which creates its buttons, so getButton below has to run
        // after this call.
        super.onStart();
        // Own click handler keeps the dialog open when the input is empty
        if (getDialog() != null) {
            ((AlertDialog) getDialog())
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(onPositiveClick);
        }
    }
}
