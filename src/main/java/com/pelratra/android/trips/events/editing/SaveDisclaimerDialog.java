package com.pelratra.android.trips.events.editing;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;

/**
 * Asked once per trip before an event that came from a booking or a forwarded email is saved
 * with the user's changes. Confirming tells the host activity, which must be a Listener.
 */
public class SaveDisclaimerDialog extends DialogFragment {

    public static final String TAG = "SaveDisclaimerDialog";

    public interface Listener {
        void onSaveDisclaimerDialogConfirmed();
    }

    public static void show(FragmentManager fragmentManager) {
        new SaveDisclaimerDialog().show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(AppResources.StringResources.TRIPS_EVENT_EDIT_SAVE_DISCLAIMER_TITLE)
                .setMessage(AppResources.StringResources.TRIPS_EVENT_EDIT_SAVE_DISCLAIMER_MESSAGE)
                .setPositiveButton(AppResources.StringResources.OK,
                        (dialog, which) -> ((Listener) requireActivity()).onSaveDisclaimerDialogConfirmed())
                .setNegativeButton(AppResources.StringResources.CANCEL, null)
                .create();
    }
}
