/*
 * Drives the flight search results screen: it hosts the results list fragment (plus a price-check
 * fragment for price-check searches) and turns each FlightSearchState into dialogs, snackbars,
 * toolbar content, menu items and floating-button counts. Search states arrive from
 * FlightSearchResultsViewModel's flow, and a local broadcast receiver feeds service broadcasts
 * back into that view model. Price alerts run on one of two paths chosen by
 * Feature_Price_Alerts_Iris_V2: the PriceAlertsService broadcast path or PriceAlertViewModel
 * flows. Saving results goes through sflDelegate and, when save-to-trips is on, two bottom-sheet
 * view models that are created only in onPostCreate. Calls must keep the lifecycle order: onCreate
 * builds viewModel (and finishes without a request), onPostCreate sets up the interstitial and
 * trip models, onResume registers receivers and starts or refreshes the search, and onPause
 * unregisters them.
 */
package com.pelratra.android.elvavo.results.list.flight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.appbase.BrandConfig;
import com.pelratra.android.appbase.LoginChallengeLauncher;
import com.pelratra.android.appbase.LoginChallengeType;
import com.pelratra.android.appbase.LoginLauncherKt;
import com.pelratra.android.appbase.tracking.impl.AccountType;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.data.legal.LegalSettings;
import com.pelratra.android.common.ui.lifecycle.CommandBinder;
import com.pelratra.android.common.uicomponents.CubaDisclaimerDialogFragment;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.experiments.ExperimentsRepository;
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.toolkit.web.CustomTabOpener;
import com.pelratra.android.core.util.ContextExtensionsKt;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.DialerLauncher;
import com.pelratra.android.core.util.PhoneUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.WebsiteLauncher;
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;
import app.currency.menu.CurrencyMenuController;
import com.pelratra.android.databinding.FlightsResultsActivityBinding;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder;
import com.pelratra.android.businesstrip.SelectTripApproverActivity;
import com.pelratra.android.businesstrip.TripApprovalKt;
import com.pelratra.android.k4b.network.model.RequestApprovalParameters;
import com.pelratra.android.navigation.MainActivityIntentBuilder;
import com.pelratra.android.preferences.MutablePreferences;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.preferences.currency.model.SimpleCurrency;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.model.PriceAlert2;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertErrorType;
import com.pelratra.android.pricealerts.model.PriceAlertException;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.pricealerts.strongoptin.EmailAlertsStrongOptinDialogFragment;
import com.pelratra.android.pricealerts.strongoptin.StrongOptinDialogListener;
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel;
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel;
import com.pelratra.android.search.common.SearchVertical;
import com.pelratra.android.search.common.SearchVerticalKt;
import com.pelratra.android.search.common.ad.dralevik.DraleVikImpressionViewModel;
import com.pelratra.android.search.common.ui.toolbar.SearchToolbarAction;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.teldavo.DraleVikLinkViewModel;
import com.pelratra.android.share.ShareViewModel;
import com.pelratra.android.elvavo.FlightSearchUrls;
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController;
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections;
import com.pelratra.android.elvavo.model.SearchModal;
import com.pelratra.android.elvavo.model.flight.FlightFilterKt;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.model.flight.FlightsPriceCheckSearch;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.params.SearchParamsStorage;
import com.pelratra.android.elvavo.params.inline.InlineFlightSearchFormDelegate;
import com.pelratra.android.elvavo.params.inline.InlineFormHost;
import com.pelratra.android.elvavo.results.SessionState;
import com.pelratra.android.elvavo.results.details.common.SaveForLaterDelegate;
import com.pelratra.android.elvavo.results.details.common.SaveForLaterNetworkFragment;
import com.pelratra.android.elvavo.results.details.common.SavedResultResponse;
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsIntentFactory;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;
import com.pelratra.android.elvavo.results.list.FiltersClearable;
import com.pelratra.android.elvavo.results.list.common.CaptchaVerificationWebViewActivity;
import com.pelratra.android.elvavo.results.list.common.DraleVikHelper;
import com.pelratra.android.elvavo.results.list.common.DraleVikListener;
import com.pelratra.android.elvavo.results.list.common.SearchResultsHost;
import com.pelratra.android.elvavo.results.list.common.PriceAlertsDelegate;
import com.pelratra.android.elvavo.results.list.common.SaveForLaterPresenter;
import com.pelratra.android.elvavo.results.list.common.branded.CircularRevealInterstitialView;
import com.pelratra.android.elvavo.results.list.common.modal.SearchModalBottomSheet;
import com.pelratra.android.elvavo.service.CaptchaVerificationCallback;
import com.pelratra.android.elvavo.service.CaptchaVerificationDialog;
import com.pelratra.android.elvavo.service.SearchExpirationHandler;
import com.pelratra.android.elvavo.service.SearchExpiredDialog;
import com.pelratra.android.elvavo.service.flight.FlightFeesResponse;
import com.pelratra.android.elvavo.service.flight.FlightSearchState;
import com.pelratra.android.elvavo.service.flight.InvalidStateBroadcaster;
import com.pelratra.android.tracking.LannenexSearchInfoBundle;
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking;
import com.pelratra.android.trips.TripDetailsIntentBuilder;
import com.pelratra.android.trips.TripSummariesIntentFactory;
import com.pelratra.android.trips.model.ProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.savetotrips.FlightSearchInfoFactory;
import com.pelratra.android.trips.savetotrips.SaveToTripsActionType;
import com.pelratra.android.trips.savetotrips.SaveToTripsCallbacks;
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel;
import com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog;
import com.pelratra.android.trips.savetotrips.SearchInfo;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel;
import com.pelratra.android.trips.savetotrips.saveditems.CartViewModel;
import com.pelratra.android.trips.savetotrips.saveditems.FlightSavedItemsPresenter;
import com.pelratra.android.web.UrlReportingWebViewActivity;
import com.pelratra.core.coroutines.CoroutineFlowsKt;

import action.ActionBindingsKt;
import ads.impression.AdEventListener;
import ads.impression.AdImpression;
import app.pricealerts.bridge.PriceAlertIntentType;
import app.pricealerts.bridge.PriceAlertRequestFactory;
import lottie2.LottieHandler;
import app.customtab.CustomTabLauncherDefaultConfig;
import locator.ServiceLocator;
import tracking.LannenexShareMenuTracker;
import explore.search.LannenexPriceAlertTracker;
import explore.search.LannenexSearchTracker;
import app.flight.format.SearchResultsFormatter;
import app.functions.Action1;
import app.android.extensions.ActivityExtensionsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.koin.core.parameter.ParametersHolderKt;
import rating.RatingDialogHandler;
import resultcard.ShareResultCard;
import app.ixmetra.card.SavedItemsBarModel;
import schedulers.SchedulersProvider;
import util.IntentUtils;
import sharing.ShareHelper;
import sharing.ShareReceiver;
import sharing.Shareable;
import tracking.SearchOriginTracking;
import tracking.TrackingType;
import viewmodels.FragmentModels;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Implements many callback interfaces so fragments, dialogs, delegates and network fragments can
 * reach the screen through it. Most implementations only forward to viewModel, sflDelegate or the
 * two save-to-trips view models. Those trip view models stay null until onPostCreate, so any
 * callback that needs them checks isSaveToTripsEnabled() first.
 */
