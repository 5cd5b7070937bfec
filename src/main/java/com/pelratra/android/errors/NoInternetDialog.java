package com.pelratra.android.errors;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import locator.ServiceLocator;

/**
 * Tells the user that the device is offline, with a way to the network settings where the device
 * has one. Made by the {@link ErrorDialogFactory}; shown once per fragment manager.
 */
public abstract class NoInternetDialog extends DialogFragment {

    private static final String TAG = "NoInternetDialog.TAG";
    private static final String ARG_FINISH_ACTIVITY_ON_CLOSE = "NoInternetDialog.ARG_FINISH_ACTIVITY_ON_CLOSE";

    protected NoInternetDialog() {
        // Required
    }

    public static void showWith(FragmentManager fragmentManager) {
        showWith(fragmentManager, false);
    }

    /**
     * Shows the dialog unless one is already shown there.
     *
     * @param finishActivityOnClose finishes the activity when the user cancels the dialog (back key)
     */
    public static void showWith(FragmentManager fragmentManager, boolean finishActivityOnClose) {
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        final NoInternetDialog dialog = ((ErrorDialogFactory) ServiceLocator.get(ErrorDialogFactory.class)).generateNoInternetDialog();
        final Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_FINISH_ACTIVITY_ON_CLOSE, finishActivityOnClose);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * The screen of the device's network settings.
     */
    protected final Intent settingsIntent() {
        return new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    }

    /**
     * Whether the device has a screen that {@link #settingsIntent()} opens.
     */
    protected final boolean hasSettings() {
        return settingsIntent().resolveActivity(requireContext().getPackageManager()) != null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        final Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean(ARG_FINISH_ACTIVITY_ON_CLOSE)) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
