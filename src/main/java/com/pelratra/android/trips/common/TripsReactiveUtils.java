/*
 * Turns an error from a trips request into user feedback: it logs the error, shows a no-connection
 * dialog for network failures, queues an error dialog on the activity for trips and session
 * errors, and rethrows anything else.
 */
package com.pelratra.android.trips.common;

import app.network2.NetworkErrors;

import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.session.SessionException;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.dialogs.TripsErrorDialog;

public final class TripsReactiveUtils {

    private TripsReactiveUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void checkApiRetrofitErrorOrThrow(final BaseActivity baseActivity, Throwable error) {
        Logger.error(null, "TripsReactiveUtils: checkApiRetrofitErrorOrThrow", error);

        // The network check comes first, so a network error gets the no-connection dialog whatever
        // its type.
        if (NetworkErrors.isRetrofitOrNetworkError(error)) {
            baseActivity.showNoInternetDialog();
        } else if (error instanceof TripsException) {
            final TripsException tripsException = (TripsException) error;
            // The dialog is queued through addPendingAction rather than shown at once; its text is
            // the exception's message, or the unexpected-error string when the message is empty.
            baseActivity.addPendingAction(() -> TripsErrorDialog.newInstance(
                    baseActivity.getString(AppResources.StringResources.TRIPS_ERROR_TITLE),
                    tripsException.getDisplayMessage(baseActivity, AppResources.StringResources.TRIPS_UNEXPECTED_ERROR))
                    .show(baseActivity.getSupportFragmentManager(), "TripsErrorDialogFragment"));
        } else if (error instanceof SessionException) {
            // Session errors always show the generic unexpected-error text, never the exception's
            // message.
            baseActivity.addPendingAction(() -> TripsErrorDialog.newInstance(
                    baseActivity.getString(AppResources.StringResources.TRIPS_ERROR_TITLE),
                    baseActivity.getString(AppResources.StringResources.TRIPS_UNEXPECTED_ERROR))
                    .show(baseActivity.getSupportFragmentManager(), "TripsErrorDialogFragment"));
        } else {
            // Any other error goes back to the caller wrapped in a RuntimeException, with the
            // original as its cause.
            throw new RuntimeException("TripsReactiveUtils: re-throwing unknown error", error);
        }
    }
}
