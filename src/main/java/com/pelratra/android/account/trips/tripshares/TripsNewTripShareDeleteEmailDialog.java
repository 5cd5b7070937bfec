/*
 * Confirms removal of one trip share, with the email carried in the fragment arguments so it
 * survives recreation. The positive and negative buttons both call deleteNewTripShare on
 * TripsNewTripSharesActivity behind the auto-login gate. They differ only in the canEdit flag
 * passed: false for positive and true for negative. The neutral button just closes the dialog.
 */
package com.pelratra.android.account.trips.tripshares;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.common.data.user.autologin.AutoLoginGateJavaFragmentAdapter;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog.BrandAwareAlertDialogBuilder;

public class TripsNewTripShareDeleteEmailDialog extends DialogFragment {

    private static final String KEY_EMAIL = "TripsNewTripShareDeleteEmailDialog.KEY_EMAIL";

    private static final String TAG = "TripsNewTripShareDeleteEmailDialog.TAG";

    private final AutoLoginGateJavaFragmentAdapter autoLoginGate = new AutoLoginGateJavaFragmentAdapter(this);

    private static TripsNewTripShareDeleteEmailDialog findWith(FragmentManager fragmentManager) {
        return (TripsNewTripShareDeleteEmailDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Does nothing if a dialog with this tag already exists, so repeated delete taps open one
     * dialog, and the email from a later tap is dropped.
     */
    public static void showWith(FragmentManager fragmentManager, String emailAddress) {
        TripsNewTripShareDeleteEmailDialog existingDialog = findWith(fragmentManager);
        if (existingDialog == null) {
            Bundle args = new Bundle();
            args.putString(KEY_EMAIL, emailAddress);

            TripsNewTripShareDeleteEmailDialog newUpdateDialog = new TripsNewTripShareDeleteEmailDialog();
            newUpdateDialog.setArguments(args);
            newUpdateDialog.show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the email that showWith stored; the same value fills the title, the message and
        // both delete actions.
        String emailAddress = getArguments().getString(KEY_EMAIL);

        AlertDialog.Builder builder = new BrandAwareAlertDialogBuilder(getActivity());
        builder.setTitle(getString(StringResources.TRIPS_REMOVE_TRIP_SHARE_DIALOG_TITLE, emailAddress));
        builder.setMessage(getString(StringResources.TRIPS_REMOVE_TRIP_SHARE_DIALOG_BODY, emailAddress));
        builder.setPositiveButton(StringResources.TRIPS_REMOVE_TRIP_SHARE_DIALOG_BUTTON_YES, (dialogInterface, i) -> deleteEmail(emailAddress, false));
        builder.setNegativeButton(StringResources.TRIPS_REMOVE_TRIP_SHARE_DIALOG_BUTTON_NO, (dialogInterface, which) -> deleteEmail(emailAddress, true));
        builder.setNeutralButton(StringResources.CANCEL, null);

        return builder.create();
    }

    /**
     * The activity is looked up when the gated operation runs, and the activity gates the network
     * call a second time.
     */
    private void deleteEmail(final String emailAddress, final boolean canEdit) {
        autoLoginGate.gateOperation(() -> ((TripsNewTripSharesActivity) getActivity()).deleteNewTripShare(emailAddress, canEdit));
    }
}
