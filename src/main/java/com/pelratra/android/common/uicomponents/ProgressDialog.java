/*
 * Shows an indeterminate spinner dialog with a message, and later finds and closes it through the
 * same fragment manager. show puts the message in the fragment arguments and registers the
 * fragment under a fixed tag. onCreateDialog reads the message back, and the dismiss methods look
 * the tag up again. Keeping the message in the arguments rather than in a field lets it survive
 * the fragment being recreated.
 */
package com.pelratra.android.common.uicomponents;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A waiting dialog with a message, shown and found again under its class's simple name.
 */
public class ProgressDialog extends DialogFragment {

    private static final String TAG = ProgressDialog.class.getSimpleName();
    private static final String KEY_MESSAGE = "ProgressDialog.KEY_MESSAGE";

    public static ProgressDialog show(String message, FragmentManager fragmentManager) {
        // Defaults to cancelable, so the user can cancel the dialog.
        return show(message, true, fragmentManager);
    }

    public static ProgressDialog show(String message, boolean cancelable, FragmentManager fragmentManager) {
        ProgressDialog dialog = new ProgressDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    /**
     * Dismisses the dialog shown through this fragment manager; false when none is shown.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        ProgressDialog dialog = find(fragmentManager);
        if (dialog == null) return false;
        dialog.dismiss();
        return true;
    }

    /**
     * For use after the host has saved its state, when a plain dismiss would throw; the dismissal
     * may be lost if that state is restored.
     */
    public static boolean dismissAllowingStateLoss(FragmentManager fragmentManager) {
        ProgressDialog dialog = find(fragmentManager);
        if (dialog == null) return false;
        dialog.dismissAllowingStateLoss();
        return true;
    }

    @Nullable
    private static ProgressDialog find(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) return null;
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // The tag lookup may return some other fragment under the same tag, and the type check
        // makes that case count as no dialog.
        return fragment instanceof ProgressDialog ? (ProgressDialog) fragment : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(requireContext());
        dialog.setIndeterminate(true);
        dialog.setMessage(requireArguments().getString(KEY_MESSAGE));
        return dialog;
    }
}
