/*
 * Shows a one-button alert whose title and message come from the arguments that newInstance
 * stores. The title and message fields, the ARG_ keys and OkClickListener come from
 * TripsBaseDialogFragment. The OK button hands the fragment's tag to that listener, so the handler
 * can tell which dialog was answered.
 */
package com.pelratra.android.trips.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppResources;

/**
 * Shows the title and message that a push notification carried when the app was opened from it.
 */
public class TripsInfoDialog extends TripsBaseDialogFragment {

    public static final String TAG = "TripsInfoDialog";

    public TripsInfoDialog() {
    }

    public static TripsInfoDialog newInstance(String title, String message) {
        TripsInfoDialog fragment = new TripsInfoDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The text is read again from the arguments on each creation, so a dialog rebuilt after a
        // configuration change shows the same text. A fragment made with the bare constructor has
        // no arguments here.
        title = getArguments().getString(ARG_TITLE);
        message = getArguments().getString(ARG_MESSAGE);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(AppResources.StringResources.OK, new OkClickListener(getTag()))
                .create();
    }
}
