/*
 * Shows a fixed disclaimer in a plain AlertDialog with an OK button and a learn-more button. The
 * learn-more button opens a URL from a string resource in whatever app handles ACTION_VIEW. show()
 * adds the dialog under TAG.
 */
package com.pelratra.android.common.uicomponents;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;

public class CubaDisclaimerDialogFragment extends DialogFragment {

    public static final String TAG = "CubaDisclaimerDialogFragment";

    /**
     * Static and needs only Resources, so the same intent can be built without showing the dialog.
     * The URL is read from a localized string resource.
     */
    public static Intent createLearnMoreIntent(Resources resources) {
        Uri learnMoreUrl = Uri.parse(resources.getString(AppResources.StringResources.CUBA_LEARN_MORE_URL));
        return new Intent(Intent.ACTION_VIEW, learnMoreUrl);
    }

    /**
     * Launches the intent only while the fragment still has a context. If no app can handle the
     * link, the ActivityNotFoundException is logged as a warning rather than crashing.
     */
    private void handleLearnMoreClicked(DialogInterface dialog, int which) {

        Intent learnMoreIntent = createLearnMoreIntent(getResources());
        if (getContext() != null) {
            try {
                startActivity(learnMoreIntent);

            } catch (ActivityNotFoundException e) {
                Logger.warn(TAG, e.getMessage(), e);
            }
        }
    }

    private void handleOkClicked(DialogInterface dialog, int which) {
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws once
        // the activity has saved its state.
        dismissAllowingStateLoss();
    }

    public static void show(BaseActivity activity) {
        new CubaDisclaimerDialogFragment()
                .show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(AppResources.StringResources.CUBA_TRAVELER_NOTICE_TITLE)
                .setMessage(AppResources.StringResources.CUBA_TRAVEL_DISCLAIMER)
                .setPositiveButton(AppResources.StringResources.OK, (dialog, which) -> handleOkClicked(dialog, which))
                .setNeutralButton(AppResources.StringResources.CUBA_LEARN_MORE_LABEL, (dialog, which) -> handleLearnMoreClicked(dialog, which))
                .create();
    }
}
