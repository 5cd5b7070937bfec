/*
 * Runs the car search results screen, with CarSearchResultViewModel holding the search state. The
 * launching intent carries the request, the pre-filter selections and a tracking id, and the view
 * model's LiveData and flows drive the screen. Those updates reach the results fragment in
 * R.id.content, the filter fragments, the toolbar menu and snackbars. R.id.content holds either
 * CarSearchResultsFragment or CarSearchResultsMapFragment, and mapState carries the map's saved
 * state across swaps, back presses and recreation. Price alert commands go from viewModel into
 * PriceAlertViewModel, and its create, list and remove results are fed back into viewModel. A
 * search starts only in performSearchIfNeeded, gated by the view model's shouldStartSearch flag,
 * which onCreate, onNewIntent, currency updates and server changes set.
 */
package com.pelratra.android.elvavo.results.list.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelratra.android.R;
import com.pelratra.android.appbase.LoginChallengeLauncher;
import com.pelratra.android.appbase.LoginChallengeType;
import com.pelratra.android.appbase.LoginLauncherKt;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.PermissionsDelegate;
import com.pelratra.android.common.car.search.model.business.CarSearchResult;
import com.pelratra.android.common.ui.lifecycle.CommandBinder;
import com.pelratra.android.common.view.ToolbarContentHelper;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;
import com.pelratra.android.businesstrip.SelectTripApproverActivity;
import com.pelratra.android.businesstrip.TripApprovalKt;
import com.pelratra.android.k4b.network.model.RequestApprovalParameters;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.model.PriceAlert2;
import com.pelratra.android.pricealerts.model.PriceAlertAction2;
import com.pelratra.android.pricealerts.model.PriceAlertResult;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.pricealerts.strongoptin.EmailAlertsStrongOptinDialogFragment;
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.filter.CarsFilterSelections;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.search.common.SearchVertical;
import com.pelratra.android.search.common.ui.toolbar.SearchToolbarAction;
import com.pelratra.android.share.ShareViewModel;
import com.pelratra.android.elvavo.CarSearchUrls;
import com.pelratra.android.elvavo.params.SearchParamsStorage;
import com.pelratra.android.elvavo.params.inline.InlineCarSearchParamsDelegate;
import com.pelratra.android.elvavo.params.inline.InlineFormHost2;
import com.pelratra.android.elvavo.results.SessionState;
import com.pelratra.android.elvavo.results.details.car.StreamingCarResultDetailsActivity;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;
import com.pelratra.android.elvavo.results.filters.car.CarActiveFiltersCounter;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersNavigationFragment;
import com.pelratra.android.elvavo.results.filters.car.StreamingCarFiltersActivity;
import com.pelratra.android.elvavo.results.list.FiltersClearable;
import com.pelratra.android.elvavo.results.list.car.map.redux.CarSearchResultsMapFragment;
import com.pelratra.android.elvavo.results.list.common.PhoenixSearchResultsActivity;
import com.pelratra.android.elvavo.results.list.common.PriceAlertsDelegate;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.elvavo.results.list.common.SearchProgressIndicatorListener;
import com.pelratra.android.elvavo.results.list.common.SearchResultsHost;
import com.pelratra.android.elvavo.service.CaptchaVerificationCallback;
import com.pelratra.android.elvavo.service.CaptchaVerificationDialog;
import com.pelratra.android.elvavo.service.SearchExpirationHandler;
import com.pelratra.android.elvavo.service.SearchExpiredDialog;
import com.pelratra.android.elvavo.service.car.StreamingCarSearchBackgroundJob;
import com.pelratra.android.tracking.elvavo.CarSearchParamsTracking;
import com.pelratra.android.tracking.elvavo.CarSearchResultsTracking;
import com.pelratra.android.trips.model.ProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.savetotrips.SearchInfo;
import com.pelratra.core.coroutines.CoroutineFlowsKt;

import action.ActionBindingsKt;
import carsearch.CarSearchState;
import resultcard.ShareResultCard;
import com.pelratra.android.pricealerts.model.IrisCarExactAlert;
import app.pricing.PriceDisplayConfig;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.Unit;
import locator.ServiceLocator;
import search.results2.PageSource;
import rating.RatingDialogHandler;
import app.ixmetra.card.SavedItemsBarModel;
import search.results.SearchUiState;
import sharing.ShareHelper;
import sharing.ShareReceiver;
import sharing.Shareable;
import tracking.SearchOriginTracking;
import tracking.TrackingType;
import tracking.MapTracker;
import explore.search.LannenexPriceAlertTracker;
import viewmodels.FragmentModels;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the host for the car filters, the inline search form, price alerts and captcha
 * verification, and as the target of many view-model commands and callbacks. Most of its work is
 * passing events between viewModel and the fragments found in R.id.content or by tag.
 */
