/*
 * Tracks the saved state of one search result and sends save, unsave, saved-check and saved-list
 * requests through a SaveForLaterNetworkFragment, which reports back through the Callbacks methods
 * implemented here. searchId, resultId, resultPosition and the three-state isSaved are shared
 * state: requests read them, and responses update isSaved and then call the
 * onSaveForLaterStateChanged hook. A save that needs a login first is tracked by two flags: set
 * the pending flag before login, promote it with handleLoggingInToSaveResult, then consume it once
 * with saveIfPostLogin or shouldSaveAfterLogin. Results show as snackbars, built here or through
 * the hosting activity when it implements SaveForLaterActivity.
 */
package com.pelratra.android.elvavo.results.details.common;

import kotlin.Unit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.functions.VoidAction;
import app.settings.ApplicationSettings;
import app.user2.CurrentUser;
import app.user2.CurrentUserViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.util.BundleUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.trips.TripDetailsIntentBuilder;
import com.pelratra.android.trips.model.ProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.userprompts.TormeDexPrompts;

import java.time.LocalDate;

import explore.search.SavedResultTracker;
import locator.ServiceLocator;
import analytics.AnalyticsEvent;
import tracking.TrackingType;

public abstract class SaveForLaterDelegate implements SaveForLaterNetworkFragment.Callbacks {

    /**
     * Bundle keys shared by saveInstanceState and restoreInstanceState; both methods must use the
     * same constant for each field.
     */
    private static final String KEY_SEARCH_ID = "SaveForLaterDelegate.KEY_SEARCH_ID";
    private static final String KEY_RESULT_ID = "SaveForLaterDelegate.KEY_RESULT_ID";
    private static final String KEY_RESULT_POSITION = "saveForLaterDelegate.KEY_RESULT_POSITION";
    private static final String KEY_IS_SAVED = "SaveForLaterDelegate.KEY_IS_SAVED";
    private static final String KEY_IS_LOGGING_IN_TO_SAVE_RESULT = "SaveForLaterDelegate.KEY_IS_LOGGING_IN_TO_SAVE_RESULT";
    private static final String KEY_LOGGED_IN_TO_SAVE_RESULT = "SaveForLaterDelegate.KEY_LOGGED_IN_TO_SAVE_RESULT";

    /**
     * Analytics action names passed to trackEvent. The two retry actions are sent from the retry
     * snackbars below; the protected ones stay visible to subclasses.
     */
    private static final String ACTION_RETRY_SAVE = "retry-save-item";
    private static final String ACTION_RETRY_UNSAVE = "retry-delete-item";
    protected static final String ACTION_SAVE = "save-item";
    protected static final String ACTION_UNSAVE = "delete-item";

    protected final BaseActivity activity;
    /**
     * Null until setNetworkFragment is called. getSavedResultsForProduct falls back to an empty
     * response when it is null, while the other request methods expect it to be set.
     */
    @Nullable
    protected SaveForLaterNetworkFragment networkFragment;
    /**
     * Parent view for the snackbars built with the stored root; snackbarAnchor is the view they
     * are placed above.
     */
    @Nullable
    private View snackbarRoot;
    @Nullable
    private View snackbarAnchor;

    @Nullable
    protected String searchId;
    @Nullable
    protected String resultId;
    @Nullable
    protected Integer resultPosition;

    /**
     * Three states: true or false once known, and null while unknown. checkIsResultSaved queries
     * the server only in the null state.
     */
    @Nullable
    protected Boolean isSaved;

