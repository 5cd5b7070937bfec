package com.pelratra.android.trips.events.editing;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog.BrandAwareAlertDialogBuilder;

/**
 * Warns, before an edit of a booked or receipt-read event is saved, that the edit changes the trip
 * only and not the booking. The host activity implements Listener and saves on confirmation.
 */
public class SaveDisclaimerDialog extends DialogFragment {

    private static final String TAG = "SaveDisclaimerDialog.TAG";

    public interface Listener {
        void onSaveDisclaimerDialogConfirmed();
    }

    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            new SaveDisclaimerDialog().show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BrandAwareAlertDialogBuilder(requireContext())
                .setTitle(StringResources.TRIPS_EDITING_SAVE_DISCLAIMER_TITLE)
                .setMessage(StringResources.TRIPS_EDITING_SAVE_DISCLAIMER_MESSAGE)
                .setNegativeButton(StringResources.CANCEL, null)
                .setPositiveButton(StringResources.OK, (dialog, which) -> ((Listener) requireActivity()).onSaveDisclaimerDialogConfirmed())
                .create();
    }
}
