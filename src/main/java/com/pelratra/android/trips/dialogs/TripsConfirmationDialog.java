package com.pelratra.android.trips.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppResources;

/**
 * Asks to confirm an action: the positive button, labelled with the action, reaches the OK
 * listener and the cancel button the cancel listener, each with the tag the dialog was shown with.
 */
public class TripsConfirmationDialog extends TripsBaseDialogFragment {

    public TripsConfirmationDialog() {
    }

    public static TripsConfirmationDialog newInstance(String title, String message, String action) {
        TripsConfirmationDialog fragment = new TripsConfirmationDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = getArguments().getString(ARG_TITLE);
        message = getArguments().getString(ARG_MESSAGE);
        action = getArguments().getString(ARG_ACTION);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(action, new OkClickListener(getTag()))
                .setNegativeButton(AppResources.StringResources.CANCEL, new CancelClickListener(getTag()))
                .create();
    }
}
