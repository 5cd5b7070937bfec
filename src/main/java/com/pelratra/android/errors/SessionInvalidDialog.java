package com.pelratra.android.errors;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import locator.ServiceLocator;

/**
 * Tells the user that the signed-in session has ended and offers to sign in again. Made by the
 * {@link ErrorDialogFactory}; shown once per fragment manager.
 */
public abstract class SessionInvalidDialog extends DialogFragment {

    private static final String TAG = "SessionInvalidDialog.TAG";

    protected SessionInvalidDialog() {
        // Required
    }

    public static void showWith(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            ((ErrorDialogFactory) ServiceLocator.get(ErrorDialogFactory.class)).generateSessionInvalidDialog().show(fragmentManager, TAG);
        }
    }
}