    /**
     * True from setLoggingInToSaveResult until handleLoggingInToSaveResult or onActivityResult
     * clears it.
     */
    protected boolean isLoggingInToSaveResult;
    /**
     * Set only when a login started for saving has completed. saveIfPostLogin and
     * shouldSaveAfterLogin each clear it when they read it.
     */
    private boolean loggedInToSaveResult;
    /**
     * Null when the delegate was built without an activity; price alert tracking is then skipped.
     */
    @Nullable
    private LannenexActivityInfo activityInfo;
    /**
     * Services are looked up once, at construction.
     */
    private final CurrentUserViewModel userLiveData = ServiceLocator.get(CurrentUserViewModel.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    private final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
    private final TripDetailsIntentBuilder tripDetailsIntentBuilder = ServiceLocator.get(TripDetailsIntentBuilder.class);
    private SavedResultTracker lannenexWatchlistTracker = ServiceLocator.get(SavedResultTracker.class);

    public SaveForLaterDelegate(BaseActivity activity) {
        this.activity = activity;
        this.networkFragment = null;
        this.snackbarRoot = null;
        this.snackbarAnchor = null;
        this.searchId = null;
        this.resultId = null;
        this.resultPosition = null;
        this.isSaved = null;
        this.isLoggingInToSaveResult = false;
        this.loggedInToSaveResult = false;
        this.activityInfo = activity != null ? ServiceLocator.get(LannenexActivityInfoExtractor.class).extractActivityInfo(activity) : null;
    }

    /**
     * Every caller checks the result for null and skips the activity callback when the host does
     * not implement SaveForLaterActivity.
     */
    private SaveForLaterActivity getSFLActivity() {
        return ContextUtils.castContextTo(activity, SaveForLaterActivity.class);
    }

    private void trackPriceAlertEvent(boolean isSaved, String resultId, @Nullable Integer resultPosition) {
        if (activityInfo != null) {
            lannenexWatchlistTracker.trackSavedResultToggled(activityInfo, isSaved, resultId, resultPosition);
        }
    }

    /**
     * Queries only when both ids are known and the state is unknown, so calls after a successful
     * answer do nothing. After an error, isSaved is reset to null and the next call queries again.
     */
    public void checkIsResultSaved() {
        if (searchId != null && resultId != null && isSaved == null) {
            networkFragment.checkIsResultSaved(searchId, resultId);
        }
    }

    /**
     * Unsave by list position; the overload below unsaves by unique id. lastPosition is passed
     * through unchanged in both.
     */
    void unsaveResultAtPosition(String searchId, int resultPosition, Integer lastPosition) {
        networkFragment.unsaveResult(searchId, resultPosition, lastPosition);
    }

    void unsaveResultById(String searchId, String uniqueId, Integer lastPosition) {
        networkFragment.unsaveResult(searchId, uniqueId, lastPosition);
    }

    @Nullable
    public String getResultId() {
        return resultId;
    }

    public Integer getResultPosition() {
        return resultPosition;
    }

    /**
     * With freemium saving off and no signed-in user (for example, getValue returns null), or with
     * no network fragment, the empty response is handled locally and no request is sent.
     */
    public void getSavedResultsForProduct(ProductType productType, LocalDate startDate, LocalDate endDate) {
        boolean isFreemiumSavingEnabled = appConfig.Feature_Freemium_Saving();
        CurrentUser currentUser = userLiveData.getValue();
        if (networkFragment == null || (!isFreemiumSavingEnabled && (currentUser == null || !currentUser.isSignedIn()))) {
            handleGetSavedResultsResponse(GetSavedResponse.createEmptyResponse());
        } else {
            networkFragment.getSavedResultsForProduct(productType, startDate, endDate);
        }
    }

    @Nullable
    public String getSearchId() {
        return searchId;
    }

    /**
     * A result id is required; without one the failure is logged and routed to
     * handleSaveResultError, which offers a retry through the host activity.
     */
    protected void saveResult() {
        if (resultId != null) {
            networkFragment.saveResult(searchId, resultId, resultPosition);
        } else {
            Logger.error("SaveForLaterDelegate", "saveResult: resultId is null", null);
            handleSaveResultError(resultPosition);
        }
    }

    /**
     * Same as saveResult() but also sends the chosen provider code and price id.
     */
    protected void saveResult(String providerCode, String priceId) {
        if (resultId != null) {
            networkFragment.saveResult(searchId, resultId, providerCode, priceId, resultPosition);
        } else {
            Logger.error("SaveForLaterDelegate", "saveResult: resultId is null", null);
            handleSaveResultError(resultPosition);
        }
    }

    /**
     * Empty here; subclasses can override it to react to the outcome.
     */
    @Override
    public void handleGetSavedResultsError() {
        // nothing to do
    }

    @Override
    public void handleGetSavedResultsResponse(GetSavedResponse response) {
        // nothing to do
    }

    @Override
    public void handleIsResultSavedError() {
        // The saved state is unknown after an error
        isSaved = null;
    }

    /**
     * Success takes the server's value, a logged-out failure counts as not saved, and any other
     * failure leaves the state unknown. The hook runs in all three cases.
     */
    @Override
    public void handleIsResultSavedResponse(SavedResultResponse response) {
        if (response.isSuccess()) {
            isSaved = response.isSaved();
        } else if (response.isLoggedOutFailure()) {
            isSaved = false;
        } else {
            isSaved = null;
        }
        onSaveForLaterStateChanged();
    }

    /**
     * Only a login that was started for saving is promoted, so an unrelated login never triggers a
     * save.
     */
    public void handleLoggingInToSaveResult() {
        if (isLoggingInToSaveResult) {
            isLoggingInToSaveResult = false;
            loggedInToSaveResult = true;
        }
    }

    /**
     * Shows nothing when the host does not implement SaveForLaterActivity.
     */
    @Override
    public void handleSaveResultError(Integer resultPosition) {
        SaveForLaterActivity sflActivity = getSFLActivity();
        if (sflActivity != null) {
            sflActivity.showRetrySaveResultSnackbar();
        }
    }

    /**
     * isSaved is updated before the hook runs, so the hook sees the new state. On failure the
     * state is left as it was and a retry is offered.
     */
    @Override
    public void handleSaveResultResponse(final TripSummariesAndDetailsResponse response, String resultId, @Nullable Integer resultPosition) {
        SaveForLaterActivity sflActivity = getSFLActivity();
        if (response.isSuccess()) {
            trackPriceAlertEvent(true, resultId, resultPosition);

            isSaved = true;
            onSaveForLaterStateChanged();
            if (sflActivity != null) {
                sflActivity.showSavedSuccessSnackbar(response);
            }

            TormeDexPrompts.showTormeDexPromptFromSavingResultIfNeeded(activity);
        } else if (sflActivity != null) {
            sflActivity.showRetrySaveResultSnackbar();
        }
    }

    @Override
    public void handleUnsaveResultError(Integer resultPosition) {
        SaveForLaterActivity sflActivity = getSFLActivity();
        if (sflActivity != null) {
            sflActivity.showRetryRemoveResultSnackbar();
        }
    }

    /**
     * Mirror of the save handler: on success it tracks the toggle as false and marks the result
     * unsaved.
     */
    @Override
    public void handleUnsaveResultResponse(final TripSummariesAndDetailsResponse response, String resultId, @Nullable Integer resultPosition) {
        SaveForLaterActivity sflActivity = getSFLActivity();
        if (response.isSuccess()) {
            trackPriceAlertEvent(false, resultId, resultPosition);

            isSaved = false;
            onSaveForLaterStateChanged();
            if (sflActivity != null) {
                sflActivity.showRemovedSuccessSnackbar(response);
            }
        } else if (sflActivity != null) {
            sflActivity.showRetryRemoveResultSnackbar();
        }
    }

    public boolean isLoggingInToSaveResult() {
        return isLoggingInToSaveResult;
    }

    /**
     * If this runs before handleLoggingInToSaveResult, that method finds no pending login and no
     * save follows.
     */
    public void onActivityResult() {
        isLoggingInToSaveResult = false;
    }

    protected void onSaveForLaterStateChanged() {
        // do nothing by default
    }

    /**
     * A null bundle leaves every field unchanged. isSaved is read with the BundleUtils counterpart
     * of the writer used in saveInstanceState.
     */
    void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            searchId = savedInstanceState.getString(KEY_SEARCH_ID);
            resultId = savedInstanceState.getString(KEY_RESULT_ID);
            // the position is only stored when it was set
            resultPosition = savedInstanceState.containsKey(KEY_RESULT_POSITION) ? Integer.valueOf(savedInstanceState.getInt(KEY_RESULT_POSITION)) : null;
            isSaved = BundleUtils.getBooleanObject(savedInstanceState, KEY_IS_SAVED);
            isLoggingInToSaveResult = savedInstanceState.getBoolean(KEY_IS_LOGGING_IN_TO_SAVE_RESULT);
            loggedInToSaveResult = savedInstanceState.getBoolean(KEY_LOGGED_IN_TO_SAVE_RESULT);
        }
    }

    /**
     * The flag is cleared before saving, so a second call cannot save the same result twice.
     */
    public void saveIfPostLogin() {
        if (loggedInToSaveResult) {
            loggedInToSaveResult = false;
            saveResult();
        }
    }

    /**
     * The position is written only when set, so a restore can tell an absent position from
     * position 0.
     */
    void saveInstanceState(Bundle outState) {
        outState.putString(KEY_SEARCH_ID, searchId);
        outState.putString(KEY_RESULT_ID, resultId);
        if (resultPosition != null) {
            outState.putInt(KEY_RESULT_POSITION, resultPosition);
        }
        BundleUtils.putBooleanObject(outState, KEY_IS_SAVED, isSaved);
        outState.putBoolean(KEY_IS_LOGGING_IN_TO_SAVE_RESULT, isLoggingInToSaveResult);
        outState.putBoolean(KEY_LOGGED_IN_TO_SAVE_RESULT, loggedInToSaveResult);
    }

    public void setLoggingInToSaveResult() {
        isLoggingInToSaveResult = true;
    }

    public void setNetworkFragment(SaveForLaterNetworkFragment networkFragment) {
        this.networkFragment = networkFragment;
    }

    public void setSnackbarAnchor(View snackbarAnchor) {
        this.snackbarAnchor = snackbarAnchor;
    }

    public void setSnackbarRoot(View snackbarRoot) {
        this.snackbarRoot = snackbarRoot;
    }

    /**
     * Reads and clears the flag in one step, like saveIfPostLogin, but leaves the save to the
     * caller.
     */
    public boolean shouldSaveAfterLogin() {
        boolean loggedIn = loggedInToSaveResult;
        loggedInToSaveResult = false;
        return loggedIn;
    }

    /**
     * Does nothing without trip details. A missing trip name becomes an empty string so that the
     * bold substring call still gets a string. Uses the given root rather than the stored root,
     * with no anchor.
     */
    public void showRemoveSuccessWithSavedDrawerAction(@StringRes int resId, View root, Context context, TripDetails tripDetails) {
        if (tripDetails != null) {
            String tripName = tripDetails.getTripName() != null ? tripDetails.getTripName() : "";
            CharSequence message = SpannableTextUtils.makeSubstringBold(context.getString(resId, tripName), tripName);
            Snackbar.make(root, message, applicationSettings.getLongSnackbarTime())
                    .show();
        }
    }

    /**
     * The snackbar stays until it is dismissed. Its action retries with the fields as they are at
     * tap time, then records the retry.
     */
    public void showRetrySaveResultSnackbar() {
        Snackbar snackbar = Snackbar.make(snackbarRoot, PriceAlertMessage.SAVED_ERROR.getMessage(), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(AppResources.string.WATCHLIST_TRY_AGAIN_BUTTON, view -> {
            saveResult();
            trackEvent(ACTION_RETRY_SAVE);
        });
        snackbar.setAnchorView(snackbarAnchor);
        snackbar.show();
    }

    /**
     * Same as the save retry, but re-sends the unsave request and records the unsave retry action.
     */
    public void showRetryUnsaveResultSnackbar() {
        Snackbar snackbar = Snackbar.make(snackbarRoot, PriceAlertMessage.REMOVED_ERROR.getMessage(), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(AppResources.string.WATCHLIST_TRY_AGAIN_BUTTON, view -> {
            unsaveResult();
            trackEvent(ACTION_RETRY_UNSAVE);
        });
        snackbar.setAnchorView(snackbarAnchor);
        snackbar.show();
    }

    @SuppressLint("ShowToast")
    public void showSuccessSnackbar(@StringRes int resId) {
        // Uses the stored root and anchor, unlike the trip variants, which take their root as a
        // parameter.
        Snackbar.make(snackbarRoot, resId, applicationSettings.getLongSnackbarTime()).setAnchorView(snackbarAnchor).show();
    }

    /**
     * Same bold trip-name message as the remove variant, plus an action that runs changeTripAction
     * on tap.
     */
    public void showSuccessSnackbarWithChangeTripAction(@StringRes int resId, View root, Context context, TripDetails tripDetails, VoidAction changeTripAction) {
        if (tripDetails != null) {
            String tripName = tripDetails.getTripName() != null ? tripDetails.getTripName() : "";
            CharSequence message = SpannableTextUtils.makeSubstringBold(context.getString(resId, tripName), tripName);
            Snackbar snackbar = Snackbar.make(root, message, applicationSettings.getLongSnackbarTime());
            snackbar.setAction(AppResources.string.PRICE_ALERTS_SNACKBAR_ACTION_CHANGE_TRIP, (view) -> changeTripAction.call());
            snackbar.setAnchorView(snackbarAnchor);
            snackbar.show();
        }
    }

    /**
     * The action opens trip details for the trip's encoded id; every other builder argument is
     * fixed.
     */
    public void showSuccessSnackbarWithTripAction(@StringRes int resId, View root, Context context, TripDetails tripDetails) {
        if (tripDetails != null) {
            Snackbar snackbar = Snackbar.make(root, context.getString(resId, tripDetails.getTripName()), applicationSettings.getLongSnackbarTime());
            snackbar.setAction(AppResources.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_TRIP,
                    view -> context.startActivity(tripDetailsIntentBuilder.newIntent(view.getContext(), tripDetails.getEncodedTripId(), null,
                            false, null, null, null, null, false, null, null, false, false, true)));
            snackbar.setAnchorView(snackbarAnchor);
            snackbar.show();
        }
    }

    /**
     * The label comes from the host's tracking type. Without a SaveForLaterActivity host, the
     * event is not sent and an error carrying the action is logged instead.
     */
    public void trackEvent(@NonNull String action) {
        SaveForLaterActivity sflActivity = getSFLActivity();
        if (sflActivity != null) {
            String label = sflActivity.getSflTrackingLabel().getLabel();
            AnalyticsEvent.SAVE_FOR_LATER.trackEvent(action, label);
        } else {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Save For Later tracker wasn't able to track event because the contained SFLActivity was null", null, extras -> {
                extras.addExtra("action", action);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Uses the current searchId, resultId and resultPosition; the retry snackbar calls this.
     */
    void unsaveResult() {
        networkFragment.unsaveResult(searchId, resultId, resultPosition);
    }

    /**
     * Implemented by the host activity to supply the tracking label and show response-specific
     * snackbars.
     */
    public interface SaveForLaterActivity {

        TrackingType getSflTrackingLabel();

        void showRetryRemoveResultSnackbar();

        void showRetrySaveResultSnackbar();

        void showRemovedSuccessSnackbar(TripSummariesAndDetailsResponse response);

        void showSavedSuccessSnackbar(TripSummariesAndDetailsResponse response);

    }

}
