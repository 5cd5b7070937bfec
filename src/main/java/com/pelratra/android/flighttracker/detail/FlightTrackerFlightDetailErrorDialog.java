/*
 * showDialog puts the message in the fragment's arguments, where it survives recreation, and turns
 * off cancelling, so back and outside taps do nothing. The Close button is the only way out, and
 * it finishes the activity.
 */
package com.pelratra.android.flighttracker.detail;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Tells that the tracked flight could not be loaded. The flight details screen has nothing to show
 * then, so closing the dialog closes the screen.
 */
public class FlightTrackerFlightDetailErrorDialog extends DialogFragment {

    /**
     * A fixed tag: each call adds a new fragment under the same tag.
     */
    private static final String TAG = "FlightTrackerFlightDetailErrorDialog.TAG";

    private static final String KEY_MESSAGE = "FlightTrackerFlightDetailErrorDialog.KEY_MESSAGE";

    public static void showDialog(FragmentManager fragmentManager, String message) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);

        FlightTrackerFlightDetailErrorDialog fragment = new FlightTrackerFlightDetailErrorDialog();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is taken once here, so the button's lambda finishes the activity this
        // dialog was built in without calling requireActivity again after detaching.
        FragmentActivity activity = requireActivity();
        return new AlertDialog.Builder(activity)
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton(com.pelratra.android.R.string.CLOSE, (dialog, which) -> activity.finish())
                .create();
    }
}
