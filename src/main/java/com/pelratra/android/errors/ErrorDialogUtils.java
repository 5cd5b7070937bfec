/*
 * Shows a one-button alert for a failed response, choosing the message from the response's type;
 * exception and status-code details appear only in debug mode, and the dialog is handed to the
 * activity as a pending action rather than shown directly.
 */
package com.pelratra.android.errors;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;

import locator.ServiceLocator;

import app.settings.ApplicationSettings;

@Deprecated
public class ErrorDialogUtils {

    public static final String TAG = "ErrorDialogUtils";

    private ErrorDialogUtils() {
    }

    public static void showFailureDialog(BaseActivity activity, Object rsp) {
        // A finishing activity gets no dialog at all.
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);

        if (rsp instanceof String) {
            builder.setMessage((String) rsp);
        } else if (rsp instanceof Exception && applicationSettings.isDebugMode()) {
            Exception exception = (Exception) rsp;
            Logger.warn(TAG, null, exception);
            builder.setMessage(exception.getMessage());
        } else if (rsp instanceof Integer && applicationSettings.isDebugMode()) {
            builder.setMessage("HTTP status code " + rsp);
        } else {
            builder.setMessage(AppResources.StringResources.TRIPS_UNEXPECTED_ERROR);
        }
        builder.setPositiveButton(AppResources.StringResources.OK, null);

        activity.addPendingAction(builder::show);
    }
}
