package com.pelratra.android.common.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Use this to show simple error dialogs where all that the user has to do is click the [Close]
 * button. The [Close] button triggers {@link android.app.Activity#finish()}.
 */
public class FinishActivityDialogFragment extends DialogFragment {

    private static final String TAG = "FinishActivityDialogFragment.TAG";

    private static final String KEY_ERROR_STRING_ID = "FinishActivityDialogFragment.KEY_ERROR_STRING_ID";

    /**
     * Shows this fragment.
     */
    public static void showDialog(FragmentManager fragmentManager, int messageStringRes) {
        Bundle args = new Bundle();
        args.putInt(KEY_ERROR_STRING_ID, messageStringRes);

        FinishActivityDialogFragment fragment = new FinishActivityDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects the arguments set by showDialog.
        FragmentActivity activity = getActivity();

        return new AlertDialog.Builder(activity)
                .setMessage(getArguments().getInt(KEY_ERROR_STRING_ID))
                .setPositiveButton(com.pelratra.android.R.string.CLOSE, (dialog, which) -> activity.finish()).create();
    }
}
