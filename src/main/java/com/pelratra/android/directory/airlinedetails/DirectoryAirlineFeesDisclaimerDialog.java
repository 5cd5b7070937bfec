/*
 * Shows a one-button alert with the fee disclosure title and disclaimer text, opened through
 * showWith. Showing it under a fixed tag lets showWith skip a second dialog while one is already
 * present, and OK only dismisses it.
 */
package com.pelratra.android.directory.airlinedetails;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;

/**
 * The fee disclosure the airline details screen opens: where the listed fees come from.
 */
public class DirectoryAirlineFeesDisclaimerDialog extends DialogFragment {

    /**
     * The same tag names the shown dialog and is what showWith looks up.
     */
    private static final String TAG = "DirectoryAirlineFeesDisclaimerDialog.TAG";

    public static void showWith(@Nullable final FragmentManager fragmentManager) {
        // A null manager, or one that already holds a fragment under TAG, shows nothing.
        if (fragmentManager != null && fragmentManager.findFragmentByTag(TAG) == null) {
            new DirectoryAirlineFeesDisclaimerDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // The dialog is rebuilt from the string resources whenever the fragment creates it,
        // recreation included; a null button listener leaves only the default dismiss.
        return new AlertDialog.Builder(requireContext())
                .setTitle(AppResources.StringResources.DIRECTORY_FEE_DISCLOSURE)
                .setMessage(AppResources.StringResources.DIRECTORY_FEE_DISCLAIMER)
                .setPositiveButton(AppResources.StringResources.OK, null)
                .create();
    }
}