public class FlightSearchResultsActivity
        extends BaseActivity
        implements SearchExpirationHandler, FiltersClearable,
        PriceAlertsDelegate.PriceAlertsCallbacks,
        InlineFormHost, SearchResultsHost,
        FlightResultsCallbacks,
        DraleVikListener,
        AdEventListener,
        SaveForLaterNetworkFragment.Callbacks,
        SaveForLaterDelegate.SaveForLaterActivity,
        StrongOptinDialogListener,
        SaveToTripsCallbacks,
        CaptchaVerificationCallback {
    /**
     * onCreate reads this Parcelable extra and finishes the activity at once when it is absent.
     * The pre-filtering and price-check extras below are passed to the view model alongside it and
     * may be null.
     */
    public static final String EXTRA_FLIGHT_REQUEST = "StreamingFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST";
    public static final String EXTRA_TRACKING_SEARCH_ID = "StreamingFlightSearchResultsActivity.EXTRA_TRACKING_SEARCH_ID";
    public static final String EXTRA_PRE_FILTERING = "StreamingFlightSearchResultsActivity.EXTRA_PRE_FILTERING";
    public static final String EXTRA_PRICE_CHECK_SEARCH = "StreamingFlightSearchResultsActivity.EXTRA_PRICE_CHECK_SEARCH";
    public static final String EXTRA_REUSE_EXISTING_SEARCH = "StreamingFlightSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH";
    /**
     * Only the presence of this extra is checked (hasExtra), never its value. checkAndStartSearch
     * tests the same literal string, so renaming the constant alone would stop the two checks from
     * matching.
     */
    public static final String EXTRA_SHOW_INTERSTITIAL = "PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL";
    /**
     * Boolean extra that asks for the circular reveal interstitial. The two centre extras below
     * are read with -1 as the default when they are absent, and both are passed straight to
     * CircularRevealInterstitialView.setupAndShow.
     */
    public static final String EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL = "BaseChromeTabsActivity.EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL";
    public static final String EXTRA_INTERSTITIAL_CENTER_X_REVEAL = "BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_X_REVEAL";
    public static final String EXTRA_INTERSTITIAL_CENTER_Y_REVEAL = "BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_Y_REVEAL";
    /**
     * Saved-state key for hideInterstitial. Unlike the other keys, onCreate reads it even when the
     * intent holds no saved flags, so a recreated screen does not replay the interstitial.
     */
    private static final String KEY_HIDE_INTERSTITIAL = "PhoenixSearchResultsActivity.KEY_HIDE_INTERSTITIAL";
    /**
     * First delay of the Rx interval in setupCustomRevealInterstitialView. With take(1) only the
     * tick at 2000 ms is used, and the 500 ms period never produces a second tick.
     */
    private static final int INTERSTITIAL_VIEW_RESULTS_INITIAL_SHORT_DELAY_MS = 2000;
    /**
     * Also delays the search modal in showSearchModalIfAppropriate, so the bottom sheet appears
     * half a second after the state that allowed it.
     */
    private static final long SEARCH_MODAL_APPEARANCE_DELAY_MS = 500L;
    private static final int INTERSTITIAL_VIEW_MM_REPEAT_COUNT = 1;
    /**
     * The keys from here down pair with the fields of the same meaning. onSaveInstanceState writes
     * them and onCreate restores them when savedInstanceState is not null. Any new restored field
     * needs both sides.
     */
    private static final String KEY_SHOULD_START_SEARCH = "StreamingFlightSearchResultsActivity.KEY_SHOULD_START_SEARCH";
    private static final String KEY_SHOW_CUBA_DISCLAIMER = "StreamingFlightSearchResultsActivity.KEY_SHOW_CUBA_DISCLAIMER";
    private static final String KEY_PREDICTOR_SEARCH_ID = "StreamingFlightSearchResultsActivity.KEY_PREDICTOR_SEARCH_ID";
    private static final String KEY_SHOULD_FETCH_PRICE_ALERTS = "StreamingFlightSearchResultsActivity.KEY_SHOULD_FETCH_PRICE_ALERTS";
    private static final String KEY_PRICE_ALERTS_FETCHED = "StreamingFlightSearchResultsActivity.KEY_PRICE_ALERTS_FETCHED";
    private static final String KEY_BAGS_COUNT_CHANGED = "StreamingFlightSearchResultsActivity.KEY_BAGS_COUNT_CHANGED";
    private static final String KEY_CAN_SHOW_BAGS_COUNT = "StreamingFlightSearchResultsActivity.KEY_CAN_SHOW_BAGS_COUNT";
    private static final String KEY_PAYMENT_METHODS_CHANGED = "StreamingFlightSearchResultsActivity.KEY_PAYMENT_METHODS_CHANGED";
    private static final String KEY_BAGS_AND_FEES_BANNER_DISMISSED = "StreamingFlightSearchResultsActivity.KEY_BAGS_AND_FEES_BANNER_DISMISSED";
    private static final String KEY_TRACKED_SPONSORED_RESULTS = "StreamingFlightSearchResultsActivity.KEY_TRACKED_SPONSORED_RESULTS";
    private static final String KEY_MUST_LOG_LANNENEX_VIEW = "StreamingFlightSearchResultsActivity.KEY_MUST_LOG_LANNENEX_VIEW";
    private static final String KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED = "StreamingFlightSearchResultsActivity.KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED";

    /**
     * Fragment tag looked up by updateFilterDialogFragment. The fragment found under it is cast to
     * FilterDataListener, so whatever is added under this tag must implement that interface.
     */
    private static final String TAG_FILTER_DIALOG = "StreamingFlightSearchResultsActivity.TAG_FILTER_DIALOG";

    /**
     * Each ServiceLocator field is resolved when the activity object is built, before onCreate
     * runs, so these lookups cannot depend on the intent or the view model.
     */
    private final LoginChallengeLauncher loginChallengeLauncher = ServiceLocator.get(LoginChallengeLauncher.class);

    private final FlightSearchInfoFactory bundleFactory = ServiceLocator.get(FlightSearchInfoFactory.class);
    private final MutablePreferences applicationSettingsRepository = ServiceLocator.get(MutablePreferences.class);
    private final InvalidStateBroadcaster flightInvalidStateHandler = ServiceLocator.get(InvalidStateBroadcaster.class);
    private final RatingDialogHandler handler = ServiceLocator.get(RatingDialogHandler.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    private final PriceAlertRequestFactory priceAlertsAppUtils = ServiceLocator.get(PriceAlertRequestFactory.class);
    private final FilterReapplyController storeToReapplyController = ServiceLocator.get(FilterReapplyController.class);
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final CurrencyRepository currencyRepository = ServiceLocator.get(CurrencyRepository.class);
    private final SimpleServerChangeLiveData simpleServerChangeLiveData = ServiceLocator.get(SimpleServerChangeLiveData.class);
    private final LannenexPriceAlertTracker lannenexPriceAlertTracker = ServiceLocator.get(LannenexPriceAlertTracker.class);
    private final LannenexSearchTracker lannenexSearchTracker = ServiceLocator.get(LannenexSearchTracker.class);
    private final FlightDetailsIntentFactory flightDetailsIntentFactory = ServiceLocator.get(FlightDetailsIntentFactory.class);
    private final SearchResultsFormatter flightSearchFormatter = ServiceLocator.get(SearchResultsFormatter.class);
    private final LannenexActivityInfoExtractor lannenexActivityInfoExtractor = ServiceLocator.get(LannenexActivityInfoExtractor.class);
    private final LegalSettings legalConfig = ServiceLocator.get(LegalSettings.class);
    private final DialerLauncher dialerLauncher = ServiceLocator.get(DialerLauncher.class);
    private final WebsiteLauncher websiteLauncher = ServiceLocator.get(WebsiteLauncher.class);
    private final IntentUtils preferencesIntentUtils = ServiceLocator.get(IntentUtils.class);
    private final LannenexShareMenuTracker lannenexMenuItemsTracker = ServiceLocator.get(LannenexShareMenuTracker.class);
    private final TripDetailsIntentBuilder tripDetailsIntentBuilder = ServiceLocator.get(TripDetailsIntentBuilder.class);
    private final CustomTabOpener customTabLauncher = ServiceLocator.get(CustomTabOpener.class);
    private final SearchFormIntentBuilder searchFormIntentsFactory = ServiceLocator.get(SearchFormIntentBuilder.class);

    /**
     * Resolved on the first getValue(), with parameters built from this activity's tracking info
     * at that moment. It is created only when the currency menu item is configured, the selector
     * opens, or a currency-change result needs a snackbar.
     */
    private final Lazy<CurrencyMenuController> currencySelectorDelegate = ServiceLocator.getLazy(CurrencyMenuController.class, null, () -> ParametersHolderKt.parametersOf(lannenexActivityInfoExtractor.extractActivityInfo(this)));

    /**
     * Ids of sponsored results whose impressions have been recorded. It is saved as a string
     * array, restored in onCreate and cleared when onNewIntent starts another search, so each
     * result is counted at most once per search.
     */
    private final Set<String> trackedSponsoredResults = new HashSet<>();
    protected DraleVikLinkViewModel draleVikLinkViewModel;
    protected FlightSearchResultsViewModel viewModel;
    private View checkfelixAnimationOverlay;
    private PriceAlertsReceiver alertsReceiver;
    private InlineFlightSearchFormDelegate inlineFlightSearchFormDelegate;
    /**
     * Once true, the interstitial is neither shown nor replayed. onNewSearchState only ever raises
     * it from the state, handleSearchError forces it on, and onNewIntent lowers it again only in
     * the brand build where buildConfigHelper.isMomondo() is true.
     */
    private boolean hideInterstitial;
    /**
     * Consumed by checkAndStartSearch: true starts a search and resets the flag, false only
     * refreshes the current state. New launches, new intents, currency changes and server changes
     * set it.
     */
    private boolean shouldStartSearch;
    /**
     * Legacy price-alert path only: true forces a fresh PriceAlertsService.fetchAlerts() on the
     * next resume instead of reusing a cached list. It is cleared when consumed and set again
     * after sign-in or a new search.
     */
    private boolean shouldFetchPriceAlerts;
    private boolean priceAlertsFetched;
    /**
     * Set by updateIncludedBags and paymentMethodsChanged. The next non-error search state shows
     * the price-updated snackbar once, then clears both flags; a bags change also turns
     * showBagsCount on.
     */
    private boolean bagsCountChanged;
    private boolean paymentMethodsChanged;
    private boolean bagsBannerDismissed = false;
    private ShareReceiver shareReceiver;
    private FlightsResultsActivityBinding activityBinding;
    private DraleVikImpressionViewModel draleVikImpressionViewModel;
    private LottieAnimationView loadingAnimationView;
    private LottieHandler lottieHandler;
    private PriceAlertsDelegate priceAlertsDelegate;
    private Typeface mediumTypeface;
    private BroadcastReceiver searchReceiver;
    private SavedItemsFabViewModel blueButtonsViewModel;
    /**
     * When true, the next search state with a search id logs one results page view and clears the
     * flag. onStart and onNewIntent set it, and handleSearchError clears it.
     */
    private boolean mustLogLannenexView = false;
    private boolean showCubaDisclaimer;
    private String predictorSearchId;
    /**
     * Makes handleFiltersReapplyTooltip ask for the reapplied-filters popup at most once per
     * search. checkAndStartSearch resets it whenever a new search begins.
     */
    private boolean reappliedFiltersTooltipRequested = false;
    /**
     * The saved alert matching the current request, or null when none matches. Both alert paths
     * write it, onPrepareOptionsMenu turns it into the alert toggle state, and removal needs it
     * for the alert id.
     */
    private PriceAlert2 priceAlert;
    private final BrandConfig.BrandAssets brandAssets = ServiceLocator.get(BrandConfig.class).getBrandAssets();
    /**
     * Starts true so a panel close with no tracked open is not logged. onMenuOpened sets it false
     * and onPanelClosed sets it back.
     */
    private boolean menuClosedTracked = true;
    private SelectTripBottomSheetViewModel selectTripBottomSheetViewModel;
    private SaveToTripsViewModel savedItemsBottomSheetViewModel;

    private SaveForLaterPresenter sflDelegate;
    private boolean showBagsCount;
    /**
     * Both are written by onSignInButtonClicked and read when the login result returns. They are
     * never cleared, so a later successful login through the same launcher reuses the last clicked
     * result.
     */
    private Integer clickedPrivateDealsPosition;
    private MergedFlightSearchResult clickedPrivateDealsResult;
    private ShareViewModel shareViewModel;
    /**
     * Tells the share flow where it began. Result-card shares go to onShareResultCardClick on the
     * view model, and every other source goes to onShareSearchClick.
     */
    private ShareHelper.ShareSource shareSource;

    private PriceAlertViewModel priceAlertV2ViewModel;
    private Activity.ScreenCaptureCallback screenCaptureCallback;

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires. The callback uses viewModel, which onCreate assigns, so it
     * only works once onCreate has completed.
     */
    private final ActivityResultLauncher<Intent> loginIntentResultLauncher = LoginLauncherKt.registerForLoginLauncherResult(
            this,
            () -> {
                viewModel.requestPriceAlert();
                return Unit.INSTANCE;
            }
    );
    /**
     * Handles the login started from a private-deals sign-in button. The save-for-later delegate
     * hears the result first. On success, and only when a clicked result and position were
     * recorded, the details screen opens for that result with the active trip id when
     * save-to-trips is on.
     */
    private final ActivityResultLauncher<Intent> signInButtonLoginIntentResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                notifySaveForLaterDelegateOfLoginResult(result.getResultCode() == Activity.RESULT_OK);
                if (result.getResultCode() == Activity.RESULT_OK &&
                        clickedPrivateDealsResult != null &&
                        clickedPrivateDealsPosition != null) {
                    String encodedTripId = isSaveToTripsEnabled() ? selectTripBottomSheetViewModel.getActiveTripId() : null;
                    Intent intent = flightDetailsIntentFactory.buildIntent(this,
                            viewModel.getRequest(),
                            viewModel.getCurrentSearchState().bagFeesEnabled(),
                            clickedPrivateDealsResult,
                            clickedPrivateDealsPosition,
                            encodedTripId, lannenexActivityInfoExtractor.extractActivityInfo(this));
                    startActivity(intent);
                }

            });

    /**
     * Handles the approver-selection screen. Only an OK result that carries data shows the
     * confirmation snackbar, and the approval details update only when the result also contains a
     * request id.
     */
    private final ActivityResultLauncher<Intent> tripApprovalResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent tripApprovalResult = result.getData();
                if (tripApprovalResult != null && result.getResultCode() == Activity.RESULT_OK) {
                    TripApprovalKt.showTripApprovalRequestConfirmationSnackbar(this);
                    String requestId = tripApprovalResult.getStringExtra("SelectTripApproverActivity.EXTRA_RESULT_ID");
                    if (requestId != null)
                        viewModel.updateApprovalDetails(requestId);

                }
            }
    );
    /**
     * A passed captcha restarts the blocked search and records it as a restart. A failed or
     * cancelled check leaves the screen as it is.
     */
    private final ActivityResultLauncher<Unit> captchaVerificationContract = registerForActivityResult(
            CaptchaVerificationWebViewActivity.getStartForResultContract(),
            isCaptchaVerified -> {
                if (isCaptchaVerified) {
                    restartSearch();
                    trackRestartSearch();
                }
            }
    );

    /**
     * Replaced with a plain finish(), so leaving the screen through this call plays no
     * shared-element return transition.
     */
    @Override
    public void finishAfterTransition() {
        finish();
    }

    private void addOnBackPressCallback() {
        var dispatcher = getOnBackPressedDispatcher();
        // The inline search form gets the first chance at each back press. When the form does not
        // consume it, this callback disables itself, re-dispatches so the next handler or the
        // default finish runs, and re-enables itself in finally. Without disabling, the
        // re-dispatch would reach this same callback again and loop.
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!FlightSearchResultsActivity.this.inlineFlightSearchFormDelegate.onBackPressed()) {
                    this.setEnabled(false);
                    try {
                        dispatcher.onBackPressed();
                    } finally {
                        this.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Builds the price-check subtitle from origin, destination and the dates from the view model.
     * Rail locations use their city name and all others use their destination title, so a rail
     * origin shows the city and an airport destination shows its title.
     */
    private String buildPriceCheckToolbarDetails(StreamingFlightSearchRequest request) {
        FlightSearchAirportParams departureAirport = request.getOrigin();
        FlightSearchAirportParams arrivalAirport = request.getDestination();

        String departureDestinationTitle = departureAirport.isLocationTypeRail() ? departureAirport.getCityName()
                : departureAirport.getDestinationTitle();
        String arrivalDestinationTitle = arrivalAirport.isLocationTypeRail() ? arrivalAirport.getCityName()
                : arrivalAirport.getDestinationTitle();

        return i18NUtils.getString(R.string.PRICE_CHECK_TOOLBAR_DETAILS, departureDestinationTitle, arrivalDestinationTitle, viewModel.buildPriceCheckToolbarDates(request));
    }

    private String buildTitle(StreamingFlightSearchRequest request) {
        FlightSearchAirportParams departureAirport = request.getOrigin();
        FlightSearchAirportParams arrivalAirport = request.getDestination();
        return flightSearchFormatter.formatAirportTitle(departureAirport, arrivalAirport);
    }

    /**
     * On the V2 path the alert list is always refreshed and the legacy flag is just cleared. On
     * the legacy path a pending flag forces a network fetch once, and otherwise
     * fetchOrBroadcastAlerts is used so a cached list can be rebroadcast to the receiver.
     */
    private void checkAndFetchAlerts() {
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            shouldFetchPriceAlerts = false;
            priceAlertV2ViewModel.refreshPriceAlerts();
        } else {
            if (shouldFetchPriceAlerts) {
                shouldFetchPriceAlerts = false;
                PriceAlertsService.fetchAlerts();
            } else {
                PriceAlertsService.fetchOrBroadcastAlerts();
            }
        }
    }

    /**
     * Runs on every resume. A pending start clears the flag and the tooltip guard, then starts the
     * search. The interstitial is skipped when it was already hidden or when the intent never
     * asked for one. Without a pending start the existing state is only refreshed.
     */
    private void checkAndStartSearch() {
        if (shouldStartSearch) {
            shouldStartSearch = false;
            reappliedFiltersTooltipRequested = false;
            boolean skipInterstitial = hideInterstitial || !getIntent().hasExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL");
            viewModel.checkAndStart(skipInterstitial);
        } else {
            viewModel.refreshState();
        }
    }

    /**
     * Removes the matching alert straight away; no confirmation step is shown here. Offline, the
     * no-internet dialog is shown instead. Online with no cached alert, nothing happens because
     * there is no id to delete.
     */
    private void confirmRemovePriceAlert() {
        if (networkStateManager.isDeviceOnline()) {
            if (priceAlert != null) {
                onDeletePriceAlertConfirmed(priceAlert.getId());
            }
        } else {
            showNoInternetDialog();
        }
    }

    private void createExactDatesAlertV2() {
        priceAlertV2ViewModel.createExactFlightPriceAlert(viewModel.createExactDatesAlertV2Request());
    }

    /**
     * Offline, the no-internet dialog is the only effect. Online, the V2 path builds its request
     * from the view model. The legacy path sends a weekly alert in the selected currency with the
     * passenger counts, cabin, flex ids, bag counts and filter-derived time, stop, airline and
     * flex limits. Both paths then report the click and track the toggle as on.
     */
    private void createPriceAlert() {
        if (networkStateManager.isDeviceOnline()) {
            if (appConfig.Feature_Price_Alerts_Iris_V2()) {
                createExactDatesAlertV2();
            } else {
                StreamingFlightSearchRequest request = viewModel.getRequest();
                FlightSearchState currentSearchState = viewModel.getCurrentSearchState();
                PriceAlertsService.addAlert(new PriceAlertCreationRequest(
                        userIsLoggedIn(),
                        PriceAlertFrequency.WEEKLY,
                        currencyRepository.getSelectedCurrencyCode(),
                        request.getOrigin().getAirportCode(),
                        request.getDestination().getAirportCode(),
                        request.getDepartureDate(),
                        request.getReturnDate(),
                        request.getReturnDate() == null,
                        false,
                        request.getPtcParams().getAdultsCount(),
                        request.getPtcParams().getStudentsCount(),
                        request.getPtcParams().getSeniorsCount(),
                        request.getPtcParams().getYouthsCount(),
                        request.getPtcParams().getChildrenCount(),
                        request.getPtcParams().getSeatInfantsCount(),
                        request.getPtcParams().getLapInfantsCount(),
                        PriceAlertCabinClass.fromFlightCabinClass(request.getCabinClass()),
                        null,
                        request.getDepartureFlexPriceAlertId(),
                        request.getReturnFlexPriceAlertId(),
                        FlightFilterKt.getDepartureTimeMaximum(currentSearchState),
                        FlightFilterKt.getDepartureTimeMinimum(currentSearchState),
                        FlightFilterKt.getArrivalLandingTimeMax(currentSearchState),
                        FlightFilterKt.getArrivalLandingTimeMin(currentSearchState),
                        FlightFilterKt.getRangedStops(currentSearchState),
                        FlightFilterKt.getAirlines(currentSearchState),
                        request.getCheckedBagsCount(),
                        request.getCarryOnBagsCount(),
                        FlightFilterKt.getFlexOption(currentSearchState)
                ));
            }
            viewModel.onCreatePriceAlertClick();
            lannenexPriceAlertTracker.trackPriceAlertToggled(lannenexActivityInfoExtractor.extractActivityInfo(this), true);
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Price-check searches with the feature on simply close. Every other case opens the flights
     * search form and leaves this activity in place; finish() is not called on that branch.
     */
    private void finishActivity() {
        if (viewModel.isPriceCheckSearch() && appConfig.Feature_Price_Check()) {
            finish();
        } else {
            startActivity(searchFormIntentsFactory.buildIntent(this, SearchVertical.FLIGHTS));
        }
    }

    private LannenexSearchInfoBundle getLannenexSearchInfoBundle() {
        // The cart setting takes precedence: with it on, the account type is ENTERPRISE even in
        // business-trip mode. Otherwise business-trip mode gives K4B and everything else PERSONAL.
        AccountType accountType = applicationSettings.isPwCCartEnabled()
                ? AccountType.ENTERPRISE
                : applicationSettings.isBusinessTripMode()
                        ? AccountType.K4B : AccountType.PERSONAL;

        return new LannenexSearchInfoBundle(SearchVertical.FLIGHTS, "results", accountType);
    }

    /**
     * Asks for the reapplied-filters popup only after the search has a request, has completed and
     * has no fatal or poll error. The flag then blocks further requests until checkAndStartSearch
     * resets it, even though both fee and filter updates call this repeatedly.
     */
    private void handleFiltersReapplyTooltip() {
        FlightSearchState currentSearchState = viewModel.getCurrentSearchState();
        StreamingFlightSearchRequest request = viewModel.getRequest();
        if (currentSearchState.getRequest() != null
                && !currentSearchState.isFatalOrPollError()
                && currentSearchState.isSearchComplete()
                && !reappliedFiltersTooltipRequested) {
            reappliedFiltersTooltipRequested = true;
            storeToReapplyController.showReappliedFiltersPopupIfNeeded(this, blueButtonsViewModel, currentSearchState.getFilterData(), request);
        }
    }

    /**
     * With save-to-trips on, an unsaved result goes to the trip picker in the view model and a
     * saved result is removed from both the picker model and the delegate. With it off, the
     * delegate toggles the saved state itself.
     */
    private void handleSaveForLaterClick(String searchId, String resultId, Integer resultPosition) {
        if (isSaveToTripsEnabled()) {
            if (!sflDelegate.hasSaved(resultId)) {
                //save
                selectTripBottomSheetViewModel.onSaveResultClicked(searchId, resultId, resultPosition);

            } else {
                //unsave
                selectTripBottomSheetViewModel.onUnSaveResultClicked(resultId);
                sflDelegate.handleUnsaveClick(searchId, resultId, resultPosition);
            }
        } else sflDelegate.handleSaveForLaterClick(searchId, resultId, resultPosition);
    }

    /**
     * Checks error kinds in a fixed order. An expired search that the repoll also reported expired
     * gets the expired dialog, a captcha-blocked search gets the captcha dialog, and anything else
     * hides the interstitial and queues the state's own error dialog. Every branch ends by marking
     * the search done and stops the pending page-view log.
     */
    private void handleSearchError() {
        Throwable fatalCause = viewModel.getFatalCause();

        mustLogLannenexView = false;
        FlightSearchState currentSearchState = viewModel.getCurrentSearchState();
        if (currentSearchState.isExpired() && viewModel.isRepollHandleExpired()) {
            showCubaDisclaimerIfAppropriate();
            // The expired check reads the captured state rather than the current one, so the
            // dialog reflects the state that caused this error.
            addPendingAction(() -> SearchExpiredDialog.showIfExpired(currentSearchState.isExpired(), this));
        } else if (currentSearchState.getFatal() != null && currentSearchState.getFatal().isCaptchaRequired()) {
            CaptchaVerificationDialog.showSimple(getSupportFragmentManager(), R.string.SEARCH_BLOCKED_TITLE);
        } else {
            hideInterstitial = true;
            addPendingAction(() -> currentSearchState.showErrorDialog(getSupportFragmentManager(), fatalCause));
        }
        viewModel.notifySearchDone();
    }

    /**
     * Any session change drops the cached alert and its fetched flag. Signing out refetches at
     * once on whichever alert path is active. Signing in only sets shouldFetchPriceAlerts, so the
     * fetch waits for the next checkAndFetchAlerts on resume. The menu is redrawn either way.
     */
    private void handleSessionChange(SessionState sessionState) {
        viewModel.handleSessionChange(sessionState);
        priceAlertsFetched = false;
        priceAlert = null;
        if (sessionState == SessionState.SIGNED_OUT) {
            shouldFetchPriceAlerts = false;
            if (appConfig.Feature_Price_Alerts_Iris_V2())
                priceAlertV2ViewModel.refreshPriceAlerts();
            else
                PriceAlertsService.fetchAlerts();
        } else {
            shouldFetchPriceAlerts = true;
        }
        supportInvalidateOptionsMenu();
    }

    /**
     * A search whose response has no currency yet counts as unchanged. Otherwise any difference
     * from the selected code counts, for example a search in EUR while USD is selected.
     */
    private boolean hasCurrencyChanged() {
        String selectedCurrency = currencyRepository.getSelectedCurrencyCode();
        String searchCurrency = viewModel.getCurrentSearchState().getResponseAdapter().getCurrencyCode();
        return searchCurrency != null && !selectedCurrency.equals(searchCurrency);
    }

    private void hideLoading() {
        activityBinding.loadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Runs only when the intent asked for the interstitial. With a repeat count of 0 the animation
     * plays once, and its end removes the interstitial and may show the login prompt. The repeat
     * hook stops further loops as soon as hideInterstitial is set, in case another caller raised
     * the repeat count.
     */
    private void initAnimation() {
        if (getIntent().hasExtra(EXTRA_SHOW_INTERSTITIAL)) {
            loadingAnimationView.setRepeatCount(0);
            loadingAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    removeInterstitial();
                    showSessionInvalidLoginPromptIfNeeded();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (hideInterstitial) {
                        loadingAnimationView.setRepeatCount(0);
                    }
                }
            });
            lottieHandler.startAnimation(loadingAnimationView);
        }
    }

    /**
     * A dialable phone number takes precedence over the URL: it opens the dialer and records the
     * click URL as an impression. Without a usable number a null URL is only logged, and any other
     * URL opens through openUrl. Exceptions are logged and not rethrown, so a failing ad never
     * crashes the screen.
     */
    private void launchAd(String clickUrl, String phoneNumber, String adKey) {
        try {
            if (!StringUtils.isEmpty(phoneNumber) && PhoneUtils.canDial(this, phoneNumber)) {
                dialerLauncher.startDialer(this, phoneNumber);
                draleVikImpressionViewModel.recordDraleVikImpression(clickUrl);
                return;
            }
            if (clickUrl == null) {
                Logger.error(null, "Click URL is unavailable.", null);
                return;
            }
            openUrl(adKey, clickUrl);
        } catch (Exception e) {
            Logger.error(null, "Error launching ad", e);
        }
    }

    /**
     * Swaps the action bar to the price-check layout, hides the default title, and fills the
     * custom view's title and details text.
     */
    private void loadPriceCheckToolbarContent() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(R.layout.streaming_price_check_result_page_toolbar);
        }
        TextView titleView = (MaterialTextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        TextView detailsView = (MaterialTextView) getSupportActionBar().getCustomView().findViewById(R.id.details);
        titleView.setText(viewModel.toolbarPriceCheckTitle());
        detailsView.setText(buildPriceCheckToolbarDetails(viewModel.getRequest()));
    }

    /**
     * With the header revamp on, the action bar is hidden and nothing else is set. Otherwise the
     * custom toolbar shows the airport title, a date summary and the total traveller count, which
     * is also given as an accessibility description.
     */
    private void loadToolbarContents() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (viewModel.isHeaderRevampEnabled()) {
                supportActionBar.hide();
                return;
            }
            supportActionBar.setCustomView(R.layout.elvavo_flights_results_toolbar_with_passenger_icon);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            StreamingFlightSearchRequest request = viewModel.getRequest();
            View toolbar = (Toolbar) activityBinding.getRoot().findViewById(R.id.toolbar);
            ((TextView) toolbar.findViewById(R.id.customTitle)).setText(buildTitle(request));
            ((TextView) toolbar.findViewById(R.id.dateSubtitle)).setText(request.buildDateSummary(this));
            TextView travelerCountView = toolbar.findViewById(R.id.travelerCount);
            String travelerCount = StringUtils.formatIntForDisplay(request.getPtcParams().getTotal());
            travelerCountView.setText(travelerCount);
            travelerCountView.setContentDescription(getString(R.string.FLIGHT_TRAVELLER_COUNT, travelerCount));
        }
    }

    /**
     * The success is applied only when the alert matches the current request, so an alert saved
     * for a different search neither sets priceAlert nor shows the saved message.
     */
    private void onAddEditPriceAlertV2Success(IrisPriceAlertUiModel priceAlert) {
        if (priceAlert != null && viewModel.isPriceAlertMatchingRequest(priceAlert)) {
            this.priceAlert = priceAlert;
            CharSequence message = viewModel.getImprovedAlertMessage();
            priceAlertsDelegate.handleAlertSaved(message, activityBinding.fragmentRootContainerLayout, this);
        }
    }

    private void onChangeLoadingIndicator(Boolean isVisible) {
        if (isVisible) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Shared end point of both interstitial styles: the view model hears that the search has
     * started, and only then may the search modal appear.
     */
    private void onHideInterstitialAnimationEnd() {
        viewModel.notifySearchStarted();
        showSearchModalIfAppropriate();
    }

    /**
     * Central handler for each search state from the view model's flow. Error states go to
     * handleSearchError. Other states log the pending page view once a search id exists, may set
     * hideInterstitial, queue the disclaimer and expired dialogs, and handle the price-updated
     * snackbar. Both kinds of state then refresh the filter dialog, fee views, fee assistant, trip
     * models and menu.
     */
    private void onNewSearchState(FlightSearchState searchState) {
        if (searchState.isFatalOrPollError()) {
            handleSearchError();
        } else {
            if (searchState.getSearchId() != null) {
                if (mustLogLannenexView) {
                    lannenexSearchTracker.trackFlightsResultsPageView(searchState.getSearchId());
                    mustLogLannenexView = false;
                }
            }

            // Only raises the flag. A state that no longer asks to hide the interstitial cannot
            // bring it back once hidden.
            if (!hideInterstitial) {
                hideInterstitial = searchState.shouldHideInterstitial();
            }

            showCubaDisclaimerIfAppropriate();
            addPendingAction(() -> SearchExpiredDialog.showIfExpired(searchState.isExpired(), this));

            if (bagsCountChanged || paymentMethodsChanged) {
                showPriceUpdatedMessage();
            }

            if (bagsCountChanged) {
                bagsCountChanged = false;
                showBagsCount = true;
            }
            if (paymentMethodsChanged) {
                paymentMethodsChanged = false;
            }

            // Without the header revamp every state counts as done. With it, only a completed
            // search does.
            if (searchState.isSearchComplete() || !viewModel.isHeaderRevampEnabled()) {
                viewModel.notifySearchDone();
            }

            // The modal is shown here only when no interstitial covers the screen. While one is
            // showing, onHideInterstitialAnimationEnd shows it at the end of the animation.
            if (activityBinding.interstitial.getVisibility() == View.GONE || activityBinding.circularRevealInterstitial.getVisibility() != View.VISIBLE) {
                showSearchModalIfAppropriate();
            }
        }

        updateFilterDialogFragment();
        updateFeeCalculatorView();
        updateFeeAssistantDialog();
        updateSaveToTripsModels();
        supportInvalidateOptionsMenu();
    }

    /**
     * Null URLs are ignored. Otherwise the URL is wrapped in a Shareable that returns it as its
     * sharing path and sent to the result-card or search share flow, depending on shareSource.
     */
    private void onReceiveShareRedirectUrl(String shareUrl) {
        if (shareUrl != null) {
            Shareable shareable = () -> shareUrl;
            if (shareSource == ShareHelper.ShareSource.RESULT_CARD) {
                viewModel.onShareResultCardClick(shareable, this);
            } else {
                viewModel.onShareSearchClick(shareable, this, shareSource);
            }
        }
    }

    /**
     * Marks the share as a result-card share. Cards without a sharing path do nothing. With
     * on-demand share URLs on, the redirect URL replaces the card's own path, and a null redirect
     * means nothing is shared at this point.
     */
    private void onShareResultCardClick(ShareResultCard shareResultCard) {
        shareSource = ShareHelper.ShareSource.RESULT_CARD;
        Shareable shareable = shareResultCard.getResultCard();
        if (shareable != null && shareable.getSharingPath() != null) {
            String shareUrlPath = shareable.getSharingPath();
            if (appConfig.Feature_Apps_On_Demand_Share_Url()) {
                String redirectUrl = shareViewModel.getRedirectShareUrl(shareUrlPath);
                if (redirectUrl != null) {
                    Shareable shareableRedirectUrl = () -> redirectUrl;
                    viewModel.onShareResultCardClick(shareableRedirectUrl, this);
                }
            } else {
                viewModel.onShareResultCardClick(shareable, this);
            }
        }
    }

    /**
     * Ad keys listed in the comma-separated Feature_App_to_App_Inline_Ads value open through
     * websiteLauncher. For example, a config of "a,b" and key "b" takes that branch, while a null
     * config matches no key. Other ads open in a custom tab when enabled, with the web view as
     * fallback, and otherwise in the web view directly.
     */
    private void openUrl(String adKey, String clickUrl) {
        String config = appConfig.Feature_App_to_App_Inline_Ads();
        List<String> appToAppDraleVikKeys = config == null ? new ArrayList<>() : Arrays.asList(config.split(","));

        if (appToAppDraleVikKeys.contains(adKey)) {
            websiteLauncher.openUrl(this, clickUrl);
        } else {
            Uri uri = Uri.parse(clickUrl);
            String uriString = uri.toString();
            if (appConfig.Feature_Custom_Tab_ClickOut()) {
                customTabLauncher.openCustomTab(uriString, new CustomTabLauncherDefaultConfig(), () -> {
                    openWebView(adKey, uriString);
                    return Unit.INSTANCE;
                });
            } else {
                openWebView(adKey, clickUrl);
            }
        }
    }

    private void openWebView(String adKey, String url) {
        UrlReportingWebViewActivity.openDirectly(viewModel.getUrlWebviewParams(this, adKey, url), false);
    }

    /**
     * Uses the platform screen-capture callback on the main executor. A screenshot is tracked and
     * then starts the same share flow as the toolbar share button. onStop unregisters the callback
     * stored in the field.
     */
    private void registerScreenCaptureCallback() {
        screenCaptureCallback = () -> {
            viewModel.trackScreenshotTaken(this);
            shareSource = ShareHelper.ShareSource.TOP_NAV_BAR;
            shareResult();
        };
        registerScreenCaptureCallback(getMainExecutor(), screenCaptureCallback);
    }

    /**
     * Plays the interstitial exit as one sequence. When both animation views exist, one of them
     * fades in 100 ms, the interstitial height shrinks to the action bar size in 250 ms, and the
     * interstitial fades in 200 ms, about 550 ms in total. Only when both views exist is the
     * listener attached that hides the interstitial and calls onHideInterstitialAnimationEnd.
     */
    @SuppressLint("Recycle")
    private void removeInterstitial() {
        AnimatorSet s = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        if (loadingAnimationView != null && checkfelixAnimationOverlay != null) {

            ObjectAnimator animationObjectAnimator = ObjectAnimator.ofFloat(loadingAnimationView, "alpha", 1f, 0f);
            animationObjectAnimator.setDuration(100);
            animationObjectAnimator.setInterpolator(new AccelerateInterpolator());

            ObjectAnimator checkfelixOverlayObjectAnimator;
            checkfelixOverlayObjectAnimator = ObjectAnimator.ofFloat(checkfelixAnimationOverlay, "alpha", 1f, 0f);
            checkfelixOverlayObjectAnimator.setDuration(100);
            checkfelixOverlayObjectAnimator.setInterpolator(new AccelerateInterpolator());

            // The brand flag picks which view fades. The other one, anchorView, is hidden as soon
            // as the set starts, so only one layer is ever seen fading.
            animators.add(buildConfigHelper.isCheckfelix() ? checkfelixOverlayObjectAnimator : animationObjectAnimator);

            final View anchorView = buildConfigHelper.isCheckfelix() ? loadingAnimationView : checkfelixAnimationOverlay;

            s.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    anchorView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // activityBinding is checked again inside the callbacks because they run after
                    // the animation, when the binding may no longer hold the same value.
                    if (activityBinding != null) {
                        activityBinding.interstitial.setVisibility(View.GONE);
                    }
                    onHideInterstitialAnimationEnd();
                    if (activityBinding != null) {
                        // Returning false lets touches reach the results again.
                        // setupDefaultAnimationAndInterstitial installs a listener returning true
                        // to block them while the interstitial shows.
                        activityBinding.interstitial.setOnTouchListener((view, motionEvent) -> false);
                    }

                }
            });
        }

        // The binding is captured once for the start height. The update listener re-reads
        // activityBinding on every frame and writes the animated height into the interstitial's
        // layout params.
        FlightsResultsActivityBinding binding = activityBinding;
        int finalHeight = ContextExtensionsKt.getActionBarSize(this);

        if (binding != null) {
            ValueAnimator slideAnimator = ValueAnimator
                    .ofInt(binding.interstitial.getMeasuredHeight(), finalHeight);
            slideAnimator.setDuration(250);
            slideAnimator.setInterpolator(new DecelerateInterpolator());
            slideAnimator.addUpdateListener(animation -> {
                if (activityBinding != null) {
                    ViewGroup.LayoutParams params = activityBinding.interstitial.getLayoutParams();
                    params.height = (int) animation.getAnimatedValue();
                    activityBinding.interstitial.setLayoutParams(params);
                }
            });
            animators.add(slideAnimator);
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(binding.interstitial, "alpha", 1f, 0f);
            fadeAnimator.setDuration(200);
            fadeAnimator.setInterpolator(new AccelerateInterpolator());
            animators.add(fadeAnimator);
            s.playSequentially(animators);
            s.start();
        }
    }

    /**
     * Receives the notification-permission sheet's result. Granted permission creates the alert.
     * Refusal, or a bundle without the flag, resets the toggle and shows a not-saved message.
     */
    private void setResultListener() {
        getSupportFragmentManager().setFragmentResultListener(
                "NotificationPermissionBottomSheetFragment.REQUEST_KEY",
                this,
                (requestKey, result) -> {
                    boolean permissionGranted = result.getBoolean("NotificationPermissionBottomSheetFragment.RESULT_KEY", false);
                    if (permissionGranted) {
                        viewModel.createPriceAlert();
                    } else {
                        viewModel.setPriceAlertToggled(false);
                        viewModel.showSnackbarMessage(i18NUtils.getString(R.string.PRICE_ALERT_NOT_SAVED_NOTIFICATION_DISABLED_TITLE));
                    }
                }
        );
    }

    /**
     * The receiver instance is reused across resumes. It is registered on each onResume and
     * unregistered in onPause, so alert broadcasts are only handled while the screen is in the
     * foreground.
     */
    private void setupAlertsReceiver() {
        if (alertsReceiver == null) {
            alertsReceiver = new PriceAlertsReceiver();
        }

        IntentFilter alertIntentFilter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(alertsReceiver, alertIntentFilter);
    }

    /**
     * Optionally hides the content and toolbar, then shows the circular reveal. One tick 2000 ms
     * later restores the content, keeps the toolbar hidden under the header revamp, makes the
     * reveal invisible and runs the shared end handling. The subscription goes through
     * addSubscription.
     */
    private void setupCustomRevealInterstitialView(SearchParamsStorage.InterstitialType interstitialType, int x, int y, boolean shouldHideContent) {
        View rootView = findViewById(R.id.fragmentRootContainerLayout);
        if (shouldHideContent) {
            rootView.setVisibility(View.GONE);
            getToolbarWidget().setVisibility(View.GONE);
        }
        activityBinding.circularRevealInterstitial.setVisibility(View.VISIBLE);
        View circularRevealInterstitial = activityBinding.circularRevealInterstitial;

        if (circularRevealInterstitial instanceof CircularRevealInterstitialView) {
            ((CircularRevealInterstitialView) circularRevealInterstitial).setupAndShow(interstitialType, x, y);
        }

        addSubscription(io.reactivex.rxjava3.core.Observable.
                interval(INTERSTITIAL_VIEW_RESULTS_INITIAL_SHORT_DELAY_MS, SEARCH_MODAL_APPEARANCE_DELAY_MS, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers::doNothingWith, RxErrorHandlers.rx3LogExceptions(), () -> {
                    rootView.setVisibility(View.VISIBLE);
                    getToolbarWidget().setVisibility(viewModel.isHeaderRevampEnabled() ? View.GONE : View.VISIBLE);
                    activityBinding.circularRevealInterstitial.setVisibility(View.INVISIBLE);
                    onHideInterstitialAnimationEnd();
                    showSessionInvalidLoginPromptIfNeeded();
                }));

    }

    /**
     * A shown interstitial starts with the animation transparent, fades it in after 300 ms through
     * showImage, and swallows all touches. Otherwise the interstitial is removed from layout and
     * touches pass through.
     */
    private void setupDefaultAnimationAndInterstitial() {
        loadingAnimationView = findViewById(R.id.animationView);
        checkfelixAnimationOverlay = findViewById(R.id.checkfelixAnimationOverlay);
        initAnimation();
        if (!hideInterstitial && getIntent().hasExtra(EXTRA_SHOW_INTERSTITIAL)) {
            activityBinding.interstitial.setVisibility(View.VISIBLE);
            loadingAnimationView.setAlpha(0);
            checkfelixAnimationOverlay.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::showImage, 300);
            activityBinding.interstitial.setOnTouchListener((v, event) -> true);
        } else {
            activityBinding.interstitial.setVisibility(View.GONE);
            activityBinding.interstitial.setOnTouchListener((view, motionEvent) -> false);
        }
    }

    /**
     * Routes launch-ad events from the link view model to launchAd, so every ad click-out, whether
     * by phone, app-to-app, custom tab or web view, goes through that one method.
     */
    private void setupDraleVikLaunchObserver() {
        DraleVikHelper.INSTANCE.observeLaunchAd(
                draleVikLinkViewModel.getLaunchAd(),
                this,
                this,
                applicationSettings,
                (clickUrl, phoneNumber, adKey) -> {
                    launchAd(clickUrl, phoneNumber, adKey);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Listens for the search service broadcast while resumed. SearchStateReceiver forwards each
     * valid state into the view model, which then emits it on the flow consumed in onCreate.
     */
    private void setupSearchReceiver() {
        if (searchReceiver == null) {
            searchReceiver = new SearchStateReceiver();
        }

        IntentFilter intentFilter = new IntentFilter("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(searchReceiver, intentFilter);
    }

    /**
     * Does nothing without a shareable. With on-demand URLs it fetches a redirect URL for the
     * sharing path and hands it on, and a null result is dropped. Otherwise the platform share
     * starts directly, and the returned receiver is kept so onStop can unregister it.
     */
    private void shareResult() {
        String subject = getString(R.string.FLIGHT_SEARCH_SHARE_SUBJECT);
        LannenexActivityInfo lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(this);
        Shareable shareResult = viewModel.getShareable();
        if (shareResult != null) {
            if (appConfig.Feature_Apps_On_Demand_Share_Url()) {
                if (shareResult.getSharingPath() != null) {
                    String pathToAppend = shareResult.getSharingPath();
                    String redirectShareUrl = shareViewModel.getRedirectShareUrl(pathToAppend);
                    onReceiveShareRedirectUrl(redirectShareUrl);
                }
            } else {
                shareReceiver = ShareHelper.share(this, shareResult, subject, lannenexActivityInfo, shareSource);
            }
        }

    }

    /**
     * Shows the disclaimer at most once per search: the flag is cleared before queuing. New
     * launches and new intents set it again.
     */
    private void showCubaDisclaimerIfAppropriate() {
        if (showCubaDisclaimer && viewModel.isCubaSearch()) {
            showCubaDisclaimer = false;
            addPendingAction(() -> CubaDisclaimerDialogFragment.show(this));
        }
    }

    /**
     * The reveal runs only while the interstitial is not hidden and the intent asks for it.
     * Multi-city requests use the multi-city artwork and all other trip types use the flight one.
     * Otherwise the reveal view is made invisible.
     */
    private void showCustomInterstitialIfRequired(Intent intent, boolean skipDefaultAction) {
        boolean showCustomAnimation = !hideInterstitial && intent.getBooleanExtra(EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL, false);
        int interstitialCenterX = intent.getIntExtra(EXTRA_INTERSTITIAL_CENTER_X_REVEAL, -1);
        int interstitialCenterY = intent.getIntExtra(EXTRA_INTERSTITIAL_CENTER_Y_REVEAL, -1);
        if (showCustomAnimation) {
            SearchParamsStorage.InterstitialType interstitialType = viewModel.getRequest().getTripType() ==
                    StreamingFlightSearchRequest.TripType.MULTICITY ? SearchParamsStorage.InterstitialType.MULTI_CITY_FLIGHT : SearchParamsStorage.InterstitialType.FLIGHT;
            setupCustomRevealInterstitialView(interstitialType, interstitialCenterX, interstitialCenterY, skipDefaultAction);
        } else {
            activityBinding.circularRevealInterstitial.setVisibility(View.INVISIBLE);
        }
    }

    private void showImage() {
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(loadingAnimationView, "alpha", 0f, 1f);
        fadeAnim.setDuration(100);
        fadeAnim.setInterpolator(new AccelerateInterpolator());
        fadeAnim.start();
    }

    private void showLoading() {
        activityBinding.loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Green snackbar with centred medium-weight text and a minimum height from resources, shown
     * once after a bags or payment-method change is applied to the results.
     */
    private void showPriceUpdatedMessage() {
        Snackbar snackbar = Snackbar.make(activityBinding.fragmentRootContainerLayout, SpannableTextUtils.setStringTypeface(getString(R.string.FLIGHT_SEARCH_RESULTS_PRICE_UPDATED_WITH_FEES), mediumTypeface), applicationSettings.getLongSnackbarTime());
        snackbar.getView().setBackgroundResource(R.color.background_green);
        TextView messageTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        messageTextView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.feeAssistantPriceUpdatedSnackBarHeight));
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    /**
     * The modal id is stored as shown before the sheet appears, so the state will not return the
     * same modal again even if the delayed show never runs.
     */
    private void showSearchModalIfAppropriate() {
        SearchModal appModal = viewModel.getCurrentSearchState().getUnShownSearchModal(applicationSettings);
        if (appModal != null) {
            applicationSettingsRepository.setFlightsShownModalId(appModal.getId());
            new Handler().postDelayed(() -> addPendingAction(() -> SearchModalBottomSheet.show(getSupportFragmentManager(), appModal)), SEARCH_MODAL_APPEARANCE_DELAY_MS);
        }
    }

    /**
     * Only acts when the price-check fragment is present: it restores the normal toolbar, rebuilds
     * the menu and removes that fragment so the full list underneath is shown.
     */
    private void switchPriceCheckToAllResults() {
        Fragment priceCheckFlightsFragment = getSupportFragmentManager().findFragmentByTag("PriceCheckFlightsFragment.TAG");
        if (priceCheckFlightsFragment != null) {
            loadToolbarContents();
            invalidateOptionsMenu();
            getSupportFragmentManager().beginTransaction()
                    .remove(priceCheckFlightsFragment).commit();
        }
    }

    /**
     * Used by the currency and server change observers. The menu is rebuilt first when the
     * currency picker is on, so its item matches the new search.
     */
    private void triggerNewSearch() {
        shouldStartSearch = true;
        if (appConfig.Feature_Enable_Currency_Picker()) {
            invalidateOptionsMenu();
        }
        checkAndStartSearch();
    }

    private void updateFeeAssistantDialog() {

        FeeAssistantBottomSheetFragment feeAssistantFragment = FeeAssistantBottomSheetFragment.find(getSupportFragmentManager());
        if (feeAssistantFragment != null) {
            feeAssistantFragment.update();
        }
    }

    /**
     * No subscribeOn is set, so the action runs on the thread that subscribes. Bag count is
     * checked plus carry-on bags, for example 1 + 1 = 2, or 0 when the state has no request. The
     * counts go to the floating buttons model, and the filter tooltip is checked afterwards.
     */
    private void updateFeeCalculatorView() {
        addSubscription(
                io.reactivex.rxjava3.core.Completable.fromAction(() -> {

                            int bagCount = 0;

                            StreamingFlightSearchRequest request = viewModel.getCurrentSearchState().getRequest();
                            if (request != null) {
                                int checkedBagsCount = request.getCheckedBagsCount();
                                int carryOnBagsCount = request.getCarryOnBagsCount();
                                bagCount = checkedBagsCount + carryOnBagsCount;

                            }
                            boolean isPaymentFeesEnabled = viewModel.getCurrentSearchState().paymentFeesEnabled();
                            int countFilters = viewModel.getFlightFilterUtils().getActiveFilterCount();

                            blueButtonsViewModel.getCountFees().setValue(bagCount);
                            blueButtonsViewModel.getPaymentFeesAvailable().setValue(isPaymentFeesEnabled);
                            blueButtonsViewModel.getCountFilters().setValue(countFilters);
                            handleFiltersReapplyTooltip();

                        }
                )
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                RxErrorHandlers.RX3_DO_NOTHING,
                                RxErrorHandlers.rx3LogExceptions()
                        )
        );
    }

    /**
     * The open filter dialog, if any, is told that filter data changed so it redraws with the
     * newest state. With no dialog open this does nothing.
     */
    private void updateFilterDialogFragment() {
        FilterDataListener filterDataListener = (FilterDataListener) getSupportFragmentManager().findFragmentByTag(TAG_FILTER_DIALOG);
        if (filterDataListener != null) {
            filterDataListener.onFilterDataChanged();
        }
    }

    /**
     * Hides the filter button when the search finished without results and posts the active filter
     * count. The count is returned so onPrepareOptionsMenu can decide whether the clear-filters
     * item shows.
     */
    private int updateFiltersCountUi() {
        int countFilters = viewModel.getFlightFilterUtils().getActiveFilterCount();
        boolean onlyIsInconclusiveSearchResult = viewModel.getCurrentSearchState().getResponseAdapter().isSearchCompleteWithoutResults();
        blueButtonsViewModel.getFabVisible().postValue(!onlyIsInconclusiveSearchResult);
        blueButtonsViewModel.getCountFilters().postValue(countFilters);
        handleFiltersReapplyTooltip();
        return countFilters;
    }

    /**
     * Passes the trip item count and trip id to the saved-items model and fills the cart bar when
     * the cart setting is on. A save that was waiting for login, with both ids known, is retried
     * here. When the cart bar is shown the floating button count is 0, otherwise it shows the trip
     * item count.
     */
    private void updatedSavedEventsButton(SavedItemsBarModel model) {
        savedItemsBottomSheetViewModel.setSavedEventsCount(model.getTripItemsCount());
        savedItemsBottomSheetViewModel.checkAndSetTripId(model.getTripId());

        if (applicationSettings.isPwCCartEnabled()) {
            activityBinding.saveToTripsBottomBar.setModel(model);
        }
        if (sflDelegate != null && sflDelegate.shouldSaveAfterLogin()
                && !TextUtils.isEmpty(sflDelegate.getSearchId())
                && !TextUtils.isEmpty(sflDelegate.getResultId())) {
            selectTripBottomSheetViewModel.onSaveResultClicked(sflDelegate.getSearchId(), sflDelegate.getResultId(), sflDelegate.getResultPosition());
        }
        boolean shouldShowCartItemsBar = model.getShouldShowCartBar();
        if (shouldShowCartItemsBar) {
            blueButtonsViewModel.getSavedItemsCount().setValue(0);
        } else {
            blueButtonsViewModel.getSavedItemsCount().setValue(model.getTripItemsCount());
        }
    }

    @Override
    public void clearFilters() {
        viewModel.resetFilters();
    }

    /**
     * Exposes the captcha launcher so the captcha dialog can start verification, and its result is
     * handled by the launcher registered above.
     */
    @Override
    public ActivityResultLauncher<Unit> getCaptchaVerificationContract() {
        return captchaVerificationContract;
    }

    @Override
    public FlightFeesResponse getFeesResponse() {
        return viewModel.getCurrentSearchState().getFeesResponse();
    }

    @Override
    public InlineFlightSearchFormDelegate getInlineFlightSearchFormDelegate() {
        return inlineFlightSearchFormDelegate;
    }

    @Override
    public StreamingFlightSearchRequest getRequest() {
        return viewModel.getCurrentSearchState().getRequest();
    }

    @Override
    public SelectTripBottomSheetViewModel getSelectTripBottomSheetViewModel() {
        return selectTripBottomSheetViewModel;
    }

    @Override
    public TrackingType getSflTrackingLabel() {
        return TrackingType.FLIGHT;
    }

    @Override
    public void handleGetSavedResultsError() {
        sflDelegate.handleGetSavedResultsError();
    }

    /**
     * After saved results load, both trip models get the same response and the search state is
     * refreshed so result cards redraw their saved markers.
     */
    @Override
    public void handleGetSavedResultsResponse(GetSavedResponse response) {
        sflDelegate.handleGetSavedResultsResponse(response);
        if (isSaveToTripsEnabled()) {
            selectTripBottomSheetViewModel.getSavedResponse().setValue(response);
            savedItemsBottomSheetViewModel.getSavedResponse().setValue(response);
        }
        viewModel.refreshState();
    }

    @Override
    public void handleIsResultSavedError() {
        sflDelegate.handleIsResultSavedError();
    }

    @Override
    public void handleIsResultSavedResponse(SavedResultResponse savedResult) {
        sflDelegate.handleIsResultSavedResponse(savedResult);
    }

    /**
     * Sending Expanded restores the result card's section after a failed save, and the delegate
     * then shows its own error handling.
     */
    @Override
    public void handleSaveResultError(Integer resultPosition) {
        viewModel.getSaveResultOutcomeCommand().postValue(FlightResultsSection.Expanded.INSTANCE);
        sflDelegate.handleSaveResultError(resultPosition);
    }

    /**
     * A response without a trip gives the saved-items model an empty trip id. Both this and the
     * unsave response refetch saved flight results, so saved markers follow the server.
     */
    @Override
    public void handleSaveResultResponse(TripSummariesAndDetailsResponse response, String resultId, Integer resultPosition) {
        sflDelegate.handleSaveResultResponse(response, resultId, resultPosition);
        if (isSaveToTripsEnabled()) {
            TripDetails tripDetails = response.getTrip();
            String tripId = tripDetails != null ? tripDetails.getEncodedTripId() : "";
            savedItemsBottomSheetViewModel.checkAndSetTripId(tripId);
            updateSaveToTripsModels();
        }
        sflDelegate.getSavedResultsForProduct(ProductType.FLIGHT, null, null);
    }

    @Override
    public void handleUnsaveResultError(Integer resultPosition) {
        viewModel.getUnsaveResultOutcomeCommand().postValue(FlightResultsSection.Expanded.INSTANCE);
        sflDelegate.handleUnsaveResultError(resultPosition);
    }

    @Override
    public void handleUnsaveResultResponse(TripSummariesAndDetailsResponse response, String resultId, Integer resultPosition) {
        sflDelegate.handleUnsaveResultResponse(response, resultId, resultPosition);
        if (isSaveToTripsEnabled()) {

            updateSaveToTripsModels();
        }
        sflDelegate.getSavedResultsForProduct(ProductType.FLIGHT, null, null);
    }

    /**
     * Delegates to sflDelegate, which keeps the saved-result ids. requestTripApproval also uses it
     * to report whether the result is saved.
     */
    public boolean hasSaved(String resultId) {
        return sflDelegate.hasSaved(resultId);
    }

    /**
     * Both trip models are created in onPostCreate, so this returns false during onCreate even
     * when the feature flag is on.
     */
    @Override
    public boolean isSaveToTripsEnabled() {
        return appConfig.Feature_Save_To_Trips() && selectTripBottomSheetViewModel != null && savedItemsBottomSheetViewModel != null;
    }

    /**
     * Starts a login challenge whose result comes back to loginIntentResultLauncher, which then
     * requests the price alert.
     */
    public void launchLoginChallenge(LoginChallengeType loginChallengeType, LannenexLoginPayloadEventInvoker eventInvoker) {

        loginChallengeLauncher.launchLoginChallenge(this, loginChallengeType, eventInvoker, null, loginIntentResultLauncher);
    }

    @Override
    public void logFormClosing() {
        viewModel.onInlineFormClosed();
    }

    @Override
    public void logFormOpening() {
        viewModel.onInlineFormOpened();
    }

    /**
     * A successful login lets the delegate finish the pending save, and the email opt-in dialog
     * follows when the legal settings require it. A failed or cancelled login only informs the
     * delegate.
     */
    protected void notifySaveForLaterDelegateOfLoginResult(boolean wasSuccessful) {
        if (wasSuccessful) {
            sflDelegate.handleLoggingInToSaveResult();
            if (legalConfig.isStrongOptInDialogNeeded()) {
                EmailAlertsStrongOptinDialogFragment.show(false, getUserEmail(), getSupportFragmentManager());
            }
        } else {
            sflDelegate.onActivityResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Legacy request-code path for login. Without freemium saving, a login that was started to
        // save a result finishes that save when both ids are known.
        if (requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP)) {
            if (resultCode == RESULT_OK) {
                if (!appConfig.Feature_Freemium_Saving() && sflDelegate.isLoggingInToSaveResult()) {
                    sflDelegate.handleLoggingInToSaveResult();
                    final String searchId = sflDelegate.getSearchId();
                    final String resultId = sflDelegate.getResultId();
                    if (searchId != null && resultId != null) {
                        handleSaveForLaterClick(searchId, resultId, sflDelegate.getResultPosition());
                    }
                }
            }
        }

        // A currency picked on the settings screen shows a success snackbar, but only when both
        // the currency and its display name came back.
        if (intent != null) {
            if (preferencesIntentUtils.isCurrencyChanged(requestCode, resultCode, intent)) {
                SimpleCurrency selectedCurrency = preferencesIntentUtils.getSelectedCurrency(intent);
                String currencyName = preferencesIntentUtils.getCurrencyName(intent);

                if (selectedCurrency != null && currencyName != null) {
                    currencySelectorDelegate.getValue().showSuccessSnackBar(selectedCurrency, currencyName);

                }
            }
        }

        // Every result is also passed to the inline form. With the header revamp on, the form's
        // current values are pushed to the view model too.
        inlineFlightSearchFormDelegate.onActivityResult(requestCode, resultCode, intent);
        if (viewModel.isHeaderRevampEnabled()) {
            onInlineFormDataChanged();
        }
    }

    /**
     * Offline clicks only show the no-internet dialog. Online, the link view model handles the
     * click-out and the results view model records it.
     */
    @Override
    public void onAdClick(AdImpression adImpression, boolean isTopLevelSponsoredAd) {
        if (networkStateManager.isDeviceOffline()) {
            showNoInternetDialog();
        } else {
            draleVikLinkViewModel.handleAdClick(adImpression, isTopLevelSponsoredAd);
            viewModel.onAdClick(adImpression);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityBinding = FlightsResultsActivityBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        addOnBackPressCallback();

        // Pads the content by system bar and cutout insets and consumes them, so child views do
        // not apply the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(activityBinding.fragmentRootContainerLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });

        if (appConfig.Feature_InlineForm_Redesign()) {
            activityBinding.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.elevation_app_surface_alt));
        }

        // Everything below depends on the request extra. Without it the error is logged and the
        // activity finishes, and viewModel stays null.
        if (getIntent().getParcelableExtra(EXTRA_FLIGHT_REQUEST) != null) {
            // The request, pre-filter and price-check extras are supplied through a lambda, so
            // they are read from the intent only when the provider needs parameters.
            viewModel = FragmentModels.getViewModelWithParams(
                    this,
                    FlightSearchResultsViewModel.class,
                    null,
                    null,
                    () -> ParametersHolderKt.parametersOf(
                            getIntent().getParcelableExtra(EXTRA_FLIGHT_REQUEST),
                            getIntent().getParcelableExtra(EXTRA_PRE_FILTERING),
                            getIntent().getParcelableExtra(EXTRA_PRICE_CHECK_SEARCH)
                    )
            );
            priceAlertV2ViewModel = FragmentModels.getViewModel(this, PriceAlertViewModel.class);

            setResultListener();

            shareViewModel = FragmentModels.getViewModelWithParams(
                    this,
                    ShareViewModel.class,
                    null,
                    null,
                    () -> ParametersHolderKt.parametersOf("flight")
            );
            // Redirect URLs produced by the share view model arrive here as well as from the
            // direct call in shareResult. Both paths end in onReceiveShareRedirectUrl.
            shareViewModel.getShareRedirectUrl().observe(this, redirectUrl -> {
                if (redirectUrl != null) {
                    onReceiveShareRedirectUrl(redirectUrl);
                }
            });
            FlowLiveDataConversions.asLiveData(shareViewModel.getLoaderVisible()).observe(this, this::onChangeLoadingIndicator);

            UUID trackingSearchId = (UUID) getIntent().getSerializableExtra(FlightSearchResultsActivity.EXTRA_TRACKING_SEARCH_ID);
            viewModel.updateTrackingSearchId(trackingSearchId);

            viewModel.getCommand().observe(this, command -> FlightCommandHandlerKt.onCommand(this, command));
            ActionBindingsKt.bindTo(viewModel.getAction(), this);
            CommandBinder.bindTo(viewModel.getSnackbarMessageCommand(), this, activityBinding.getRoot(), null);

            // Each search state emitted by the view model goes to onNewSearchState. collectLatest
            // is tied to the lifecycle, so states are handled while the screen is started.
            CoroutineFlowsKt.collectLatest(viewModel.getSearchFlow(), getLifecycle(), searchState -> {
                onNewSearchState((FlightSearchState) searchState.getState());
                return Unit.INSTANCE;
            });

            // Each V2 result is cleared after being passed on, so a later collection does not
            // deliver the same create or remove result twice.
            CoroutineFlowsKt.collectLatest(priceAlertV2ViewModel.getCreatePriceAlertResult(), getLifecycle(), createPriceAlertResult -> {
                if (createPriceAlertResult != null) {
                    viewModel.onPriceAlertCreateResponse(createPriceAlertResult);
                    priceAlertV2ViewModel.clearCreateAlertResult();
                }
                return Unit.INSTANCE;
            });

            CoroutineFlowsKt.collectLatest(priceAlertV2ViewModel.getPriceAlertList(), getLifecycle(), priceAlertList -> {
                viewModel.onRefreshPriceAlert(priceAlertList);
                return Unit.INSTANCE;
            });

            CoroutineFlowsKt.collectLatest(priceAlertV2ViewModel.getRemovedPriceAlertResult(), getLifecycle(), removePriceAlertResult -> {
                if (removePriceAlertResult != null) {
                    viewModel.onDeletePriceAlertV2Response(removePriceAlertResult);
                    priceAlertV2ViewModel.clearRemovedAlertResult();
                }
                return Unit.INSTANCE;
            });

            // The view model sends one-off commands, and each one maps to an activity method that
            // needs a Context, fragment manager or menu.
            viewModel.getFinishActivityCommand().observe(this, nothing -> finishActivity());
            viewModel.getCreatePriceAlertCommand().observe(this, nothing -> createPriceAlert());
            viewModel.getRemovePriceAlertCommand().observe(this, nothing -> confirmRemovePriceAlert());
            viewModel.getSwitchPriceCheckToAllResultsCommand().observe(this, nothing -> switchPriceCheckToAllResults());
            viewModel.getShowUnexpectedErrorDialogCommand().observe(this, nothing -> showUnexpectedErrorDialog(true));
            viewModel.getShowExpectedErrorDialogCommand().observe(this, this::showExpectedErrorDialog);
            viewModel.getShowNoInternetDialogCommand().observe(this, nothing -> showNoInternetDialog(true));
            viewModel.getHideKeyboardCommand().observe(this, nothing -> ActivityExtensionsKt.hideKeyboard(this));
            viewModel.getAddEditPriceAlert().observe(this, this::onAddEditPriceAlertV2Success);
            viewModel.getCreatePriceAlertException().observe(this, exception -> onPriceAlertV2Failure(exception, false));
            viewModel.getRemovePriceAlertException().observe(this, exception -> onPriceAlertV2Failure(exception, true));
            // A refreshed alert list stores the fetched flag, takes the matching alert from the
            // view model and rebuilds the menu so the alert toggle follows it.
            viewModel.getOnPriceAlertRefreshed().observe(this, isRefreshed -> {
                priceAlertsFetched = isRefreshed;
                priceAlert = viewModel.getMatchingPriceAlert();
                supportInvalidateOptionsMenu();
            });
            viewModel.getShareReceiver().observe(this, shareReceiver -> this.shareReceiver = shareReceiver);
            viewModel.getShareResultCard().observe(this, this::onShareResultCardClick);

            SearchParamsStorage.saveSearchTab(this, SearchVerticalKt.getStorageKey(SearchVertical.FLIGHTS));

            draleVikImpressionViewModel = FragmentModels.getViewModel(this, DraleVikImpressionViewModel.class);
            draleVikLinkViewModel = FragmentModels.getViewModel(this, DraleVikLinkViewModel.class);

            // The headless network fragment is added only on a fresh start. After recreation the
            // fragment manager restores it, and onResumeFragments looks it up by the same tag.
            if (savedInstanceState == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(new SaveForLaterNetworkFragment(), "SaveForLaterNetworkFragment.TAG")
                        .commit();
            }
            sflDelegate = new SaveForLaterPresenter(this, loginChallengeLauncher);

            // Restored here, ahead of the other saved flags, because the interstitial setup in
            // onPostCreate reads it.
            hideInterstitial = savedInstanceState != null && savedInstanceState.getBoolean(KEY_HIDE_INTERSTITIAL);
            // Two brand builds always use the bundled animation path. All others also pass the
            // remote animation URL from config.
            final boolean shouldUseLottieUrl = !buildConfigHelper.isMomondo() && !buildConfigHelper.isHotelscombined();
            lottieHandler = new LottieHandler(brandAssets.getSearchAnimationPath(), shouldUseLottieUrl ? appConfig.Feature_Search_Interstitial_Lottie_URL() : null);
            lottieHandler.hotStartResources(this);

            setUpToolbar();

            // The list fragment, and the price-check fragment on top of it for price-check
            // searches, are added only when the container is empty, so a restored screen keeps its
            // fragments.
            if (getSupportFragmentManager().findFragmentById(R.id.flightResultsListFragment) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flightResultsListFragment, FlightSearchResultsFragment.class, null)
                        .commit();
                if (viewModel.isPriceCheckSearch()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.flightResultsListFragment, PriceCheckFlightsFragment.class, null, "PriceCheckFlightsFragment.TAG")
                            .commit();
                }
            }

            priceAlertsDelegate = new PriceAlertsDelegate(this);
            priceAlertsDelegate.restoreInstanceState(savedInstanceState);

            mediumTypeface = ResourcesCompat.getFont(this, R.font.font_family_medium);

            // Cleared before restoring, so the set holds exactly the saved ids and nothing left
            // from an earlier creation.
            trackedSponsoredResults.clear();

            if (savedInstanceState != null) {
                shouldStartSearch = savedInstanceState.getBoolean(KEY_SHOULD_START_SEARCH);
                showCubaDisclaimer = savedInstanceState.getBoolean(KEY_SHOW_CUBA_DISCLAIMER);
                predictorSearchId = savedInstanceState.getString(KEY_PREDICTOR_SEARCH_ID);
                shouldFetchPriceAlerts = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_PRICE_ALERTS);
                priceAlertsFetched = savedInstanceState.getBoolean(KEY_PRICE_ALERTS_FETCHED);
                bagsCountChanged = savedInstanceState.getBoolean(KEY_BAGS_COUNT_CHANGED);
                showBagsCount = savedInstanceState.getBoolean(KEY_CAN_SHOW_BAGS_COUNT);
                paymentMethodsChanged = savedInstanceState.getBoolean(KEY_PAYMENT_METHODS_CHANGED);
                bagsBannerDismissed = savedInstanceState.getBoolean(KEY_BAGS_AND_FEES_BANNER_DISMISSED);

                String[] trackedIds = savedInstanceState.getStringArray(KEY_TRACKED_SPONSORED_RESULTS);
                if (trackedIds != null) {
                    trackedSponsoredResults.addAll(Arrays.asList(trackedIds));
                }

                mustLogLannenexView = savedInstanceState.getBoolean(KEY_MUST_LOG_LANNENEX_VIEW);
                reappliedFiltersTooltipRequested = savedInstanceState.getBoolean(KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED, false);
            } else {
                // Fresh start: a search starts unless the caller asked to reuse an existing one.
                // The bags count shows when carry-on fees are included or at least one checked bag
                // is requested, so 0 checked bags with no carry-on fee hides it.
                shouldStartSearch = !getIntent().getBooleanExtra(EXTRA_REUSE_EXISTING_SEARCH, false);
                showCubaDisclaimer = true;
                predictorSearchId = null;
                shouldFetchPriceAlerts = true;
                priceAlertsFetched = false;
                priceAlert = null;
                bagsBannerDismissed = true;
                StreamingFlightSearchRequest request = viewModel.getRequest();
                showBagsCount = request.includeCarryOnFee() || request.getCheckedBagsCount() > 0;

                // Launches from a push notification may carry experiment codes. They are assigned
                // on the io scheduler, and errors are only logged.
                boolean launchedFromNotification = getIntent().getBooleanExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", false);
                if (launchedFromNotification) {
                    final String assignCodes = getIntent().getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP");
                    if (assignCodes != null) {
                        addSubscription(new ExperimentsRepository().assign(assignCodes)
                                .subscribeOn(schedulersProvider.io())
                                .observeOn(schedulersProvider.main())
                                .subscribe(RxErrorHandlers::doNothingWith, RxErrorHandlers.rx3LogExceptions()));
                    }
                }

                SearchOriginTracking.trackSearchOrigin(getIntent(), request);

                mustLogLannenexView = false;
                reappliedFiltersTooltipRequested = false;
            }

            inlineFlightSearchFormDelegate = new InlineFlightSearchFormDelegate(this);
            inlineFlightSearchFormDelegate.restoreInstanceState(savedInstanceState);

            // A currency update or a server change both force a fresh search through
            // triggerNewSearch.
            FlowLiveDataConversions.asLiveData(currencyRepository.getCurrencyUpdateEventFlow()).observe(this, currencyUpdateEvent -> triggerNewSearch());
            simpleServerChangeLiveData.observe(this, serverChange -> triggerNewSearch());

            // Resolves FiltersClearable from whatever context the hint passes in. A context that
            // cannot be cast does nothing, and failures are logged instead of thrown.
            Action1<Context> onClearFiltersCallback = context -> {
                try {
                    FiltersClearable filtersClearable = ContextUtils.castContextTo(context, FiltersClearable.class);
                    if (filtersClearable != null) {
                        filtersClearable.clearFilters();
                    }
                } catch (Exception e) {
                    Logger.error(
                            null,
                            "Filter hint, clear filters callback failure",
                            e
                    );
                }
            };

            // Built directly rather than through a provider, with isSaveToTripsEnabled() still
            // false at this point. setupSaveToTripsObservers later updates the real save-to-trips
            // state.
            this.blueButtonsViewModel = new SavedItemsFabViewModel(isSaveToTripsEnabled(), onClearFiltersCallback);

            blueButtonsViewModel.getOnSavedItemsClickEvent().observe(this, result -> {
                updateSaveToTripsModels();
                savedItemsBottomSheetViewModel.onSavedEventsButtonClicked();
            });

            activityBinding.filtersLayout.setLifecycleOwner(this);
            activityBinding.filtersLayout.setViewModel(blueButtonsViewModel);
            activityBinding.filtersLayout.savedItem.setClipToOutline(true);
            activityBinding.saveToTripsBottomBar.setLifecycleOwner(this);

            supportInvalidateOptionsMenu();
        } else {
            Logger.error(null, "Flight search results activity started without request", null);
            finish();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Optional icons are forced visible when the menu is a MenuBuilder, so overflow items can
        // show their icons.
        getMenuInflater().inflate(R.menu.actionbar_flight_result, menu);
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        return true;
    }

    /**
     * Offline shows the no-internet dialog. Online deletes on the active alert path, then reports
     * the removal and tracks the toggle as off. Retries from the snackbar also come here.
     */
    public void onDeletePriceAlertConfirmed(String alertId) {
        if (networkStateManager.isDeviceOnline()) {
            if (appConfig.Feature_Price_Alerts_Iris_V2()) {
                priceAlertV2ViewModel.removePriceAlert(alertId);
            } else {
                PriceAlertsService.deleteAlert(alertId);
            }
            viewModel.onRemovePriceAlertClick();
            lannenexPriceAlertTracker.trackPriceAlertToggled(lannenexActivityInfoExtractor.extractActivityInfo(this), false);
        } else {
            showNoInternetDialog();
        }
    }

    protected void onInlineFormDataChanged() {
        final StreamingFlightSearchRequest.TripType tripType;
        final List<FlightSearchAirportParams> origins;
        final List<FlightSearchAirportParams> destination;
        final List<LocalDate> departureDates;
        final List departureFlexes;
        final List<LocalDate> returnDates;
        final List returnFlexes;

        // Multi-city forms map each leg's origin, destination, date and flex into parallel lists,
        // in leg order, and leave the return lists empty.
        if (inlineFlightSearchFormDelegate.getPageType() == com.pelratra.android.search.flight.data.model.TripType.MULTICITY) {
            tripType = StreamingFlightSearchRequest.TripType.MULTICITY;

            origins = CollectionsKt.map(inlineFlightSearchFormDelegate.getMulticityLegs(),
                    StreamingFlightSearchRequestLeg::getOrigin);
            destination = CollectionsKt.map(inlineFlightSearchFormDelegate.getMulticityLegs(),
                    StreamingFlightSearchRequestLeg::getDestination);
            departureDates = CollectionsKt.map(inlineFlightSearchFormDelegate.getMulticityLegs(),
                    StreamingFlightSearchRequestLeg::getDepartureDate);
            departureFlexes = CollectionsKt.map(inlineFlightSearchFormDelegate.getMulticityLegs(),
                    StreamingFlightSearchRequestLeg::getDepartureFlex);

            returnDates = CollectionsKt.emptyList();
            returnFlexes = CollectionsKt.emptyList();
        } else {
            origins = CollectionsKt.listOf(inlineFlightSearchFormDelegate.getOrigin());
            destination = CollectionsKt.listOf(inlineFlightSearchFormDelegate.getDestination());
            departureDates = CollectionsKt.listOf(inlineFlightSearchFormDelegate.getDepartureDate());
            departureFlexes = CollectionsKt.listOf(inlineFlightSearchFormDelegate.getDepartureFlex());
            // listOfNotNull leaves the return lists empty for one-way forms with no return date,
            // while the other lists always hold one element.
            returnDates = CollectionsKt.listOfNotNull(inlineFlightSearchFormDelegate.getReturnDate());
            returnFlexes = CollectionsKt.listOfNotNull(inlineFlightSearchFormDelegate.getReturnFlex());

            if (inlineFlightSearchFormDelegate.getPageType() == com.pelratra.android.search.flight.data.model.TripType.ROUNDTRIP) {
                tripType = StreamingFlightSearchRequest.TripType.ROUNDTRIP;
            } else {
                tripType = StreamingFlightSearchRequest.TripType.ONEWAY;
            }
        }

        viewModel.onInlineFormDataChanged(
                tripType,
                origins,
                destination,
                departureDates,
                departureFlexes,
                returnDates,
                returnFlexes,
                inlineFlightSearchFormDelegate.getPtcParams(),
                inlineFlightSearchFormDelegate.getCabinClass());
    }

    /**
     * Login finishes any pending save, reloads saved flights when the price-alert feature is on,
     * marks the session signed in, hides the freemium prompt in the cart and refreshes the trip
     * models.
     */
    @Override
    protected void onLogin() {
        super.onLogin();
        notifySaveForLaterDelegateOfLoginResult(true);
        if (appConfig.Feature_Price_Alert())
            sflDelegate.getSavedResultsForProduct(ProductType.FLIGHT, null,
                    null);
        handleSessionChange(SessionState.SIGNED_IN);
        if (savedItemsBottomSheetViewModel != null) {
            savedItemsBottomSheetViewModel.hideFreemiumSavingContainerInCart();
        }
        updateSaveToTripsModels();
    }

    /**
     * Trip models are reset before the saved results are reloaded, and the sign-out session change
     * refetches price alerts at once.
     */
    @Override
    public void onLogout() {
        super.onLogout();
        if (isSaveToTripsEnabled()) {
            selectTripBottomSheetViewModel.reset();
            savedItemsBottomSheetViewModel.reset();
        }
        sflDelegate.getSavedResultsForProduct(ProductType.FLIGHT, null, null);
        handleSessionChange(SessionState.SIGNED_OUT);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // A non-null menu counts as an opened overflow: it is tracked and the close flag is armed
        // for onPanelClosed.
        if (menu != null) {
            LannenexActivityInfo lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(this);
            lannenexMenuItemsTracker.trackOverflowMenuOpened(lannenexActivityInfo);
            menuClosedTracked = false;
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        StreamingFlightSearchRequest newRequest = intent.getParcelableExtra(EXTRA_FLIGHT_REQUEST);
        StreamingFlightSearchRequest request = viewModel.getRequest();
        // && binds tighter than ||. A currency change restarts the search even when the request is
        // the same or missing, and then the current request is reused. A different non-null
        // request also restarts it.
        if (newRequest != null && !newRequest.equals(request) || hasCurrencyChanged()) {
            UUID trackingSearchId = (UUID) getIntent().getSerializableExtra(EXTRA_TRACKING_SEARCH_ID);
            viewModel.updateTrackingSearchId(trackingSearchId);
            viewModel.newIntent(newRequest != null ? newRequest : request,
                    (FlightsFilterSelections) getIntent().getParcelableExtra(EXTRA_PRE_FILTERING),
                    (FlightsPriceCheckSearch) getIntent().getParcelableExtra(EXTRA_PRICE_CHECK_SEARCH));
            // Resets per-search state as a fresh launch would. The search itself starts on the
            // following onResume through checkAndStartSearch.
            shouldStartSearch = true;
            showCubaDisclaimer = true;
            predictorSearchId = null;
            shouldFetchPriceAlerts = true;
            priceAlertsFetched = false;
            priceAlert = null;
            mustLogLannenexView = true;
            // In that brand build the interstitial is allowed again and the circular reveal may
            // replay over the current content.
            if (buildConfigHelper.isMomondo()) {
                hideInterstitial = false;
                showCustomInterstitialIfRequired(intent, false);
            }
            priceAlertsDelegate.resetRetryCount();
            inlineFlightSearchFormDelegate.displayRequest(newRequest == null ? request : newRequest);
            trackedSponsoredResults.clear();
            if (selectTripBottomSheetViewModel != null) {
                selectTripBottomSheetViewModel.reset();
            }
            supportInvalidateOptionsMenu();
            updateSearchParamsValueIntoSelectTripViewModel();
        }
    }

    /**
     * Handles the app's own menu ids. createPriceAlert returns true only when it creates the alert
     * directly; its opt-in, login and permission branches fall through to false. close also
     * returns false after opening the main screen.
     */
    protected boolean onOptionsItemSelected(Integer menuItemId) {
        if (menuItemId == R.id.editSearch) {
            inlineFlightSearchFormDelegate.openInlineForm();
            return true;
        } else if (menuItemId == R.id.createPriceAlert) {
            if (legalConfig.isStrongOptInDialogNeeded()) {
                String userEmail = getUserEmail();
                EmailAlertsStrongOptinDialogFragment.show(true, userEmail, getSupportFragmentManager());
            } else if (!loginController.isUserSignedIn() && appConfig.Feature_Gate_Price_Alerts()) {
                viewModel.startLoginChallengeForPriceAlerts();
            } else if (viewModel.getHasNotificationPermission()) {
                createPriceAlert();
                return true;
            } else {
                viewModel.openNotificationPermissionBottomSheet();
            }

        } else if (menuItemId == R.id.removePriceAlert) {
            priceAlertsDelegate.resetRetryCount();
            confirmRemovePriceAlert();
            return true;
        } else if (menuItemId == R.id.close) {
            MainActivityIntentBuilder builder = ServiceLocator.get(MainActivityIntentBuilder.class);
            Intent intent = builder.buildMainActivityIntent(this, null, null, true, false, true);
            startActivity(intent);
        } else if (menuItemId == R.id.share) {
            shareSource = ShareHelper.ShareSource.TOP_NAV_BAR;
            shareResult();
            return true;
        } else if (menuItemId == R.id.changeCurrency) {
            currencySelectorDelegate.getValue().openCurrencySelector(this);
            return true;
        } else if (menuItemId == R.id.clearFilters) {
            clearFilters();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home goes through the back dispatcher, so the inline form's back callback can consume it
        // first.
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            if (viewModel.isPriceCheckSearch() && appConfig.Feature_Price_Check()) {
                getOnBackPressedDispatcher().onBackPressed();
            } else {
                finishActivity();
            }

            return true;
        } else if (super.onOptionsItemSelected(item)) {
            return true;
        } else {
            return onOptionsItemSelected(itemId);
        }
    }

    /**
     * Tracks the close at most once per tracked open. super is always called.
     */
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (!menuClosedTracked) {
            LannenexActivityInfo lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(this);
            lannenexMenuItemsTracker.trackOverflowMenuClosed(lannenexActivityInfo);
            menuClosedTracked = true;
        }
        super.onPanelClosed(featureId, menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both receivers stop here, so search and alert broadcasts are missed while paused.
        // onResume then refreshes or restarts the state through checkAndStartSearch.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);

        localBroadcastManager.unregisterReceiver(searchReceiver);
        localBroadcastManager.unregisterReceiver(alertsReceiver);
        // Detaches the progress view from the poll-progress object held by the state, so no view
        // of a paused screen stays attached to it.
        viewModel.getCurrentSearchState().getPollProgress().clearTargetView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // In one brand build the circular reveal is used and hides the content. Elsewhere the
        // default interstitial is set up only when a search is about to start, and is otherwise
        // removed from layout.
        if (buildConfigHelper.isMomondo()) {
            showCustomInterstitialIfRequired(getIntent(), true);
        } else if (shouldStartSearch) {
            setupDefaultAnimationAndInterstitial();
        } else {
            activityBinding.interstitial.setVisibility(View.GONE);
        }

        sflDelegate.setSnackbarRoot(activityBinding.fragmentRootContainerLayout);
        // Both trip models must exist before the observers below are set, because
        // setupSaveToTripsObservers dereferences them when the feature flag is on.
        setupSavedItemsViewModel();
        setupSelectTripViewModel();
        setupSaveToTripsObservers();
        setupDraleVikLaunchObserver();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // An empty menu means it has not been inflated yet, so nothing is configured.
        if (menu.size() > 0) {
            boolean isPriceCheckMenu = viewModel.isPriceCheckMenu();
            inlineFlightSearchFormDelegate.setEnabled(!isPriceCheckMenu);
            // The toggle value comes from priceAlert alone, so every write to priceAlert is
            // followed by an options-menu invalidation.
            viewModel.isPriceAlertToggled().postValue(priceAlert != null);

            final MenuItem filtersMenuItem = menu.findItem(R.id.clearFilters);
            boolean displayCurrencySwitcher = appConfig.Feature_Enable_Currency_Picker() && !isPriceCheckMenu;

            if (displayCurrencySwitcher) {

                boolean shouldDisplayErrorState = viewModel.isSearchCurrencyReady();

                currencySelectorDelegate.getValue().configureCurrencyItem(menu, shouldDisplayErrorState, this);
            }
            boolean showShareMenuItem = viewModel.canShare() && !isPriceCheckMenu;
            menu.findItem(R.id.share).setVisible(showShareMenuItem);
            int countFilters = updateFiltersCountUi();
            // Edit search is never shown in the menu; the inline form opens from elsewhere.
            boolean editSearchEnabled = false;
            boolean clearFiltersEnabled = countFilters > 0 && !isPriceCheckMenu;

            filtersMenuItem.setVisible(clearFiltersEnabled);
            menu.findItem(R.id.editSearch).setVisible(editSearchEnabled);

            final MenuItem closeMenuItem = menu.findItem(R.id.close);
            final SpannableString closeText = new SpannableString(getString(R.string.PRICE_CHECK_TOOLBAR_CLOSE));
            final int menuItemTextColor = ContextCompat.getColor(this, R.color.foreground_action_default);
            // The close item's title is tinted over its full length and shown only for the
            // price-check menu.
            closeText.setSpan(new ForegroundColorSpan(menuItemTextColor), 0, closeText.length(), 0);
            closeMenuItem.setTitle(closeText);
            closeMenuItem.setVisible(isPriceCheckMenu);

            // With the header revamp on, the same visibility rules are given to the view model as
            // toolbar actions, in the order share, clear filters, change currency.
            if (viewModel.isHeaderRevampEnabled()) {
                List<SearchToolbarAction> supportedActions = new ArrayList<>();
                if (showShareMenuItem) {
                    supportedActions.add(SearchToolbarAction.Share.INSTANCE);
                }
                if (clearFiltersEnabled) {
                    supportedActions.add(SearchToolbarAction.ClearFilters.INSTANCE);
                }
                MenuItem changeCurrencyMenuItem = menu.findItem(R.id.changeCurrency);
                if (displayCurrencySwitcher && changeCurrencyMenuItem != null) {
                    supportedActions.add(SearchToolbarAction.ChangeCurrency.INSTANCE);
                }
                viewModel.updateMenuItems(supportedActions);
            }
        }
        return true;
    }

    /**
     * A null exception is ignored. Network errors get the no-internet dialog. Other errors offer a
     * retry, and the remove retry requires a cached alert: without one (the failure redelivered to
     * a recreated screen) no retry is offered.
     */
    public void onPriceAlertV2Failure(PriceAlertException exception, boolean isRemove) {
        if (exception == null)
            return;
        if (exception.getType() == PriceAlertErrorType.NETWORK_ERROR) {
            NoInternetDialog.showWith(getSupportFragmentManager());
        } else {
            if (isRemove) {
                PriceAlert2 priceAlert = this.priceAlert;
                if (priceAlert != null) {
                    priceAlertsDelegate.showRetryRemovePriceAlertSnackbar(priceAlert.getId(), activityBinding.fragmentRootContainerLayout);
                }
            } else {
                priceAlertsDelegate.showRetryCreatePriceAlertSnackbar(activityBinding.fragmentRootContainerLayout);
            }
        }
    }

    /**
     * Offline only shows the no-internet dialog. Online opens the details screen, with the active
     * trip id when save-to-trips is on, then records the click by list position.
     */
    public void onResultItemClicked(StreamingFlightSearchRequest request, boolean bagFees, MergedFlightSearchResult result, Integer resultID, int position) {
        if (networkStateManager.isDeviceOnline()) {
            String encodedTripId = isSaveToTripsEnabled() ? selectTripBottomSheetViewModel.getActiveTripId() : null;
            Intent intent = flightDetailsIntentFactory.buildIntent(this, request, bagFees, result, resultID, encodedTripId, lannenexActivityInfoExtractor.extractActivityInfo(this));
            startActivity(intent);
            viewModel.onResultClick(result, position);
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel.isPriceCheckSearch()) {
            loadPriceCheckToolbarContent();
        } else {
            loadToolbarContents();
        }

        // Receivers are registered before the search starts or refreshes, so broadcasts from the
        // new search are caught.
        setupSearchReceiver();
        setupAlertsReceiver();

        checkAndStartSearch();
        checkAndFetchAlerts();

        handler.showRatingDialog(this);

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Saved-result work runs only when the price-alert feature is on and the user is logged in
        // or freemium saving is on. The network fragment restored or added in onCreate is attached
        // first, because the delegate's fetches go through it.
        if (appConfig.Feature_Price_Alert() && (userIsLoggedIn() || appConfig.Feature_Freemium_Saving())) {
            SaveForLaterNetworkFragment sflNetworkFragment = (SaveForLaterNetworkFragment) getSupportFragmentManager()
                    .findFragmentByTag("SaveForLaterNetworkFragment.TAG");
            sflDelegate.setNetworkFragment(sflNetworkFragment);

            if (isSaveToTripsEnabled()) {
                updateSaveToTripsModels();
            } else {
                sflDelegate.saveIfPostLogin();
            }
            sflDelegate.getSavedResultsForProduct(ProductType.FLIGHT, null, null);
        }
        // Runs on every resume, whether or not the branch above ran.
        updateSaveToTripsModels();
    }

    /**
     * Logged-in users who need the email opt-in see it first, and its result comes back through
     * onStrongOptinDialogClosedWithResult. Without freemium saving, anonymous users must log in
     * first. Everyone else saves at once.
     */
    public void onSaveClicked(String searchId, String resultId, Integer resultPosition) {
        if (userIsLoggedIn() && legalConfig.isStrongOptInDialogNeeded()) {
            String userEmail = getUserEmail();
            EmailAlertsStrongOptinDialogFragment.showForSearchResult(searchId, resultId, resultPosition, userEmail,
                    getSupportFragmentManager());
        } else if (!appConfig.Feature_Freemium_Saving() && !userIsLoggedIn()) {
            sflDelegate.startLoginToSaveResult(this, searchId, resultId, resultPosition);
        } else {
            handleSaveForLaterClick(searchId, resultId, resultPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // hideInterstitial is saved here even though onCreate reads it apart from the other
        // restored flags.
        outState.putBoolean(KEY_HIDE_INTERSTITIAL, hideInterstitial);
        outState.putBoolean(KEY_SHOULD_START_SEARCH, shouldStartSearch);
        outState.putBoolean(KEY_SHOW_CUBA_DISCLAIMER, showCubaDisclaimer);
        outState.putString(KEY_PREDICTOR_SEARCH_ID, predictorSearchId);
        outState.putBoolean(KEY_SHOULD_FETCH_PRICE_ALERTS, shouldFetchPriceAlerts);
        outState.putBoolean(KEY_PRICE_ALERTS_FETCHED, priceAlertsFetched);
        outState.putBoolean(KEY_BAGS_COUNT_CHANGED, bagsCountChanged);
        outState.putBoolean(KEY_CAN_SHOW_BAGS_COUNT, showBagsCount);
        outState.putBoolean(KEY_PAYMENT_METHODS_CHANGED, paymentMethodsChanged);
        outState.putBoolean(KEY_BAGS_AND_FEES_BANNER_DISMISSED, bagsBannerDismissed);

        priceAlertsDelegate.saveInstanceState(outState);
        inlineFlightSearchFormDelegate.onSaveInstanceState(outState);

        // The set is copied into an array because Bundle has no string-set entry. onCreate adds it
        // back into trackedSponsoredResults.
        String[] trackedIds = new String[trackedSponsoredResults.size()];
        trackedSponsoredResults.toArray(trackedIds);
        outState.putStringArray(KEY_TRACKED_SPONSORED_RESULTS, trackedIds);
        outState.putBoolean(KEY_MUST_LOG_LANNENEX_VIEW, mustLogLannenexView);
        outState.putBoolean(KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED, reappliedFiltersTooltipRequested);
    }

    public void onSignInButtonClicked(MergedFlightSearchResult result, Integer resultPosition, int position) {
        if (networkStateManager.isDeviceOnline()) {
            // The login is launched before the result is stored. That is fine because the result
            // callback runs only after the login screen returns.
            loginChallengeLauncher.launchLoginChallenge(this, LoginChallengeType.LOG_IN, LannenexLoginPayloadEventInvoker.PRIVATE_DEALS, null, signInButtonLoginIntentResultLauncher);
            clickedPrivateDealsResult = result;
            clickedPrivateDealsPosition = resultPosition;
            viewModel.onResultClick(result, position);
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Custom-tab binding and the screenshot callback are paired with onStop. Setting
     * mustLogLannenexView means each return to the foreground logs one page view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        customTabLauncher.bindCustomTabsService(this);
        if (viewModel.isScreenshotCallbackSupported()) {
            registerScreenCaptureCallback();
        }
        mustLogLannenexView = true;
    }

    @Override
    protected void onStop() {
        // Unbinding and unregistering mirror onStart. The share receiver set by the last share is
        // unregistered after super.onStop.
        customTabLauncher.unbindCustomTabsService(this);
        if (viewModel.isScreenshotCallbackSupported()) {
            unregisterScreenCaptureCallback(screenCaptureCallback);
        }
        super.onStop();
        if (shareReceiver != null) {
            shareReceiver.unregister(this);
        }
    }

    @Override
    public void onStrongOptinDialogClosed() {
        createPriceAlert();
    }

    @Override
    public void onStrongOptinDialogClosedWithResult(String searchId, String resultId, Integer resultPosition) {
        handleSaveForLaterClick(searchId, resultId, resultPosition);
    }

    @Override
    public void onTripNameClickedInSnackbar() {
        selectTripBottomSheetViewModel.onTripNameClicked();
        savedItemsBottomSheetViewModel.getShowSavedItemsBottomSheetDialog().call();
    }

    /**
     * The delegate saves into the chosen trip. The card is then told whether the result is now
     * saved, using hasSaved right after the call.
     */
    @Override
    public void onTripToSaveSelected(String searchId, String resultId, String tripId, String tripName, Integer resultPosition) {
        sflDelegate.handleSaveForLaterClick(searchId, resultId, tripId, tripName, resultPosition);
        viewModel.getTripSaveSelectedCommand().postValue(new TripToSaveSelectEvent(resultId, resultPosition, sflDelegate.hasSaved(resultId)));
    }

    @Override
    public void paymentMethodsChanged() {
        paymentMethodsChanged = true;
    }

    @Override
    public void postponeSearchExpiration() {
        viewModel.postponeSearchExpiration();
    }

    /**
     * Every tracking URL of the ad is recorded. A null list records nothing.
     */
    @Override
    public void recordImpression(AdImpression impression) {
        List<String> trackingUrlList = impression.getTrackingUrlList();
        if (trackingUrlList != null) {
            trackingUrlList.forEach(draleVikImpressionViewModel::recordDraleVikImpression);
        }
    }

    /**
     * Each URL of a result not yet tracked is recorded, and the id is added as soon as any URL
     * reports success. So with two URLs where only the second succeeds, the id is still added,
     * while a result whose URLs all fail is tried again next time.
     */
    public void recordSponsoredResultImpression(MergedFlightSearchResult mergedResult) {
        String resultId = mergedResult.getResultId();
        if (!trackedSponsoredResults.contains(resultId)) {
            List<String> trackingUrlList = mergedResult.getTrackingUrlList();
            for (String trackingUrl : trackingUrlList) {
                if (draleVikImpressionViewModel.recordDraleVikImpression(trackingUrl)) {
                    trackedSponsoredResults.add(resultId);
                }
            }
        }
    }

    @Override
    public void requestTripApproval(String searchId, String resultId, String tripId) {
        // The full active trip id is sent only when save-to-trips is on, and hasSaved tells the
        // approval screen whether the result is already saved.
        String activeTripID = isSaveToTripsEnabled() ? selectTripBottomSheetViewModel.getFullActiveTripId() : null;

        Intent tripApprovalRequestIntent = SelectTripApproverActivity.createIntent(this, new RequestApprovalParameters(searchId, resultId, tripId, null, activeTripID, hasSaved(resultId)));

        tripApprovalResultHandler.launch(tripApprovalRequestIntent);
    }

    @Override
    public void restartSearch() {
        viewModel.restartSearch();
    }

    @Override
    public void retryCreatePriceAlert() {
        createPriceAlert();
    }

    @Override
    public void retryDeletePriceAlert(String priceAlertId) {
        onDeletePriceAlertConfirmed(priceAlertId);
    }

    @Override
    public void setupSaveToTripsObservers() {
        // All observers are set only under the feature flag, and the two trip models must already
        // exist. The last line always runs, giving the floating buttons the real save-to-trips
        // state.
        if (appConfig.Feature_Save_To_Trips()) {

            selectTripBottomSheetViewModel.getOpenTripDetails().observe(this, tripDetails -> {
                Intent intent = tripDetailsIntentBuilder.newIntent(this, tripDetails.getEncodedTripId(), null, false, null, null, null, null, false, null, null, false, false, true);
                startActivity(intent);
            });

            selectTripBottomSheetViewModel.getOpenSavedEventsDrawer().observe(this, unit -> {
                updateSaveToTripsModels();
                savedItemsBottomSheetViewModel.onSavedEventsButtonClicked();
            });

            selectTripBottomSheetViewModel.getSavedErrorAction().observe(this, unit -> {
                handleSaveResultError(null);
            });

            // Cancelling the trip picker collapses the result card's save section.
            selectTripBottomSheetViewModel.getOnSelectTripCancelledAction().observe(this, searchId -> {
                viewModel.getSaveResultOutcomeCommand().setValue(FlightResultsSection.Collapsed.INSTANCE);
            });

            selectTripBottomSheetViewModel.getShowBottomSheetAction().observe(this, unit -> {
                SelectTripBottomSheetDialog dialog = new SelectTripBottomSheetDialog();
                dialog.show(getSupportFragmentManager(), "Tag");
            });

            // A selected trip either saves the pending result into it or, for the cart, moves the
            // cart's items into it. The move needs the cart model, so it does nothing for the
            // saved-items presenter.
            selectTripBottomSheetViewModel.getOnTripSelectedAction().observe(this, saveToTripsState -> {
                if (saveToTripsState.getActionType() == SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED) {

                    onTripToSaveSelected(saveToTripsState.getSearchId(),
                            saveToTripsState.getResultId(),
                            saveToTripsState.getTripId(),
                            saveToTripsState.getTripName(),
                            saveToTripsState.getResultPosition());
                } else if (saveToTripsState.getActionType() == SaveToTripsActionType.CART_MOVE_TRIPS) {
                    if (savedItemsBottomSheetViewModel instanceof CartViewModel) {

                        ((CartViewModel) savedItemsBottomSheetViewModel).moveItemsToTrip(
                                saveToTripsState.getTripId(),
                                saveToTripsState.getTripName()
                        );
                    }
                }
            });

            selectTripBottomSheetViewModel.getOnActiveTripChanged().observe(this, saveToTripsState -> {
                Snackbar.make(
                        activityBinding.fragmentRootContainerLayout,
                        getString(R.string.SAVE_TO_TRIPS_MOVED_TO, saveToTripsState.getTripName()),
                        applicationSettings.getShortSnackbarTime()
                ).show();
                savedItemsBottomSheetViewModel.checkAndSetTripId(saveToTripsState.getTripId());

            });

            selectTripBottomSheetViewModel.getOnActiveTripSelected().observe(this, activeTrip -> {
                // A null active trip clears the saved-items trip id to an empty string.
                savedItemsBottomSheetViewModel.checkAndSetTripId(activeTrip != null ? (String) activeTrip.getFirst() : "");
            });


            selectTripBottomSheetViewModel.getOnSavedItemsCountChanged().observe(this, model -> {
                updatedSavedEventsButton(model);
            });

            updateSearchParamsValueIntoSelectTripViewModel();

            savedItemsBottomSheetViewModel.getShowSavedItemsBottomSheetDialog().observe(this, unit -> {
                SavedItemsBottomSheetDialog.show(getSupportFragmentManager(), getLannenexSearchInfoBundle());
            });

            savedItemsBottomSheetViewModel.getManageTripAction().observe(this, tripDetails -> {
                Intent intent = tripDetailsIntentBuilder.newIntent(this, tripDetails.getEncodedTripId(), null, false, null, null, null, null, false, null, null, false, false, true);
                startActivity(intent);
            });

            savedItemsBottomSheetViewModel.getExpiredGroupRemoved().observe(this, unit -> updateSaveToTripsModels());

            savedItemsBottomSheetViewModel.getLearnMoreAboutTripsAction().observe(this, unit -> {
                TripSummariesIntentFactory tripSummariesIntentFactory = ServiceLocator.get(TripSummariesIntentFactory.class);
                startActivity(tripSummariesIntentFactory.buildIntent(this));
            });

            // Both delete actions carry triples. The first holds search id, result id and position
            // and goes through the normal toggle. The second holds trip id, event id and position
            // and goes straight to the delegate's unsave.
            savedItemsBottomSheetViewModel.getDeleteSavedEventWithSearchAndResultIdAction().observe(this, savedEventParameters -> {
                handleSaveForLaterClick((String) savedEventParameters.getFirst(), (String) savedEventParameters.getSecond(), (Integer) savedEventParameters.getThird());
            });

            savedItemsBottomSheetViewModel.getDeleteSavedEventWithTripAndEventIdAction().observe(this, savedEventParameters -> {
                sflDelegate.handleUnsaveClick((String) savedEventParameters.getFirst(), ((Integer) savedEventParameters.getSecond()).intValue(), (Integer) savedEventParameters.getThird());
            });

            savedItemsBottomSheetViewModel.getSaveToTripsActionEvent().observe(this, action -> {
                action.execute(this, null);
            });

            CommandBinder.bindTo(
                    savedItemsBottomSheetViewModel.getSnackbarMessageCommand(),
                    this,
                    activityBinding.fragmentRootContainerLayout, null
            );
        }
        this.blueButtonsViewModel.updateSaveToTripsFeatureState(isSaveToTripsEnabled());
    }

    @Override
    public void setupSavedItemsViewModel() {
        // The cart setting picks CartViewModel, and anything else gets FlightSavedItemsPresenter.
        // Only the first supports moving items between trips.
        if (appConfig.Feature_Save_To_Trips()) {
            if (applicationSettings.isPwCCartEnabled()) {
                savedItemsBottomSheetViewModel = FragmentModels.getViewModelWithParams(this,
                        CartViewModel.class,
                        null,
                        null,
                        () -> ParametersHolderKt.parametersOf(getLannenexSearchInfoBundle())
                );
            } else {
                savedItemsBottomSheetViewModel = (SaveToTripsViewModel) FragmentModels.getViewModelWithParams(this,
                        FlightSavedItemsPresenter.class,
                        null,
                        null,
                        () -> ParametersHolderKt.parametersOf(getLannenexSearchInfoBundle())
                );
            }
        }
    }

    @Override
    public void setupSelectTripViewModel() {
        if (appConfig.Feature_Save_To_Trips()) {
            // Set up with the flights vertical and the results page type, then fed the current
            // results through updateSaveToTripsModels.
            selectTripBottomSheetViewModel = FragmentModels.getViewModelWithParams(this,
                    SelectTripBottomSheetViewModel.class,
                    null,
                    null,
                    () -> ParametersHolderKt.parametersOf(getLannenexSearchInfoBundle())
            );
            selectTripBottomSheetViewModel.setCurrentVertical(SearchVertical.FLIGHTS);
            selectTripBottomSheetViewModel.setPageType("results");

            updateSaveToTripsModels();

        }
    }

    public boolean showBagsCount() {
        return showBagsCount;
    }

    @Override
    public void showRemovedSuccessSnackbar(TripSummariesAndDetailsResponse response) {
        // With save-to-trips on and a response, the snackbar offers the saved-items drawer for the
        // trip. Otherwise a plain removed message is shown.
        if (isSaveToTripsEnabled() && response != null) {
            int snackBarTextLabel = PriceAlertMessage.REMOVE_FLIGHT_SUCCESS.getMessage();
            TripDetails tripDetails = response.getTrip();
            sflDelegate.showRemoveSuccessWithSavedDrawerAction(
                    snackBarTextLabel,
                    activityBinding.fragmentRootContainerLayout,
                    this,
                    tripDetails);
        } else sflDelegate.showSuccessSnackbar(PriceAlertMessage.REMOVED.getMessage());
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
        int snackBarTextLabel = PriceAlertMessage.SAVED_FLIGHT_RESULT.getMessage();
        TripDetails tripDetails = response != null ? response.getTrip() : null;

        // When the picker allows changing the trip, the snackbar's action reopens trip selection;
        // otherwise it links to the trip. A null response passes a null trip.
        if (isSaveToTripsEnabled() && selectTripBottomSheetViewModel.shouldShowChangeAction()) {
            sflDelegate.showSuccessSnackbarWithChangeTripAction(
                    snackBarTextLabel,
                    activityBinding.fragmentRootContainerLayout,
                    this,
                    tripDetails,
                    () -> selectTripBottomSheetViewModel.onChangeActiveTripClicked());
        } else {
            sflDelegate.showSuccessSnackbarWithTripAction(
                    snackBarTextLabel,
                    activityBinding.fragmentRootContainerLayout,
                    this,
                    tripDetails);
        }
    }

    @Override
    protected void trackActivityView() {
        super.trackActivityView();
        // Adds flight-specific tracking of the current request after the base activity's own view
        // tracking.
        FlightSearchUrls.trackListActivityView(this, viewModel.getRequest());
    }

    @Override
    public void trackRestartSearch() {
        StreamingFlightSearchRequest request = viewModel.getRequest();
        FlightSearchParamsTracking.onExpiredSearchRestarted(request.getTripType().toPageType(), request);
    }

    /**
     * Bags changes are applied to the next search state. The count is hidden at once only when
     * nothing is included, for example no carry-on and 0 checked bags; any bag turns it on again
     * when the next state arrives.
     */
    @Override
    public void updateIncludedBags(boolean includeCarryOnBags, int checkedBags) {
        bagsCountChanged = true;
        if (!includeCarryOnBags && checkedBags == 0) {
            showBagsCount = false;
        }
        viewModel.updateIncludedBags(includeCarryOnBags, checkedBags);

        updateFeeCalculatorView();
    }

    @Override
    public void updateSaveToTripsModels() {
        // Runs only when save-to-trips is on and the saved-items model exists. A state from which
        // the factory builds no search info leaves both models unchanged.
        FlightSearchState currentState = viewModel.getCurrentSearchState();
        SaveToTripsViewModel savedItemsViewModel = savedItemsBottomSheetViewModel;
        if (isSaveToTripsEnabled() && savedItemsViewModel != null) {
            SearchInfo.FlightSearchInfo searchResultInfo = bundleFactory.create(currentState);
            StreamingFlightSearchRequest request = viewModel.getRequest();
            if (searchResultInfo != null) {
                selectTripBottomSheetViewModel.onSearchResultUpdated(searchResultInfo.getResultIds(), request.getDepartureDate(), request.getReturnDate());
                savedItemsViewModel.getSearchResultBundle().setValue(searchResultInfo);
            }

        }
    }

    @Override
    public void updateSearch() {
        viewModel.triggerNewSearchUpdate();
    }

    @Override
    public void updateSearchParamsValueIntoSelectTripViewModel() {
        StreamingFlightSearchRequest request = viewModel.getRequest();
        SelectTripBottomSheetViewModel viewModel = selectTripBottomSheetViewModel;
        if (viewModel != null) {
            // Dates are sent as milliseconds at midnight UTC; for example the day after the epoch
            // gives 86,400,000. A one-way request sends null for the return.
            viewModel.setSearchParamsForTrip(
                    request.getDestination().getDisplayName(),
                    request.getDepartureDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                    request.getReturnDate() != null ? request.getReturnDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() : null);
        }
    }

    /**
     * Handles PriceAlertsService broadcasts on the legacy path, keeping priceAlert and
     * priceAlertsFetched in step with the service and showing the matching success, retry or error
     * UI.
     */
    private class PriceAlertsReceiver extends BroadcastReceiver {

        private void handleAddEditPriceAlert(Intent intent) {
            PriceAlert addedOrEditedAlert = intent.getParcelableExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT");
            StreamingFlightSearchRequest request = viewModel.getRequest();
            // Only an alert matching the current request is cached and announced. Others, such as
            // alerts saved from another search, are ignored.
            if (addedOrEditedAlert != null && priceAlertsAppUtils.isAlertMatchingFlightRequest(addedOrEditedAlert, request)) {
                priceAlert = addedOrEditedAlert;
                final CharSequence message = SpannableTextUtils.makeSubstringBold(getResources().getString(R.string.PRICE_ALERTS_TRACKING_PRICES_STARTED_IMPROVED_FLIGHTS_SUCCESS_MESSAGE,
                                request.getOrigin().getAirportCode(), request.getDestination().getAirportCode()));
                priceAlertsDelegate.handleAlertSaved(message, activityBinding.fragmentRootContainerLayout, FlightSearchResultsActivity.this);
            }
        }

        private void handleDeletePriceAlert(PriceAlertsState state) {
            // The matching alert is recomputed from the new list, and the removal snackbar shows
            // only once no match is left.
            priceAlert = priceAlertsAppUtils.getMatchingAlert(state.getPriceAlerts(), viewModel.getRequest());
            if (priceAlert == null) {
                viewModel.showRemovalSuccessSnackbar();
            }
        }

        /**
         * List-fetch failures just clear the cache. A failed create offers a retry, a failed
         * remove offers one only when an alert id is cached, and anything else queues the state's
         * error dialog.
         */
        private void handlePriceAlertError(Context context, Intent intent, PriceAlertsState state) {
            if (PriceAlertIntentType.LIST.matches(intent)) {
                priceAlertsFetched = false;
                priceAlert = null;
            } else if (state.isCreatePriceAlertFatal()) {
                priceAlertsDelegate.showRetryCreatePriceAlertSnackbar(activityBinding.fragmentRootContainerLayout);
            } else if (state.isRemovePriceAlertFatal() && priceAlert != null) {
                priceAlertsDelegate.showRetryRemovePriceAlertSnackbar(priceAlert.getId(), activityBinding.fragmentRootContainerLayout);
            } else {
                addPendingAction(() -> state.showErrorDialog(context, getSupportFragmentManager()));
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Fatal errors are handled first. The intent type is then still checked, so the same
            // broadcast can also update the cache. The menu is rebuilt after every broadcast.
            PriceAlertsState state = intent.getParcelableExtra("PriceAlertsService.EXTRA_STATE");
            if (state != null && state.isFatalError()) {
                handlePriceAlertError(context, intent, state);
            }

            if (PriceAlertIntentType.LOADING.matches(intent)) {
                priceAlertsFetched = false;
                priceAlert = null;
            } else if (PriceAlertIntentType.DELETE.matches(intent) && state != null && state.getPriceAlerts() != null) {
                handleDeletePriceAlert(state);
            } else if (PriceAlertIntentType.ADDEDIT.matches(intent) && intent.hasExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT")) {
                handleAddEditPriceAlert(intent);
            } else if (state != null && state.getPriceAlerts() != null) {
                priceAlertsFetched = true;
                priceAlert = priceAlertsAppUtils.getMatchingAlert(state.getPriceAlerts(), viewModel.getRequest());
            }

            supportInvalidateOptionsMenu();
        }
    }

    private class SearchStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts that pass the invalid-state check are used. The state, any fatal
            // cause and the repoll-expired flag, which defaults to false, are passed into the view
            // model.
            if (flightInvalidStateHandler.check(FlightSearchResultsActivity.this, intent)) {
                viewModel.newSearchState(
                        (FlightSearchState) intent.getParcelableExtra("StreamingFlightSearchService.EXTRA_SEARCH_STATE"),
                        (Throwable) intent.getSerializableExtra("StreamingFlightSearchService.EXTRA_FATAL_CAUSE"),
                        intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false));
            }
        }
    }
}