public class CarSearchResultsActivity extends PhoenixSearchResultsActivity
        implements CarFiltersHost, SearchExpirationHandler, FiltersClearable,
        InlineFormHost2, SearchResultsHost,
        PriceAlertsDelegate.PriceAlertsCallbacks, CaptchaVerificationCallback {

    /**
     * Extra key for the StreamingCarSearchRequest parcelable. newIntent writes it, onCreate reads
     * it on a fresh start, and onNewIntent reads it to decide whether the search must be reset.
     */
    public static final String EXTRA_CAR_REQUEST = "StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST";
    /**
     * Boolean extra; when true, shouldStartSearch is set to false, so the results already held by
     * the view model are shown instead of a new search. newIntent never writes it, so intents
     * built there always start a new search.
     */
    public static final String EXTRA_REUSE_EXISTING_SEARCH = "StreamingCarSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH";
    /**
     * CarsFilterSelections extra read from the current intent by performSearchIfNeeded each time a
     * search starts. A currency-triggered restart therefore reapplies the same pre-filtering.
     */
    public static final String EXTRA_PRE_FILTERING = "StreamingCarSearchResultsActivity.EXTRA_PRE_FILTERING";
    /**
     * Serializable UUID extra passed to viewModel.updateTrackingSearchId in both onCreate and
     * onNewIntent.
     */
    public static final String EXTRA_TRACKING_SEARCH_ID = "StreamingCarSearchResultsActivity.EXTRA_TRACKING_SEARCH_UID";

    /**
     * Bundle key under which mapState is saved in onSaveInstanceState and restored in onCreate.
     */
    private static final String KEY_MAP_STATE = "StreamingCarSearchResultsActivity.KEY_MAP_STATE";
    /**
     * Bundle key that keeps reappliedFiltersTooltipRequested across recreation.
     */
    private static final String KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED = "StreamingCarSearchResultsActivity.KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED";
    /**
     * Tag shared by openFragment, which shows filter dialogs under it, and
     * updateFilterDialogFragment, which looks the dialog up to push new filter data.
     */
    private static final String TAG_FILTER_DIALOG = "StreamingCarSearchResultsActivity.TAG_FILTER_DIALOG";

    /**
     * Assigned in onCreate, so anything that reads it earlier would find null. The login result
     * callback set up in the constructor only runs after a login, by which time it is set.
     */
    public CarSearchResultViewModel viewModel;
    public PriceAlertViewModel priceAlertV2ViewModel;
    /**
     * Each of these collaborators is fetched from ServiceLocator when the activity object is
     * constructed, before onCreate runs.
     */
    private final CurrencyRepository currencyRepository = ServiceLocator.get(CurrencyRepository.class);
    private final LannenexActivityInfoExtractor lannenexActivityInfoExtractor = ServiceLocator.get(LannenexActivityInfoExtractor.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    private final PermissionsDelegate permissionsDelegate = ServiceLocator.get(PermissionsDelegate.class);
    private final PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
    private final MapTracker lannenexMapEventsTracker = ServiceLocator.get(MapTracker.class);
    private final LoginChallengeLauncher loginChallengeLauncher = ServiceLocator.get(LoginChallengeLauncher.class);
    private final PriceDisplayConfig countryConfig = ServiceLocator.get(PriceDisplayConfig.class);
    private final RatingDialogHandler handler = ServiceLocator.get(RatingDialogHandler.class);
    private final LannenexPriceAlertTracker lannenexPriceAlertTracker = ServiceLocator.get(LannenexPriceAlertTracker.class);
    /**
     * Used in onPrepareOptionsMenu to count active filters; a count above zero shows the
     * clear-filters action.
     */
    private final CarActiveFiltersCounter carFilterUtils = ServiceLocator.get(CarActiveFiltersCounter.class);
    /**
     * Saved map fragment state. It is filled by CarSearchResultsMapFragment.saveState when leaving
     * the map via back or toggleMap, and passed as arguments to the next map fragment. It is set
     * to null when onNewIntent resets the search, so a new search opens a fresh map.
     */
    private Bundle mapState = null;
    /**
     * Created in onCreate and restored from the saved bundle there. It keeps retry counts and
     * shows the price alert snackbars.
     */
    private PriceAlertsDelegate priceAlertsDelegate;
    private ShareReceiver shareReceiver;
    protected InlineCarSearchParamsDelegate inlineCarSearchFormDelegate;
    protected InlineCarsSearchFormViewModel searchFormViewModel;
    private AlertsReceiver alertsReceiver;
    private ShareViewModel shareViewModel;
    /**
     * Final launcher, so it can only be assigned in the constructor. Its success callback requests
     * the price alert that triggered the login challenge.
     */
    private final ActivityResultLauncher<Intent> loginIntentResultLauncher;
    /**
     * Tracks whether the reapplied-filters tooltip was already asked for in this search. It is
     * reset to false whenever a search starts or a fresh (non-restored) creation happens.
     */
    private boolean reappliedFiltersTooltipRequested = false;
    private Activity.ScreenCaptureCallback screenCaptureCallback;
    private Toolbar toolbar;

    /**
     * Registers the login result handling up front. A successful login from launchLoginChallenge
     * continues by calling viewModel.requestPriceAlert.
     */
    public CarSearchResultsActivity() {
        loginIntentResultLauncher = LoginLauncherKt.registerForLoginLauncherResult(
                this,
                () -> {
                    viewModel.requestPriceAlert();
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Loads saved items for the request's pickup-to-dropoff date range. It does nothing while the
     * view model has no request yet.
     */
    @Override
    protected void getSavedResultsForProduct() {
        final StreamingCarSearchRequest request = viewModel.getRequest();
        if (request != null) {
            getSavedResultsForProduct(request.getPickupDate(), request.getDropoffDate());
        }
    }

    /**
     * Passes null, so the filters FAB offset is read from the current content fragment rather than
     * carried over from a previous one.
     */
    public void onContentFragmentChanged() {
        onContentFragmentChanged(null);
    }

    /**
     * Handles the menu ids this screen owns. It returns true to stop the MenuItem overload from
     * falling through to super, and false for any id not listed.
     */
    protected boolean onOptionsItemSelected(int itemId) {
        if (itemId == R.id.editSearch) {
            inlineCarSearchFormDelegate.openInlineForm();
            return true;
        }

        if (itemId == R.id.share) {
            viewModel.setShareSource(ShareHelper.ShareSource.TOP_NAV_BAR);
            onShareSearchClick();
            return true;
        }

        if (itemId == R.id.changeCurrency) {
            currencySelectorDelegate.getValue().openCurrencySelector(this);
            return true;
        }

        if (itemId == R.id.clearFilters) {
            clearFilters();
            return true;
        }

        // Routes the home/up arrow through the back dispatcher. This lets the callback from
        // addOnBackPressCallback save map state and close the inline form first.
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        if (itemId == R.id.createPriceAlert) {
            // There are three paths. The strong opt-in dialog comes first when legalConfig
            // requires it. A signed-out user with the price-alert gate on goes through the login
            // challenge, and the launcher's callback requests the alert afterwards. Otherwise the
            // alert is requested directly.
            if (legalConfig.isStrongOptInDialogNeeded()) {
                EmailAlertsStrongOptinDialogFragment.show(true, getUserEmail(), getSupportFragmentManager());
            } else {
                final StreamingCarSearchRequest request = viewModel.getRequest();
                if (!loginController.isUserSignedIn() && appConfig.Feature_Gate_Price_Alerts()) {
                    viewModel.startLoginChallengeForPriceAlerts();
                } else {
                    viewModel.requestPriceAlert();
                }
            }
            return true;
        }
        if (itemId == R.id.removePriceAlert) {
            // Resets the retry count before a new removal attempt, so earlier failed retries do
            // not count against it.
            priceAlertsDelegate.resetRetryCount();
            confirmRemovePriceAlert();
            return true;
        }
        return false;
    }

    /**
     * Syncs the activity chrome with whatever fragment is in R.id.content. The fragment gets the
     * saved-item count (0 when no SavedItemsBarModel exists yet) and the save-to-trips bottom bar
     * binding. The up icon becomes a close icon for the map and a back arrow otherwise. The
     * filters FAB is refreshed with the given offset or the fragment's own.
     */
    private void onContentFragmentChanged(Integer filtersCardOffset) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        CarSearchResultsCallbacks fragmentCallbacks = (CarSearchResultsCallbacks) fragment;
        if (fragmentCallbacks != null) {
            // selectTripBottomSheetViewModel may be null here, so the count falls back to 0 and
            // updatedSavedEventsButton is skipped.
            final SavedItemsBarModel value = selectTripBottomSheetViewModel != null ? selectTripBottomSheetViewModel.getOnSavedItemsCountChanged().getValue() : null;
            fragmentCallbacks.updateSaveEventsCount(value != null ? value.getTripItemsCount() : 0);
            setupSaveToTripsBottomBarBinding();
            if (value != null) {
                updatedSavedEventsButton(value);
            }
        }

        ActionBar actionBar = getSupportActionBar();
        if (fragmentCallbacks instanceof CarSearchResultsMapFragment) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_brivelio_close);
        } else {
            actionBar.setHomeAsUpIndicator(R.drawable.r9toolbar_nav_back);
        }

        if (fragmentCallbacks != null) {
            // A non-null offset comes from toggleMap, which reads it from the fragment being
            // replaced. For example, an offset of 120 taken from the list keeps the FAB at 120
            // after the swap instead of the new fragment's value.
            fragmentCallbacks.refreshFiltersFab(filtersCardOffset != null ? filtersCardOffset : fragmentCallbacks.getFilterCardOffset());
        }
    }

    /**
     * Delegates to sflDelegate with ProductType.CAR so only car items in the date range are
     * fetched.
     */
    private void getSavedResultsForProduct(LocalDate startDate, LocalDate endDate) {
        sflDelegate.getSavedResultsForProduct(ProductType.CAR, startDate, endDate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The screen's own ids are tried first; super sees the item only when
        // onOptionsItemSelected(int) returns false.
        return onOptionsItemSelected(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    /**
     * Installs a back callback tied to this activity's lifecycle. It first saves map state when
     * the map is showing, then lets the inline form consume the press.
     */
    private void addOnBackPressCallback() {
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        onBackPressedDispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
                if (fragment instanceof CarSearchResultsMapFragment) {
                    mapState = ((CarSearchResultsMapFragment) fragment).saveState();
                }
                // When the inline form does not consume the press, the callback disables itself
                // and re-dispatches. The next enabled callback or the default behaviour (popping
                // the map off the back stack or finishing) then runs instead of recursing into
                // this one. The finally block re-enables it so later presses come here again even
                // if dispatch throws.
                if (!inlineCarSearchFormDelegate.onBackPressed()) {
                    setEnabled(false);
                    try {
                        onBackPressedDispatcher.onBackPressed();
                    } finally {
                        setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * A null Shareable or a null sharing path ends here with no share. When the on-demand share
     * URL feature is on, the path goes through shareViewModel.getRedirectShareUrl. The
     * shareViewModel.getShareRedirectUrl observer in onCreate also feeds
     * onReceiveShareRedirectUrl.
     */
    private void getRedirectShareUrl(Shareable result) {
        if (result != null) {
            String shareUrl = result.getSharingPath();
            if (shareUrl != null) {
                onReceiveShareRedirectUrl(
                        appConfig.Feature_Apps_On_Demand_Share_Url() ?
                                shareViewModel.getRedirectShareUrl(shareUrl) : shareUrl
                );
            }
        }
    }

    @Override
    public ActivityResultLauncher<Unit> getCaptchaVerificationContract() {
        // Returns the contract field held by the base class, which the captcha flow uses to launch
        // verification.
        return captchaVerificationContract;
    }

    @Override
    protected SearchVertical getCorrespondingSearchPageType() {
        return SearchVertical.CARS;
    }

    @Override
    public String getCurrencyCode() {
        // This code is also passed to the active-filter counter in onPrepareOptionsMenu, and
        // getFormattedPrice uses it to decide whether prices can be formatted.
        return viewModel.getCurrentCurrencyCode();
    }

    /**
     * Casts whatever is in R.id.content. It returns null when no fragment is attached yet, and
     * callers such as resultsFragmentOnSearchBroadcast check for that.
     */
    private CarSearchResultsCallbacks getResultsFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        return (CarSearchResultsCallbacks) fragment;
    }

    private void hideLoading() {
        // Hides the bar that shareViewModel's loader flow shows while a share URL is being
        // prepared.
        findViewById(R.id.loadingProgressBar).setVisibility(View.GONE);
    }

    /**
     * Records the map-open tracking event before the availability checks, so it is logged even
     * when no map is shown. The map opens only if maps are ready. If they can be recovered, a
     * recovery dialog is shown instead. Otherwise nothing happens.
     */
    private void launchMapClicked() {
        LannenexActivityInfo activityInfo = lannenexActivityInfoExtractor.extractActivityInfo(this);
        lannenexMapEventsTracker.trackMapViewOpen(activityInfo);
        if (isGoogleMapsReady()) {
            showMapFragment();
            CarSearchResultsTracking.onMapViewSuccessClick();
        } else if (isGoogleMapsRecoverable()) {
            showRecoverGooglePlayServicesDialog();
            CarSearchResultsTracking.onMapViewRecoverableClick();
        }
    }

    /**
     * Null results from the create flow are skipped; non-null results are handed to viewModel to
     * update its alert state.
     */
    private void onCreatePriceAlertV2ResponseIfAny(PriceAlertResult result) {
        if (result != null) {
            viewModel.onCreatePriceAlertV2Response(result);
        }
    }

    /**
     * Builds the success message from the dropoff location's display name with a bolded substring,
     * and shows it in R.id.searchResultsFrame. Without a request no message is shown.
     */
    private void onPriceAlertCreated() {
        final StreamingCarSearchRequest request = viewModel.getRequest();
        if (request != null) {
            final SpannableString message = SpannableTextUtils.makeSubstringBold(
                    getResources().getString(
                            R.string.PRICE_ALERTS_TRACKING_PRICES_STARTED_IMPROVED_CARS_SUCCESS_MESSAGE,
                            request.getDropoffLocation().getDisplayName()
                    )
            );
            priceAlertsDelegate.handleAlertSaved(message, findViewById(R.id.searchResultsFrame), this);
        }
    }

    @Override
    public CarFilterData getFilterData() {
        return viewModel.getFilterData();
    }

    @Override
    protected View getFilterFabView() {
        return null;
    }

    /**
     * Only the unit label changes; the number is formatted as given, with no conversion. For
     * example, 3.5 goes into the mile string when imperial units are configured and into the
     * kilometre string otherwise.
     */
    public String getFormattedDistance(double actualDistance) {
        int distanceRes = countryConfig.isImperialDistanceUnits() ?
                R.string.CAR_SEARCH_RESULT_DISTANCE_MI :
                R.string.CAR_SEARCH_RESULT_DISTANCE_KM;
        return getResources().getString(distanceRes, actualDistance);
    }

    /**
     * Returns null until the view model knows the currency. The cents value is then rounded and
     * formatted in that currency by PriceFormatter.
     */
    @Override
    public String getFormattedPrice(int priceInCents) {
        final String currentCurrencyCode = viewModel.getCurrentCurrencyCode();
        return (currentCurrencyCode == null) ? null :
                priceFormatter.formatPriceRounded(priceInCents, currentCurrencyCode);
    }

    /**
     * Builds the intent that starts a new search. It asks the base class to show its interstitial
     * and does not set EXTRA_REUSE_EXISTING_SEARCH, so onCreate and onNewIntent treat it as a
     * fresh search.
     */
    public static Intent newIntent(StreamingCarSearchRequest request, Context context, CarsFilterSelections selections, UUID searchId) {
        Intent intent = new Intent(context, CarSearchResultsActivity.class);
        intent.putExtra(EXTRA_CAR_REQUEST, request);
        intent.putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true);
        intent.putExtra(EXTRA_PRE_FILTERING, selections);
        intent.putExtra(EXTRA_TRACKING_SEARCH_ID, searchId);
        return intent;
    }

    public InlineCarSearchParamsDelegate getInlineCarSearchFormDelegate() {
        return inlineCarSearchFormDelegate;
    }

    public PermissionsDelegate getPermissionsDelegate() {
        return permissionsDelegate;
    }

    @Override
    public TrackingType getSflTrackingLabel() {
        return TrackingType.CAR;
    }

    @Override
    public CarSearchState getSearchState() {
        return viewModel.getCurrentSearchState();
    }

    /**
     * A round-trip request uses the same-drop-off interstitial key. A one-way request, or no
     * request yet, uses the different-drop-off key.
     */
    @Override
    protected SearchParamsStorage.InterstitialType getStorageKeyForInterstitial() {
        StreamingCarSearchRequest request = viewModel.getRequest();
        if (request != null && request.isRoundTrip()) {
            return SearchParamsStorage.InterstitialType.CAR_SAME_DROP_OFF;
        } else {
            return SearchParamsStorage.InterstitialType.CAR_DIFF_DROP_OFF;
        }
    }

    @Override
    public void handleGetSavedResultsError() {
        sflDelegate.handleGetSavedResultsError();
    }

    /**
     * The order matters. sflDelegate records the saved set first, then the trip bottom sheets get
     * the same response when save-to-trips is on. Only after that are the fragment and the view
     * model's saved flags refreshed, so they read the updated state.
     */
    @Override
    public void handleGetSavedResultsResponse(GetSavedResponse response) {
        sflDelegate.handleGetSavedResultsResponse(response);
        if (isSaveToTripsEnabled()) {
            selectTripBottomSheetViewModel.getSavedResponse().setValue(response);
            savedItemsBottomSheetViewModel.getSavedResponse().setValue(response);
        }
        resultsFragmentOnSearchBroadcast();
        viewModel.updateResultSavedState(sflDelegate.getResultPosition());
    }

    /**
     * When save-to-trips is on, an unsaved result opens trip selection and a saved one is unsaved
     * from both the sheet and sflDelegate. Otherwise sflDelegate handles the whole save-for-later
     * toggle.
     */
    @Override
    protected void handleSaveForLaterClick(String searchId, String resultId, Integer resultPosition) {
        if (isSaveToTripsEnabled()) {
            if (!sflDelegate.hasSaved(resultId)) {
                selectTripBottomSheetViewModel.onSaveResultClicked(searchId, resultId, resultPosition);
            } else {
                selectTripBottomSheetViewModel.onUnSaveResultClicked(resultId);
                sflDelegate.handleUnsaveClick(searchId, resultId, resultPosition);
            }
        } else {
            sflDelegate.handleSaveForLaterClick(searchId, resultId, resultPosition);
        }
    }

    /**
     * A login or session change reruns the search update, drops the price alert state tied to the
     * previous session, and rebuilds the menu so the alert items match.
     */
    @Override
    protected void handleSessionChange(SessionState sessionState) {
        updateSearch();
        viewModel.clearPriceAlertsState();
        supportInvalidateOptionsMenu();
    }

    /**
     * The fragment rolls back the result's saved indicator first, then sflDelegate handles its own
     * error state.
     */
    @Override
    public void handleUnsaveResultError(Integer resultPosition) {
        onUnsaveResultError(resultPosition);
        sflDelegate.handleUnsaveResultError(resultPosition);
    }

    /**
     * After the unsave is processed, the trip models are refreshed (when enabled) and the saved
     * list is fetched again so results show the current saved state.
     */
    @Override
    public void handleUnsaveResultResponse(TripSummariesAndDetailsResponse response, String resultId, Integer resultPosition) {
        sflDelegate.handleUnsaveResultResponse(response, resultId, resultPosition);
        if (isSaveToTripsEnabled()) {
            updateSaveToTripsModels();
        }
        getSavedResultsForProduct();
    }

    @Override
    public boolean isDualPane() {
        // Always true for this screen.
        return true;
    }

    public boolean isReappliedFiltersTooltipRequested() {
        return reappliedFiltersTooltipRequested;
    }

    /**
     * Launches the login challenge of the given type.
     *
     * @param location the {@link LoginChallengeType}.
     * @param payload  the {@link LannenexLoginPayloadEventInvoker} payload.
     */
    protected void launchLoginChallenge(LoginChallengeType location, LannenexLoginPayloadEventInvoker payload) {
        loginChallengeLauncher.launchLoginChallenge(this, location, payload, null, loginIntentResultLauncher);
    }

    @Override
    public void logFormClosing() {
        CarSearchResultsTracking.onInlineFormClosed();
    }

    @Override
    public void logFormOpening() {
        CarSearchResultsTracking.onInlineFormOpened();
    }

    /**
     * Pushes filter data changes to the filter navigation fragment and to any filter dialog shown
     * under TAG_FILTER_DIALOG.
     */
    @Override
    public void notifyFragments() {
        updateFilterNavigationFragment();
        updateFilterDialogFragment();
    }
    
    /**
     * The login branch stands apart from the else-if chain that follows. A successful login (with
     * freemium saving off) that was started to save a result replays the save using the ids
     * sflDelegate stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP) && resultCode == RESULT_OK && !appConfig.Feature_Freemium_Saving()) {
            if (sflDelegate.isLoggingInToSaveResult()) {
                sflDelegate.handleLoggingInToSaveResult();
                final String searchId = sflDelegate.getSearchId();
                final String resultId = sflDelegate.getResultId();
                if (searchId != null && resultId != null) {
                    handleSaveForLaterClick(sflDelegate.getSearchId(), sflDelegate.getResultId(), sflDelegate.getResultPosition());
                }
            }
        }
        // After a successful trip approval request, the confirmation snackbar is shown. The result
        // whose id came back in the extra is then marked pending, and the list adapter is
        // refreshed to show it.
        if (requestCode == getIntResource(R.integer.REQUEST_TRIP_APPROVAL) && resultCode == Activity.RESULT_OK) {
            TripApprovalKt.showTripApprovalRequestConfirmationSnackbar(this);

            final CarSearchState carSearchState = viewModel.getCurrentSearchState();
            if (carSearchState != null) {
                String resultId = intent.getStringExtra("SelectTripApproverActivity.EXTRA_RESULT_ID");

                CarSearchResult carSearchResult = carSearchState.findResultById(resultId);
                if (carSearchResult != null) {
                    carSearchResult.setApprovalDetails(TripApprovalKt.createPendingApprovalDetails(this));
                }

                getResultsFragment().refreshAdapter();
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_PICKUP) ||
                requestCode == getIntResource(R.integer.REQUEST_SMARTY_DROPOFF)) {
            // Location picker and calendar results update the inline form first. The redesigned
            // header's form data is then resynced from it.
            inlineCarSearchFormDelegate.handleSmartyResult(requestCode, resultCode, intent);
            updateRedesignedInlineForm();
        } else if (requestCode == getIntResource(R.integer.REQUEST_CALENDAR_PICKER)) {
            inlineCarSearchFormDelegate.handleDatePickerResult(resultCode, intent);
            updateRedesignedInlineForm();
        }
    }

    /**
     * Opens result details only when online, and otherwise shows the no-internet dialog. The
     * active trip id is passed only when save-to-trips is enabled.
     */
    public void onCardClicked(StreamingCarSearchRequest request, String searchId, CarSearchResult result, Integer resultPosition) {
        if (networkStateManager.isDeviceOnline()) {
            startActivity(
                    StreamingCarResultDetailsActivity.buildIntent(
                            this,
                            request,
                            searchId,
                            result,
                            resultPosition,
                            isSaveToTripsEnabled() ? selectTripBottomSheetViewModel.getActiveTripId() : null,
                            lannenexActivityInfoExtractor.extractActivityInfo(this)
                    ));
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The back callback and fragment result listener are registered before anything else. The
        // view models are then obtained before their observers are attached below.
        super.onCreate(savedInstanceState);
        addOnBackPressCallback();
        setResultListener();
        priceAlertsDelegate = new PriceAlertsDelegate(this);
        priceAlertsDelegate.restoreInstanceState(savedInstanceState);
        viewModel = FragmentModels.getViewModel(this, CarSearchResultViewModel.class);
        priceAlertV2ViewModel = FragmentModels.get(this, PriceAlertViewModel.class);
        if (!viewModel.isSearchServerDriven()) {
            // The broadcast state of the background job is observed only for client-driven
            // searches; server-driven searches do not use it.
            StreamingCarSearchBackgroundJob.getLiveState().observe(this, viewModel::onNewBroadcastState);
        }
        searchFormViewModel = FragmentModels.get(this, InlineCarsSearchFormViewModel.class);

        UUID searchID = (UUID) getIntent().getSerializableExtra(EXTRA_TRACKING_SEARCH_ID);
        viewModel.updateTrackingSearchId(searchID);

        viewModel.getRetryCreatePriceAlertCommand().observe(this, ignored -> onRetryCreatePriceAlert());
        viewModel.getRetryDeletePriceAlertCommand().observe(this, ignored -> onRetryDeletePriceAlert());
        viewModel.getCreateSuccessfulCommand().observe(this, ignored -> onPriceAlertCreated());
        viewModel.getDeleteSuccessfulCommand().observe(this, ignored -> onPriceAlertDeleted());
        viewModel.getAlertStateErrorCommand().observe(this, state -> onPriceAlertStateError(state));
        viewModel.getCommand().observe(this, command -> CarSearchCommandsKt.onCommand(this, command));
        // Maps view-model price alert actions onto PriceAlertViewModel calls. UpdatePriceAlertUI
        // only rebuilds the menu, and any other action type is ignored.
        viewModel.getPriceAlertCommands().observe(this, command -> {
            if (command instanceof PriceAlertAction2.CreatePriceAlert) {
                final IrisCarExactAlert request = ((PriceAlertAction2.CreatePriceAlert) command).getRequest();
                priceAlertV2ViewModel.createExactCarPriceAlert(request);
            } else if (command instanceof PriceAlertAction2.RemovePriceAlert) {
                final String id = ((PriceAlertAction2.RemovePriceAlert) command).getId();
                priceAlertV2ViewModel.removePriceAlert(id);
            } else if (command instanceof PriceAlertAction2.UpdatePriceAlertUI) {
                supportInvalidateOptionsMenu();
            }
        });

        // The share view model is created with the parameter "car" so it works for car shares.
        shareViewModel = FragmentModels.getWithParameters(this, ShareViewModel.class, null, null, () -> ParametersHolderKt.parametersOf("car"));

        ActionBindingsKt.bindTo(viewModel.getAction(), this);

        CommandBinder.bindTo(viewModel.getSnackbarMessageCommand(),
                this,
                getSnackbarRootView() != null ? getSnackbarRootView() : findViewById(android.R.id.content),
                null);

        shareViewModel.getShareRedirectUrl().observe(this, redirectShareUrl -> {
            if (redirectShareUrl != null) {
                onReceiveShareRedirectUrl(redirectShareUrl);
            }
        });

        FlowLiveDataConversions.asLiveData(shareViewModel.getLoaderVisible()).observe(this, loading -> onChangeLoadingIndicator(loading));

        // These three collectors run against the activity lifecycle. Each collector keeps only the
        // latest value, and null list or removal values are skipped before reaching viewModel.
        CoroutineFlowsKt.collectLatest(priceAlertV2ViewModel.getCreatePriceAlertResult(), getLifecycle(), priceAlertResult -> {
            onCreatePriceAlertV2ResponseIfAny(priceAlertResult);
            return Unit.INSTANCE;
        });
        CoroutineFlowsKt.collectLatest(priceAlertV2ViewModel.getPriceAlertList(), getLifecycle(), priceAlerts -> {
            if (priceAlerts != null) {
                viewModel.onRefreshPriceAlert(priceAlerts);
            }
            return Unit.INSTANCE;
        });
        CoroutineFlowsKt.collectLatest(priceAlertV2ViewModel.getRemovedPriceAlertResult(), getLifecycle(), deletePriceAlertResult -> {
            if (deletePriceAlertResult != null) {
                viewModel.onDeletePriceAlertV2Response(deletePriceAlertResult);
            }
            return Unit.INSTANCE;
        });

        // On recreation, map state and the tooltip flag come from the bundle and the view model
        // keeps its request. On a fresh start, the request comes from the intent and
        // shouldStartSearch is set unless reuse was asked for. Lannenex view logging is also
        // turned off until onStart turns it on.
        if (savedInstanceState != null) {
            mapState = savedInstanceState.getBundle(KEY_MAP_STATE);
            reappliedFiltersTooltipRequested = savedInstanceState.getBoolean(KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED, false);
        } else {
            StreamingCarSearchRequest request = getIntent().getParcelableExtra(EXTRA_CAR_REQUEST);
            viewModel.updateRequest(request);
            boolean reuseExistingSearch = getIntent().getBooleanExtra(EXTRA_REUSE_EXISTING_SEARCH, false);
            viewModel.updateShouldStartSearch(!reuseExistingSearch);
            SearchOriginTracking.trackSearchOrigin(getIntent(), request);
            viewModel.updateShouldLogLannenexView(false);
            reappliedFiltersTooltipRequested = false;
        }
        boolean isNewHeaderEnabled = appConfig.Feature_InlineForm_Redesign();
        // The layout is chosen by the inline form redesign flag and must be set before the
        // fragment transaction and the findViewById calls below.
        ToolbarContentHelper.setContentView(this, R.layout.elvavo_cars_results_activity, isNewHeaderEnabled);

        inlineCarSearchFormDelegate = new InlineCarSearchParamsDelegate(this, searchFormViewModel);
        inlineCarSearchFormDelegate.restoreInstanceState(savedInstanceState);

        // A currency change or a simple server change both force a new search through
        // triggerNewSearch.
        FlowLiveDataConversions.asLiveData(currencyRepository.getCurrencyUpdateEventFlow()).observe(this, ignored -> triggerNewSearch());
        viewModel.getSimpleServerChangeLiveData().observe(this, ignored -> triggerNewSearch());

        // After recreation the fragment manager has already restored the content fragment, so the
        // list fragment is added only when R.id.content is empty. This avoids replacing a restored
        // map or list.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new CarSearchResultsFragment())
                    .commit();
        }

        toolbar = findViewById(R.id.toolbar);
        onContentFragmentChanged();

        ActionBindingsKt.bindTo(searchFormViewModel.getAction(), this);

        // A new driver age goes to both the inline form and the view model, so the displayed form
        // and the search request stay in step.
        searchFormViewModel.getDriverAgeChanged().observe(this, age -> {
            inlineCarSearchFormDelegate.onDriverAgeUpdated(age);
            viewModel.onDriverAgeUpdated(age);
        });
        viewModel.getHideInterstitial().observe(this, hideInterstitial -> {
            // Stores the flag in the base class field that controls whether the interstitial is
            // shown.
            CarSearchResultsActivity.this.hideInterstitial = hideInterstitial;
        });

        viewModel.getUiState().observe(this, this::onNewUIState);

        viewModel.getShowCaptchaDialog().observe(this, ignored -> showCaptchaDialog());
        viewModel.getShowErrorDialog().observe(this, this::showErrorDialog);
        viewModel.getSearchComplete().observe(this, this::onSearchComplete);
        viewModel.getUpdateTrips().observe(this, ignored -> updateSaveToTripsModels());
        viewModel.getUpdateContent().observe(this, this::onContentUpdated);
    }

    /**
     * Acts only when no search is pending, since performSearchIfNeeded will refresh the screen
     * itself. It also needs the flag to be true. It then refreshes the fragment, both filter
     * views, the content chrome and the menu.
     */
    private void onContentUpdated(Boolean shouldOpenMap) {
        if (!viewModel.getShouldStartSearch()) {
            if (shouldOpenMap) {
                resultsFragmentOnSearchBroadcast();
                updateFilterNavigationFragment();
                updateFilterDialogFragment();
                onContentFragmentChanged();
                supportInvalidateOptionsMenu();
            }
        }
    }

    /**
     * setOptionalIconsVisible is a restricted AppCompat API, hence the lint suppression. It makes
     * overflow items show their icons.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_car_result, menu);
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        return true;
    }

    public void onCurrencyConversionMoreInfoClick() {
        // Deferred through addPendingAction so the dialog is shown at a point when the base class
        // runs pending actions.
        addPendingAction(() -> CurrencyConversionInfoDialog.showWith(getSupportFragmentManager()));
    }

    @Override
    protected void onCurrentSearchSavedItemDeleted(String searchId, String resultId, Integer resultPosition) {
        handleSaveForLaterClick(searchId, resultId, resultPosition);
    }

    /**
     * Filter changes first recompute the view model's search state. The results fragment and the
     * filter navigation fragment then read that updated state.
     */
    @Override
    public void onFilterStateChanged() {
        viewModel.refreshSearchState();
        resultsFragmentOnSearchBroadcast();
        updateFilterNavigationFragment();
    }

    /**
     * The progress indicator starts when the interstitial finishes hiding. If the search already
     * completed during the interstitial, it is ended at once so it does not keep running.
     */
    @Override
    protected void onHideInterstitialAnimationEnd() {
        updateProgressIndicator(SearchLoadingIndicator.Action.START);
        if (viewModel.isSearchCompleted()) {
            updateProgressIndicator(SearchLoadingIndicator.Action.END);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the pre-filter lookup in
        // performSearchIfNeeded, read the new intent.
        setIntent(intent);

        UUID searchID = (UUID) getIntent().getSerializableExtra(EXTRA_TRACKING_SEARCH_ID);
        viewModel.updateTrackingSearchId(searchID);

        final StreamingCarSearchRequest request = intent.getParcelableExtra(EXTRA_CAR_REQUEST);
        // A reset happens when a non-null, different request arrives or the currency has changed.
        // For example, the same request after a currency change still resets, but keeps the
        // current request because updateRequest is skipped.
        boolean requestChanged = request != null && !request.equals(viewModel.getRequest());
        if (requestChanged || viewModel.hasCurrencyChanged()) {
            if (request != null) {
                viewModel.updateRequest(request);
            }
            // Clears results, map state and alert retries, refetches alerts, and resyncs the
            // inline form and trip sheet. The search itself starts later, when onResume calls
            // performSearchIfNeeded with the flag set here.
            viewModel.clearSearchState();
            mapState = null;
            boolean initialSearch = !intent.getBooleanExtra(EXTRA_REUSE_EXISTING_SEARCH, false);
            viewModel.updateShouldStartSearch(initialSearch);
            viewModel.updateShouldLogLannenexView(true);
            priceAlertsDelegate.resetRetryCount();
            viewModel.fetchAlerts();
            inlineCarSearchFormDelegate.displayRequest(viewModel.getRequest());
            selectTripBottomSheetViewModel.reset();
            updateSearchParamsValueIntoSelectTripViewModel();
        }
    }

    /**
     * Returns early when the menu has no items yet. Otherwise it sets item visibility and collects
     * the actions the redesigned header shows instead of the toolbar. For example, a shareable
     * search with the currency picker on and 2 active filters yields Share, ChangeCurrency and
     * ClearFilters.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.size() <= 0) {
            return true;
        }
        List<SearchToolbarAction> menuItemList = new ArrayList<>();
        MenuItem shareMenuItem = menu.findItem(R.id.share);
        shareMenuItem.setVisible(viewModel.isShareableSearch());

        if (viewModel.isHeaderRedesignEnabled() && viewModel.isShareableSearch()) {
            menuItemList.add(SearchToolbarAction.Share.INSTANCE);
        }

        if (appConfig.Feature_Enable_Currency_Picker()) {
            currencySelectorDelegate.getValue().configureCurrencyItem(menu, viewModel.isCurrencyReady(), this);
            if (viewModel.isHeaderRedesignEnabled()) {
                menuItemList.add(SearchToolbarAction.ChangeCurrency.INSTANCE);
            }
        }
        int filterCount = carFilterUtils.getActiveFiltersCount(this, getResources(), getCurrencyCode());
        boolean hasFilters = filterCount > 0;
        MenuItem clearMenuItem = menu.findItem(R.id.clearFilters);
        clearMenuItem.setVisible(hasFilters);
        if (viewModel.isHeaderRedesignEnabled() && hasFilters) {
            menuItemList.add(SearchToolbarAction.ClearFilters.INSTANCE);
        }
        MenuItem editMenu = menu.findItem(R.id.editSearch);
        // The edit item is always hidden here; opening the inline form through R.id.editSearch
        // still works if the id is dispatched.
        editMenu.setVisible(false);

        // The toggle is on only once alerts were fetched and an alert exists for this search.
        final boolean hasAlert = viewModel.isPriceAlertsFetched() && viewModel.getPriceAlert() != null;
        viewModel.setPriceAlertToggled(hasAlert);

        if (viewModel.isHeaderRedesignEnabled()) {
            viewModel.updateMenuItems(menuItemList);
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only requests made by the activity itself; nested fragment requests use the upper 16 bits.
        if (((requestCode >> 16) & 0xffff) == 0) {
            inlineCarSearchFormDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults, PageSource.RESULTS_PAGE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replaces the toolbar content with a custom view holding the title and the date summary;
        // with a null request the subtitle is cleared. Under the header redesign, both the toolbar
        // and the action bar are hidden.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.elvavo_cars_results_toolbar_with_arrow_icon);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar = findViewById(R.id.toolbar);
            TextView customTitle = toolbar.findViewById(R.id.customTitle);
            customTitle.setText(viewModel.buildTitle());
            TextView dateSubTitle = toolbar.findViewById(R.id.dateSubtitle);
            StreamingCarSearchRequest request = viewModel.getRequest();
            dateSubTitle.setText(request != null ? request.buildDisplaySummary(this) : null);
            if (viewModel.isHeaderRedesignEnabled()) {
                toolbar.setVisibility(View.GONE);
                actionBar.hide();
            }
        }

        // Runs after the toolbar setup, so a search flagged by onCreate, onNewIntent or a restore
        // starts once the activity is visible.
        performSearchIfNeeded();

        // Alerts are refreshed through PriceAlertViewModel when the Iris V2 flag is on, and
        // through viewModel otherwise.
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            this.priceAlertV2ViewModel.refreshPriceAlerts();
        } else {
            this.viewModel.checkAndFetchAlerts();
        }
        handler.showRatingDialog(this);

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Lets the permissions delegate act once fragments have resumed.
        permissionsDelegate.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapState may be null here; putBundle stores the null, and onCreate reads it back as
        // null.
        outState.putBundle(KEY_MAP_STATE, mapState);
        inlineCarSearchFormDelegate.onSaveInstanceState(outState);
        priceAlertsDelegate.saveInstanceState(outState);
        outState.putBoolean(KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED, reappliedFiltersTooltipRequested);
    }

    /**
     * A null position is skipped, since the fragment needs an index to roll back.
     */
    @Override
    protected void onSaveResultCancelled(Integer resultPosition) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        CarSearchResultsCallbacks fragmentCallbacks = (CarSearchResultsCallbacks) fragment;
        if (fragmentCallbacks != null && resultPosition != null) {
            fragmentCallbacks.onSaveResultCancelled(resultPosition);
        }
    }

    @Override
    protected void onSaveResultError(Integer resultPosition) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        CarSearchResultsCallbacks fragmentCallbacks = (CarSearchResultsCallbacks) fragment;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onSaveResultError(resultPosition);
        }
    }

    public void onShareResultClicked(ShareResultCard result) {
        viewModel.setShareSource(ShareHelper.ShareSource.RESULT_CARD);
        viewModel.setShareResultCard(result);
        getRedirectShareUrl(result.getResultCard());
    }

    /**
     * The screen capture callback and the alerts receiver are registered here and removed in
     * onStop, so they are active only while the screen is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        viewModel.updateShouldLogLannenexView(true);
        if (viewModel.isScreenshotCallbackSupported()) {
            registerScreenCaptureCallback();
        }
        setupSaveToTripsBottomBarBinding();
        setupAlertsReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // shareReceiver is unregistered but kept, since it is only supplied through
        // setShareReceiver. alertsReceiver is nulled and rebuilt in the next onStart.
        if (shareReceiver != null) {
            shareReceiver.unregister(this);
        }

        if (alertsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(alertsReceiver);
            alertsReceiver = null;
        }
        // Uses the same support check as onStart, so only a callback that was registered is
        // unregistered.
        if (viewModel.isScreenshotCallbackSupported()) {
            unregisterScreenCaptureCallback(screenCaptureCallback);
        }
    }

    @Override
    public void onStrongOptinDialogClosed() {
    }

    @Override
    public void onTripToSaveSelected(String searchId, String resultId, String searchType, String resultType, Integer resultPosition) {
        super.onTripToSaveSelected(searchId, resultId, searchType, resultType, resultPosition);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        CarSearchResultsCallbacks fragmentCallbacks = (CarSearchResultsCallbacks) fragment;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onTripToSaveResultSelected(resultPosition);
        }
    }

    @Override
    protected void onUnsaveResultError(Integer resultPosition) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        CarSearchResultsCallbacks fragmentCallbacks = (CarSearchResultsCallbacks) fragment;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onSaveResultError(resultPosition);
        }
    }

    public void openFilters() {
        Intent intent = new Intent(this, StreamingCarFiltersActivity.class);
        startActivity(intent);
    }

    @Override
    public void openFragment(DialogFragment dialogFragment) {
        // The current search id is added to the dialog's arguments, keeping any existing ones, and
        // no id is added while none exists. Showing is deferred, and the isAdded check stops a
        // second copy when the same dialog is already shown.
        String searchId = viewModel.getCurrentSearchId();
        if (searchId != null) {
            Bundle arguments = dialogFragment.getArguments() == null ? new Bundle() : dialogFragment.getArguments();
            arguments.putString("StreamingFilterHost.ARGUMENT_SEARCH_ID", searchId);
            dialogFragment.setArguments(arguments);
        }
        addPendingAction(() -> {
            if (!dialogFragment.isAdded()) {
                dialogFragment.show(getSupportFragmentManager(), TAG_FILTER_DIALOG);
            }
        });
    }

    @Override
    protected void openSaveForLaterSignUp(String searchId, String resultId, Integer resultPosition) {
        // sflDelegate stores the ids it needs, so onActivityResult can replay the save after
        // login.
        sflDelegate.startLoginToSaveResult(this, searchId, resultId, resultPosition);
    }

    @Override
    public void postponeSearchExpiration() {
        viewModel.postponeSearchExpiration();
    }

    @Override
    public void requestTripApproval(String searchId, String resultId, String elvaVoProvider) {
        // The active trip id is passed only with save-to-trips on. The saved flag for the result
        // comes from hasSaved, and the result returns under REQUEST_TRIP_APPROVAL.
        final String activeTripId = isSaveToTripsEnabled() ? selectTripBottomSheetViewModel.getFullActiveTripId() : null;
        RequestApprovalParameters requestApprovalParameters = new RequestApprovalParameters(searchId, resultId, elvaVoProvider, null, activeTripId, hasSaved(resultId));
        startActivityForResult(SelectTripApproverActivity.createIntent(this, requestApprovalParameters),
                getIntResource(R.integer.REQUEST_TRIP_APPROVAL));
    }

    @Override
    public void restartSearch() {
        viewModel.restartSearch();
    }

    /**
     * The search restarts first, and the restart is then tracked.
     */
    @Override
    protected void restartSearchAfterCaptchaVerification() {
        restartSearch();
        trackRestartSearch();
    }

    /**
     * Tells the results fragment that new search state is available; this is skipped when
     * R.id.content is empty.
     */
    protected void resultsFragmentOnSearchBroadcast() {
        CarSearchResultsCallbacks callbacks = getResultsFragment();
        if (callbacks != null) {
            callbacks.onSearchStateBroadcast();
        }
    }

    /**
     * Tells the results fragment the search failed; this is skipped when no fragment is attached.
     */
    protected void resultsFragmentOnSearchFailed() {
        CarSearchResultsCallbacks callbacks = getResultsFragment();
        if (callbacks != null) {
            callbacks.onSearchFailed();
        }
    }

    @Override
    public void retryCreatePriceAlert() {
        // A retry rebuilds the alert from the current request rather than replaying a stored one.
        viewModel.createPriceAlertForRequest();
    }

    @Override
    public void retryDeletePriceAlert(String alertId) {
        viewModel.retryDeletePriceAlert(alertId);
    }

    @Override
    public void setFilterTitle(int titleResId) {
    }

    /**
     * The base class updates its own state first, then the content fragment gets the same
     * visibility.
     */
    @Override
    protected void setFiltersFabVisible(boolean visible) {
        super.setFiltersFabVisible(visible);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        CarSearchResultsCallbacks fragmentCallbacks = (CarSearchResultsCallbacks) fragment;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.setFiltersFabVisible(visible);
        }
    }

    /**
     * Set by code outside this file; the value survives recreation through onSaveInstanceState.
     */
    public void setReappliedFiltersTooltipRequested(boolean requested) {
        reappliedFiltersTooltipRequested = requested;
    }

    public void setShareReceiver(ShareReceiver shareReceiver) {
        this.shareReceiver = shareReceiver;
    }

    /**
     * The redesigned header keeps the toolbar hidden whatever visibility is asked for, matching
     * onResume.
     */
    public void setToolbarVisibility(int visibility) {
        if (viewModel.isHeaderRedesignEnabled()) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(visibility);
        }
    }

    protected void showCaptchaDialog() {
        // Shows the simple captcha dialog under the search-blocked title.
        CaptchaVerificationDialog.showSimple(getSupportFragmentManager(), R.string.SEARCH_BLOCKED_TITLE);
    }

    protected void showErrorDialog(Throwable exception) {
        // The dialog is deferred, and the search state is read when the action runs, not when the
        // error arrives.
        addPendingAction(() -> viewModel.getCurrentSearchState().showErrorDialog(getSupportFragmentManager(), exception));
    }

    @Override
    public void showRemovedSuccessSnackbar(TripSummariesAndDetailsResponse response) {
        // With save-to-trips on and a response present, the removal snackbar offers the saved
        // drawer action. Otherwise a plain removed message is shown.
        if (isSaveToTripsEnabled() && response != null) {
            showRemoveSuccessWithSavedDrawerAction(PriceAlertMessage.REMOVE_CAR_SUCCESS.getMessage(), response);
        } else {
            sflDelegate.showSuccessSnackbar(PriceAlertMessage.REMOVED.getMessage());
        }
    }

    @Override
    public void showRetryRemoveResultSnackbar() {
        sflDelegate.showRetryUnsaveResultSnackbar();
    }

    @Override
    public void showRetrySaveResultSnackbar() {
        sflDelegate.showRetrySaveResultSnackbar();
    }

    @Override
    public void showSavedSuccessSnackbar(TripSummariesAndDetailsResponse response) {
        // No snackbar is shown without a root view. With save-to-trips on and a trip change
        // allowed, the snackbar offers changing the active trip. Otherwise it links to the trip
        // found in the response, which may be null.
        int success = PriceAlertMessage.SAVED_CAR_RESULT.getMessage();

        final View snackbarHostView = getSnackbarRootView();
        if (snackbarHostView == null) {
            return;
        }
        TripDetails tripDetails = response != null ? response.getTrip() : null;
        if (isSaveToTripsEnabled() && selectTripBottomSheetViewModel.shouldShowChangeAction()) {
            sflDelegate.showSuccessSnackbarWithChangeTripAction(success, snackbarHostView, this,
                    tripDetails,
                    () -> selectTripBottomSheetViewModel.onChangeActiveTripClicked()
            );
        } else {
            sflDelegate.showSuccessSnackbarWithTripAction(success, snackbarHostView, this, tripDetails);
        }
    }

    /**
     * Switches between list and map. The filters FAB offset is captured from the current fragment
     * before the swap, so onContentFragmentChanged can place the new fragment's FAB the same way.
     */
    public void toggleMap() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        CarSearchResultsCallbacks fragmentCallbacks = (CarSearchResultsCallbacks) fragment;

        boolean mapDisplayed = fragment instanceof CarSearchResultsMapFragment;
        Integer offset = fragmentCallbacks == null ? null : fragmentCallbacks.getFilterCardOffset();
        if (mapDisplayed) {
            // Map state is saved before popping, so the next showMapFragment restores the previous
            // map.
            mapState = ((CarSearchResultsMapFragment) fragment).saveState();
            showListFragment();
        } else {
            launchMapClicked();
        }
        onContentFragmentChanged(offset);
    }

    @Override
    protected void trackActivityView() {
        // Base tracking always runs; the car list view is tracked only when a request exists.
        super.trackActivityView();
        if (viewModel.getRequest() != null) {
            CarSearchUrls.trackListActivityView(this, viewModel.getRequest());
        }
    }

    @Override
    protected void trackAdClick(int adIndexInResults) {
        CarSearchResultsTracking.onAdClick(adIndexInResults);
    }

    @Override
    public void trackRestartSearch() {
        CarSearchParamsTracking.onExpiredSearchRestarted(viewModel.getRequest());
    }

    /**
     * Only content fragments that implement SearchProgressIndicatorListener receive the action;
     * others ignore it.
     */
    protected void updateProgressIndicator(SearchLoadingIndicator.Action action) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof SearchProgressIndicatorListener) {
            ((SearchProgressIndicatorListener) fragment).updateSearchProgressIndicator(action);
        }
    }

    /**
     * Copies every inline form value into the view model. This happens only for the redesigned
     * header, which shows its form from view-model data.
     */
    protected void updateRedesignedInlineForm() {
        if (viewModel.isHeaderRedesignEnabled()) {
            viewModel.onFormDataUpdated(
                    inlineCarSearchFormDelegate.isRoundTrip(),
                    inlineCarSearchFormDelegate.getPickupLocation(),
                    inlineCarSearchFormDelegate.getPickupLocalDate(),
                    inlineCarSearchFormDelegate.getPickupLocalTime(),
                    inlineCarSearchFormDelegate.getDropoffLocation(),
                    inlineCarSearchFormDelegate.getDropoffLocalDate(),
                    inlineCarSearchFormDelegate.getDropoffLocalTime(),
                    inlineCarSearchFormDelegate.shouldShowAge(),
                    inlineCarSearchFormDelegate.getDriverAge()
            );
        }
    }

    /**
     * Prefers the request held in the search state and falls back to the view model's. Trip models
     * are updated only once the search is complete. Null search id and currency become empty
     * strings in the saved-items bundle.
     */
    @Override
    public void updateSaveToTripsModels() {
        CarSearchState state = viewModel.getCurrentSearchState();
        StreamingCarSearchRequest request = state != null ? state.getRequest() : null;
        if (request == null) {
            request = viewModel.getRequest();
        }
        if (state != null && state.isSearchComplete() && selectTripBottomSheetViewModel != null && request != null) {
            List<String> resultIds = state.getRawResultIds();
            selectTripBottomSheetViewModel.onSearchResultUpdated(resultIds, request.getPickupDate(), request.getDropoffDate());
            getSavedItemsBottomSheetViewModel().getSearchResultBundle().setValue(new SearchInfo.CarSearchInfo(StringUtils.emptyIfNull(state.getSearchId()), StringUtils.emptyIfNull(state.getCurrencyCode()), request, state));
        }
    }

    @Override
    public void updateSearch() {
        // The fragment is told first, and the background job update runs only for client-driven
        // searches. The indicator then restarts.
        getResultsFragment().onSearchUpdateStarted();
        if (!viewModel.isSearchServerDriven()) {
            StreamingCarSearchBackgroundJob.updateSearch();
        }
        updateProgressIndicator(SearchLoadingIndicator.Action.START);
    }

    /**
     * The trip sheet gets the dropoff location name and both dates as midnight UTC in epoch
     * milliseconds. For example, a date one day after the epoch gives 86400000. Without a request,
     * the missing request is logged instead.
     */
    @Override
    public void updateSearchParamsValueIntoSelectTripViewModel() {
        StreamingCarSearchRequest currentRequest = viewModel.getRequest();

        if (currentRequest != null) {
            selectTripBottomSheetViewModel.setSearchParamsForTrip(
                    currentRequest.getDropoffLocation().getDisplayName(),
                    currentRequest.getPickupDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                    currentRequest.getDropoffDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            );
        } else {
            viewModel.logMissingRequest();
        }
    }

    /**
     * After the base update, the fragment shows the trip item count only while the cart bar is
     * hidden. For example, 3 items with the cart bar showing give 0.
     */
    @Override
    protected void updatedSavedEventsButton(SavedItemsBarModel savedItemsFabViewModel) {
        super.updatedSavedEventsButton(savedItemsFabViewModel);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        CarSearchResultsCallbacks fragmentCallbacks = (CarSearchResultsCallbacks) fragment;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.updateSaveEventsCount(!savedItemsFabViewModel.getShouldShowCartBar()
                    ? savedItemsFabViewModel.getTripItemsCount()
                    : 0);
        }
    }

    /**
     * Reacts only if the view model no longer holds an alert. It then shows the removal snackbar
     * in the results frame and tracks the alert as toggled off.
     */
    private void onPriceAlertDeleted() {
        if (viewModel.getPriceAlert() == null) {
            priceAlertsDelegate.setSearchResultsFrame(findViewById(R.id.searchResultsFrame));
            viewModel.showRemovalSuccessSnackbar();
            lannenexPriceAlertTracker.trackPriceAlertToggled(
                    lannenexActivityInfoExtractor.extractActivityInfo(this), false
            );
        }
    }

    /**
     * Wraps the final URL in a lambda-built Shareable, so viewModel receives it in the same form
     * as other shares.
     */
    private void onReceiveShareRedirectUrl(String url) {
        if (url != null) {
            Shareable result = () -> url;
            viewModel.onShareBtnClick(result);
        }
    }

    private void onRetryCreatePriceAlert() {
        // Offers a retry snackbar in the results frame after alert creation fails.
        priceAlertsDelegate.showRetryCreatePriceAlertSnackbar(findViewById(R.id.searchResultsFrame));
    }

    /**
     * The retry snackbar needs the alert id, so nothing is shown once the alert is gone.
     */
    private void onRetryDeletePriceAlert() {
        PriceAlert2 priceAlert = viewModel.getPriceAlert();
        if (priceAlert != null) {
            priceAlertsDelegate.showRetryRemovePriceAlertSnackbar(priceAlert.getId(), findViewById(R.id.searchResultsFrame));
        }
    }

    private void onSearchComplete(Boolean ignored) {
        // Search completion ends the progress indicator in the content fragment.
        updateProgressIndicator(SearchLoadingIndicator.Action.END);
    }

    private void onShareSearchClick() {
        viewModel.setShareSource(ShareHelper.ShareSource.TOP_NAV_BAR);
        // Shares the whole search through the same redirect path used for single result cards.
        getRedirectShareUrl(viewModel.getShareable());
    }

    /**
     * Offline users get the no-internet dialog. Online, the first removal attempt also goes
     * through retryDeletePriceAlert with the current alert's id, and nothing happens when no alert
     * exists.
     */
    public void confirmRemovePriceAlert() {
        if (networkStateManager.isDeviceOnline()) {
            PriceAlert2 priceAlert = viewModel.getPriceAlert();
            if (priceAlert != null) {
                priceAlertsDelegate.setSearchResultsFrame(findViewById(R.id.searchResultsFrame));
                viewModel.retryDeletePriceAlert(priceAlert.getId());
            }
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * The flag is cleared before the search starts, so later calls, such as the next onResume, do
     * not start a second search. The progress indicator starts here only when the interstitial is
     * already hidden; otherwise onHideInterstitialAnimationEnd starts it.
     */
    private void performSearchIfNeeded() {
        if (viewModel.getShouldStartSearch()) {
            viewModel.updateShouldStartSearch(false);
            reappliedFiltersTooltipRequested = false;
            CarsFilterSelections selections = getIntent().getParcelableExtra(EXTRA_PRE_FILTERING);
            viewModel.startSearch(selections);
            if (interstitialHidden()) {
                updateProgressIndicator(SearchLoadingIndicator.Action.START);
            }
        }
    }

    /**
     * The callback runs on the main executor. It tracks the screenshot and opens the search share
     * flow. It is stored in a field so onStop can unregister the same instance.
     */
    private void registerScreenCaptureCallback() {
        screenCaptureCallback = () -> {
            viewModel.trackScreenshotTaken(this);
            viewModel.setShareSource(ShareHelper.ShareSource.TOP_NAV_BAR);
            onShareSearchClick();
        };
        registerScreenCaptureCallback(getMainExecutor(), screenCaptureCallback);

    }

    private void setResultListener() {
        // Handles the notification permission bottom sheet result. If the user enables
        // notifications, the alert is created; if not, the toggle is turned off and a snackbar
        // explains the alert was not saved.
        getSupportFragmentManager().setFragmentResultListener("NotificationPermissionBottomSheetFragment.REQUEST_KEY", this, (requestKey, bundle) -> {
            boolean userEnabledNotifications =
                    bundle.getBoolean("NotificationPermissionBottomSheetFragment.RESULT_KEY", false);
            if (userEnabledNotifications) {
                viewModel.createPriceAlertForRequest();
            } else {
                viewModel.setPriceAlertToggled(false);
                viewModel.showSnackbarMessage(i18NUtils.getString(R.string.PRICE_ALERT_NOT_SAVED_NOTIFICATION_DISABLED_TITLE));
            }
        });
    }

    /**
     * Registers the receiver for price alert broadcasts on the local broadcast manager; onStop
     * unregisters it and clears the field.
     */
    private void setupAlertsReceiver() {
        if (alertsReceiver == null) {
            alertsReceiver = new AlertsReceiver();
        }
        final IntentFilter filter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(alertsReceiver, filter);
    }

    private void showListFragment() {
        // Popping the back stack removes the map fragment, which showMapFragment added with
        // addToBackStack, and brings back the list.
        getSupportFragmentManager().popBackStack();
    }

    private void showLoading() {
        findViewById(R.id.loadingProgressBar).setVisibility(View.VISIBLE);
    }

    /**
     * A new map fragment takes mapState as its arguments (null when nothing is saved). It is added
     * to the back stack so back or showListFragment returns to the list.
     */
    private void showMapFragment() {
        Fragment mapFragment = new CarSearchResultsMapFragment();
        mapFragment.setArguments(mapState);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, mapFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The menu is invalidated so its items reflect the new search before it starts.
     */
    private void triggerNewSearch() {
        viewModel.updateShouldStartSearch(true);
        invalidateOptionsMenu();
        performSearchIfNeeded();
    }

    private void updateFilterDialogFragment() {
        // Any dialog shown under TAG_FILTER_DIALOG is cast to FilterDataListener and told the data
        // changed; without one, nothing happens.
        FilterDataListener filterDialogFragment = (FilterDataListener) getSupportFragmentManager()
                .findFragmentByTag(TAG_FILTER_DIALOG);
        if (filterDialogFragment != null) {
            filterDialogFragment.onFilterDataChanged();
        }
    }

    private void updateFilterNavigationFragment() {
        CarFiltersNavigationFragment filterFragment = (CarFiltersNavigationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.carFiltersNavigationFragment);
        if (filterFragment != null) {
            // The view model adjusts its filters only when the navigation fragment exists, just
            // before that fragment reloads.
            viewModel.adjustYourFilters();
            filterFragment.onFilterDataChanged();
        }
    }

    /**
     * Follows shareViewModel's loader flow, showing or hiding the loading bar.
     */
    private void onChangeLoadingIndicator(Boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private void onPriceAlertStateError(PriceAlertsState alertStateError) {
        if (alertStateError != null) {
            // The error dialog is deferred through addPendingAction; null states are ignored.
            addPendingAction(() -> alertStateError.showErrorDialog(this, getSupportFragmentManager()));
        }
    }

    /**
     * Only ERROR and EXPIRED are handled. An error marks the fragment failed and hides the
     * progress indicator, and an expired search shows the expiry dialog later.
     */
    private void onNewUIState(SearchUiState searchUiState) {
        if (searchUiState == SearchUiState.ERROR) {
            resultsFragmentOnSearchFailed();
            updateProgressIndicator(SearchLoadingIndicator.Action.HIDE);
        } else if (searchUiState == SearchUiState.EXPIRED) {
            addPendingAction(() -> SearchExpiredDialog.show(this));
        }
    }

    @Override
    public void clearFilters() {
        // Clearing is done in the view model; the menu and filter views update through its
        // observers.
        viewModel.clearFilters();
    }

    /**
     * Inner receiver that forwards each price alert broadcast to the view model along with the
     * current request, then rebuilds the menu so the alert items match.
     */
    class AlertsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.handlePriceAlertUpdate(intent, viewModel.getRequest());
            supportInvalidateOptionsMenu();
        }
    }
}
