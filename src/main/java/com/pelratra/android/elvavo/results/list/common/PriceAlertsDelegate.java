/*
 * Shows snackbar feedback for creating and removing price alerts on behalf of an activity, which
 * must implement PriceAlertsCallbacks so retry buttons can call back into it. Failure snackbars
 * offer a retry action only while retryCount is below RETRY_LIMIT; each tap retries and raises the
 * count, and after that a timed snackbar without an action is shown. The count lives in this
 * object, so the host calls saveInstanceState and restoreInstanceState to keep it and
 * resetRetryCount to allow retries again.
 */
package com.pelratra.android.elvavo.results.list.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.pelratra.android.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.userprompts.TormeDexPrompts;

import locator.ServiceLocator;
import app.settings.ApplicationSettings;

@SuppressWarnings("WeakerAccess")
public class PriceAlertsDelegate {

    /**
     * Bundle key for retryCount, so the limit still holds after the activity is recreated.
     */
    private static final String KEY_RETRY_COUNT = "PriceAlertsDelegate.KEY_RETRY_COUNT";

    /**
     * With a limit of 1, a failure offers one retry, and a failure after that retry shows no retry
     * button.
     */
    private static final int RETRY_LIMIT = 1;

    private final PriceAlertsCallbacks callbacks;
    private ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);

    private View searchResultsFrame;
    private int retryCount;

    public interface PriceAlertsCallbacks {

        void retryCreatePriceAlert();

        void retryDeletePriceAlert(String dossierId);
    }

    public PriceAlertsDelegate(Activity activity) {
        // The cast throws ClassCastException when the activity does not implement
        // PriceAlertsCallbacks.
        callbacks = (PriceAlertsCallbacks) activity;
        searchResultsFrame = activity.findViewById(R.id.searchResultsFrame);
        retryCount = 0;
    }

    private void showRetrySnackbar(int stringId, View.OnClickListener onClickListener, View view) {
        Snackbar snackbar;

        // Below the limit the snackbar stays until dismissed or acted on and carries the retry
        // action; at or above it, it shows for the configured long time with no action.
        if (retryCount < RETRY_LIMIT) {
            snackbar = Snackbar.make(view, stringId, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.WATCHLIST_TRY_AGAIN_BUTTON, onClickListener);
        } else {
            snackbar = Snackbar.make(view, stringId, applicationSettings.getLongSnackbarTime());
        }

        snackbar.show();
    }

    private void showSuccessSnackbarWithNotificationAction(CharSequence message, View view, Context context) {
        int stringId = R.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS;
        Snackbar.make(view, message, applicationSettings.getLongSnackbarTime())
                .setAction(stringId, clickedView -> context.startActivity(new Intent(context, PriceAlertListActivity.class)))
                .show();
    }

    public void handleAlertSaved(CharSequence successMessage, View anchorView, Context context) {
        BaseActivity activity = ContextUtils.castContextTo(context, BaseActivity.class);

        // The success snackbar's action starts the price alert list from the given context; the
        // prompt helper then decides whether to show its prompt.
        showSuccessSnackbarWithNotificationAction(successMessage, anchorView, context);

        TormeDexPrompts.showTormeDexPromptFromSavingSearchIfNeeded(activity);
    }

    public void resetRetryCount() {
        retryCount = 0;
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, and a null bundle leaves the current count
            // unchanged.
            retryCount = savedInstanceState.getInt(KEY_RETRY_COUNT);
        }
    }

    public void saveInstanceState(Bundle outState) {
        outState.putInt(KEY_RETRY_COUNT, retryCount);
    }

    public void setSearchResultsFrame(View searchResultsFrame) {
        this.searchResultsFrame = searchResultsFrame;
    }

    public void showRemovalSuccessSnackbar() {
        showSnackbarMessage(PriceAlertMessage.REMOVED.getMessage());
    }

    public void showRetryCreatePriceAlertSnackbar(View view) {
        showRetrySnackbar(PriceAlertMessage.SAVED_ERROR.getMessage(), (clickedView) -> {
            callbacks.retryCreatePriceAlert();
            retryCount++;
        }, view);
    }

    public void showRetryRemovePriceAlertSnackbar(String dossierId, View view) {
        showRetrySnackbar(PriceAlertMessage.REMOVED_ERROR.getMessage(), (clickedView) -> {
            callbacks.retryDeletePriceAlert(dossierId);
            retryCount++;
        }, view);
    }

    public void showSnackbarMessage(int stringId) {
        Snackbar.make(searchResultsFrame, stringId, applicationSettings.getLongSnackbarTime()).show();
    }
}
