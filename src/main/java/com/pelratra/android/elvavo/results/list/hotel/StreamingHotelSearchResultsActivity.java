/*
 * Shows hotel search results: it takes a request from the launching intent or from saved state,
 * starts or resumes a streaming search through StreamingHotelSearchService, and rebuilds the
 * screen on each HotelSearchState that service broadcasts. The content container holds a results
 * list fragment or a map fragment. The floating filter, map-toggle and heat-map buttons, the
 * toolbar and the options menu are refreshed from that fragment and the latest state. Price alerts
 * for the same request are tracked from PriceAlertsService broadcasts. Both local receivers exist
 * only between onResume and onPause, and broadcast-driven UI work is deferred through
 * addPendingAction.
 */
package com.pelratra.android.elvavo.results.list.hotel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cf.flightsearch.R;
import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.appbase.DateRangeFormatter;
import com.pelratra.android.appbase.ui.component.fab.ResultsFabAssets;
import com.pelratra.android.databinding.CustomToolbarSearchHotelResultsActivityBinding;
import com.pelratra.android.common.PermissionsDelegate;
import com.pelratra.android.common.uicomponents.DisclaimerDialog;
import com.pelratra.android.common.view.ActivityLayoutUtils;
import com.pelratra.android.core.net.NetworkUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.pricealerts.util.PriceAlertUtils;
import com.pelratra.android.pricealerts.controller.CreateHotelExactDatesPriceAlertRequest;
import com.pelratra.android.pricealerts.model.AbsPriceAlert;
import com.pelratra.android.pricealerts.model.HotelExactDatesPriceAlert;
import com.pelratra.android.pricealerts.service.PriceAlertsBroadcastType;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.search.hotels.tracking.HotelSearchTracker;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchResult;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.smarty.model.SmartyResult;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.SmartyIntents;
import com.pelratra.android.elvavo.share.ShareUtils;
import com.pelratra.android.elvavo.params.CommonSearchPageType;
import com.pelratra.android.elvavo.params.SearchStorage;
import com.pelratra.android.elvavo.params.inline.InlineHotelSearchFormDelegate;
import com.pelratra.android.elvavo.params.inline.InlineSearchFormHost;
import com.pelratra.android.elvavo.params.LocationSearchRetainedFragment;
import com.pelratra.android.elvavo.params.SearchParamsHost;
import com.pelratra.android.elvavo.params.net.FrontDoorRecentSearchesService;
import com.pelratra.android.elvavo.results.LoginState;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;
import com.pelratra.android.elvavo.results.filters.hotel.HotelFilterUtils;
import com.pelratra.android.elvavo.results.filters.hotel.HotelFiltersHost;
import com.pelratra.android.elvavo.results.filters.hotel.HotelFiltersNavigationFragment;
import com.pelratra.android.elvavo.results.filters.hotel.StreamingHotelFiltersActivity;
import com.pelratra.android.elvavo.results.list.common.BaseSearchResultsActivity;
import com.pelratra.android.elvavo.results.list.ResultsFragment;
import com.pelratra.android.elvavo.results.list.ResultsHost;
import com.pelratra.android.elvavo.results.list.ListHost;
import com.pelratra.android.elvavo.results.list.common.PriceAlertsDelegate;
import com.pelratra.android.elvavo.results.list.common.ResultsListFragment;
import com.pelratra.android.elvavo.results.list.common.ResultsUiUtils;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.elvavo.results.list.flight.PriceAlertDetailDialog;
import com.pelratra.android.elvavo.results.list.hotel.map.HotelMapFragment;
import com.pelratra.android.elvavo.results.list.hotel.map.heatmap.HeatMapType;
import com.pelratra.android.elvavo.results.list.hotel.map.heatmap.HotelHeatMapSelectionActivity;
import com.pelratra.android.elvavo.results.list.hotel.map.heatmap.HotelHeatMapSelectionFragment;
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelMapRenovationFragment;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchExpiryHelper;
import com.pelratra.android.elvavo.service.SearchServiceListener;
import com.pelratra.android.elvavo.service.hotel.HotelSearchState;
import com.pelratra.android.elvavo.service.hotel.HotelSearchUiState;
import com.pelratra.android.elvavo.service.hotel.StreamingHotelSearchService;
import com.pelratra.android.tracking.events.ExpiredSearchTracker;
import com.pelratra.android.tracking.events.HotelTracking;
import com.pelratra.android.tracking.TrackingHelper;

/**
 * Implements many host and listener interfaces so that fragments, dialogs and delegates can call
 * back here. The activity owns the current request, search state and price-alert state that they
 * read.
 */
public class StreamingHotelSearchResultsActivity extends BaseSearchResultsActivity implements InlineSearchFormHost, SearchParamsHost, HotelFiltersHost, ResultsHost,
        PriceAlertsDelegate.Listener, PriceAlertDetailDialog.Listener, ListHost, SearchServiceListener {

    /**
     * Parcelable StreamingHotelSearchRequest, read on first creation and in onNewIntent. A new
     * intent whose request equals the current one does not restart anything.
     */
    public static final String EXTRA_HOTEL_REQUEST = "StreamingHotelSearchResultsActivity.EXTRA_HOTEL_REQUEST";
    /**
     * Read only on first creation and handed to startSearchAllowInstasearch. It is not put in the
     * saved bundle, so after recreation isCachedRequest is false.
     */
    public static final String EXTRA_CACHED_REQUEST = "StreamingHotelSearchResultsActivity.EXTRA_CACHED_REQUEST";
    /**
     * Read only in onNewIntent. When true, a changed request is adopted but shouldStartSearch
     * becomes false, so onResume asks for a rebroadcast instead of starting a search.
     */
    public static final String EXTRA_REUSE_EXISTING_SEARCH = "StreamingHotelSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH";

    /**
     * openFragment shows filter dialogs under this tag, and updateFilterDialogFragment finds them
     * by it to push new filter data.
     */
    private static final String TAG_FILTER_DIALOG = "StreamingHotelSearchResultsActivity.TAG_FILTER_DIALOG";

    /**
     * Keys for onSaveInstanceState. Each value written there is read back in onCreate when
     * savedInstanceState is non-null.
     */
    private static final String KEY_HOTEL_REQUEST = "StreamingHotelSearchResultsActivity.KEY_HOTEL_REQUEST";
    private static final String KEY_SHOULD_START_SEARCH = "StreamingHotelSearchResultsActivity.KEY_SHOULD_START_SEARCH";
    private static final String KEY_SHOW_CUBA_DISCLAIMER = "StreamingHotelSearchResultsActivity.KEY_SHOW_CUBA_DISCLAIMER";
    private static final String KEY_SHOULD_FETCH_PRICE_ALERTS = "StreamingHotelSearchResultsActivity.KEY_SHOULD_FETCH_PRICE_ALERTS";
    private static final String KEY_PRICE_ALERTS_FETCHED = "StreamingHotelSearchResultsActivity.KEY_PRICE_ALERTS_FETCHED";
    private static final String KEY_MAP_VIEW_ARGUMENTS = "StreamingHotelSearchResultsActivity.KEY_MAP_VIEW_ARGUMENTS";

    /**
     * The current search request. onNewIntent replaces it, and so does every search broadcast
     * whose state carries a request. The toolbar, price-alert matching, sharing and the map
     * arguments all use it.
     */
    private StreamingHotelSearchRequest request;
    private boolean isCachedRequest;
    /**
     * Created lazily on the first resume and then reused across every register and unregister
     * cycle.
     */
    private BroadcastReceiver searchReceiver;
    /**
     * The latest state from the search service broadcast. It stays null until the first broadcast
     * arrives, which is why most readers check it for null.
     */
    private HotelSearchState searchState;
    /**
     * One-shot flag, true on first creation and when a changed request arrives without the reuse
     * extra. checkAndStartSearch clears it before starting, so later resumes only request a
     * rebroadcast.
     */
    private boolean shouldStartSearch;

    /**
     * One-shot flag for the Cuba disclaimer dialog. showCubaDisclaimerIfAppropriate clears it the
     * first time a Cuba search response arrives, and a new request sets it again.
     */
    private boolean showCubaDisclaimer;

    private InlineHotelSearchFormDelegate inlineHotelSearchFormDelegate;
    private ResultsFabAssets resultsFabAssets;

    private PriceAlertsDelegate priceAlertsDelegate;
    private PriceAlertsReceiver alertsReceiver;
    /**
     * When true, the next checkAndFetchAlerts forces a fetch. When false, it lets the service
     * choose between fetching and rebroadcasting.
     */
    private boolean shouldFetchPriceAlerts;
    /**
     * False until a price-alert list has been received for the current request. While it is false,
     * the menu hides both the create and the remove alert items.
     */
    private boolean priceAlertsFetched;
    /**
     * The alert that matches the current request, or null. Together with priceAlertsFetched it
     * decides whether the menu offers create or remove.
     */
    private AbsPriceAlert priceAlert;

    private View progressIndicator;
    /**
     * Set only when the new-progress feature flag is on and the layout has the view. Every use
     * checks it for null.
     */
    private SearchLoadingIndicator searchLoadingIndicator;
    private View contentFrame;

    private Toolbar toolbar;
    /**
     * Non-null only when the BrandConfig brand check passes and an action bar exists.
     * updateToolBarContent picks its branch from this.
     */
    private CustomToolbarSearchHotelResultsActivityBinding customToolBarBinding;

    private static final String TAG_HEAT_MAP_TYPE_DIALOG = "HotelResultsListWithMapFragment.TAG_HEAT_MAP_TYPE_DIALOG";

    private PermissionsDelegate permissionsDelegate;

    private View filters;
    private View toggleMap;
    private View filtersLayout;
    private View toggleMapDivider;
    private View heatMap;
    private View heatMapDivider;
    private View heatMapPopup;
    private View heatMapPopupDivider;
    /**
     * Arguments captured from the content fragment before leaving it, so the next showMapFragment
     * can reuse them. They are saved across recreation and cleared when a different request
     * arrives.
     */
    private Bundle mapViewArguments;

    @Override
    protected CommonSearchPageType getCorrespondingSearchPageType() {
        return CommonSearchPageType.HOTELS;
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.HOTELS_SEARCH;
    }

    /**
     * Returns whatever fragment is currently in the content container, which can be the list or a
     * map fragment.
     */
    @Override
    protected ResultsFragment getResultsFragment() {
        return (ResultsFragment) getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Override
    protected void trackActivityView() {
        super.trackActivityView();

        // request is null when the launching intent lacks the extra, and then only the base
        // tracking runs.
        if (request != null) {
            HotelSearchTracker.trackListActivityView(this, request);
        }
    }

    @Override
    protected void trackAdClick(int position) {
        // The sort's tracking label is sent only when a state with a sort exists; otherwise the
        // label is null.
        HotelTracking.onAdClick(position, searchState != null && searchState.getSort() != null ? searchState.getSort().getTrackingLabel() : null);
    }

    @Override
    protected String getAdPageOriginPrefix() {
        return "H..RP..M";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultsFabAssets = new ResultsFabAssets(this);
        permissionsDelegate = new PermissionsDelegate(this);
        ActivityLayoutUtils.setContentView(this, R.layout.elvavo_hotels_results_activity);

        priceAlertsDelegate = new PriceAlertsDelegate(this);
        // Called before the saved-state check, so on first creation it receives a null bundle.
        priceAlertsDelegate.restoreInstanceState(savedInstanceState);

        // On recreation every flag comes from the bundle. priceAlert and isCachedRequest are not
        // saved, so they stay null and false until the alert broadcasts fill priceAlert in again.
        if (savedInstanceState != null) {
            request = savedInstanceState.getParcelable(KEY_HOTEL_REQUEST);
            shouldStartSearch = savedInstanceState.getBoolean(KEY_SHOULD_START_SEARCH);
            showCubaDisclaimer = savedInstanceState.getBoolean(KEY_SHOW_CUBA_DISCLAIMER);
            shouldFetchPriceAlerts = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_PRICE_ALERTS);
            priceAlertsFetched = savedInstanceState.getBoolean(KEY_PRICE_ALERTS_FETCHED);

            mapViewArguments = savedInstanceState.getBundle(KEY_MAP_VIEW_ARGUMENTS);
        } else {
            Intent intent = getIntent();
            request = intent.getParcelableExtra(EXTRA_HOTEL_REQUEST);
            isCachedRequest = intent.getBooleanExtra(EXTRA_CACHED_REQUEST, false);

            // Fresh launch: a search start, a disclaimer check and a forced alert fetch are all
            // pending. onResume carries them out.
            shouldStartSearch = true;
            showCubaDisclaimer = true;
            shouldFetchPriceAlerts = true;
            priceAlertsFetched = false;
            priceAlert = null;

            mapViewArguments = null;

            // The retained location-search fragment is added only on first creation.
            // getRetainedFragment finds it again by the same tag string, so the two strings must
            // stay identical.
            getSupportFragmentManager().beginTransaction().add(new LocationSearchRetainedFragment(), "SearchFormLocationSearchRetainedFragment.TAG").c();

            TrackingHelper.trackSearchOrigin(getIntent(), request);
        }

        inlineHotelSearchFormDelegate = new InlineHotelSearchFormDelegate(this);
        // The delegate is created on every creation, but saved form state is restored into it only
        // when savedInstanceState is non-null.
        inlineHotelSearchFormDelegate.restoreInstanceState(savedInstanceState);

        // The list fragment is placed only when the container is empty. After recreation, the
        // fragment the manager restored (list or map) is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().b(R.id.content, new HotelResultsListFragment()).c();
        }

        contentFrame = findViewById(R.id.searchResultsFrame);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        progressIndicator = findViewById(R.id.progressIndicator);

        // These views may be absent from a given layout, which is why each listener below is set
        // behind a null check.
        filters = findViewById(R.id.filters);
        toggleMap = findViewById(R.id.toggleMap);
        filtersLayout = findViewById(R.id.filtersLayout);
        toggleMapDivider = findViewById(R.id.toggleMapDivider);
        heatMap = findViewById(R.id.heatMap);
        heatMapDivider = findViewById(R.id.heatMapDivider);
        heatMapPopup = findViewById(R.id.heatMapPopup);
        heatMapPopupDivider = findViewById(R.id.heatMapPopupDivider);

        if (FeatureFlags.get().Feature_New_Search_Progress()) {
            searchLoadingIndicator = findViewById(R.id.progressIndicatorNew);
            if (searchLoadingIndicator != null) {
                // The indicator is anchored to the floating buttons container, and refreshButtons
                // reads that anchor's translation.
                searchLoadingIndicator.setAnchorView(filtersLayout);
            }
        }

        if(filters != null) {
            filters.setOnClickListener(view -> startActivity(new Intent(this, StreamingHotelFiltersActivity.class)));
        }

        if(toggleMap != null) {
            // One button serves both directions. If the content fragment is a ResultsListFragment,
            // a tap goes to showListFragment as a pending action; for any other fragment it goes
            // to launchMapClicked.
            toggleMap.setOnClickListener(view -> {
                if(getSupportFragmentManager().findFragmentById(R.id.content) instanceof ResultsListFragment) {
                    addPendingAction(() -> showListFragment());
                } else {
                    launchMapClicked();
                }
            });
        }

        if(heatMap != null) {
            heatMap.setOnClickListener(view -> selectHeatMapType());
        }

        if(heatMapPopup != null) {
            heatMapPopup.setOnClickListener(view -> selectHeatMapTypeWithPopup());
        }

        // refreshButtons reads filtersLayout.getTranslationY without a null check, so this layout
        // must supply filtersLayout.
        refreshButtons();

        setupToolBar();

        if(FeatureFlags.get().Feature_Toolbar_Scroll_Away()) {
            // The lambda gives the content frame AppBarLayout.ScrollingViewBehavior while a
            // HotelResultsListFragment is in the container, and removes the behavior for any other
            // fragment.
            getSupportFragmentManager().a(() ->
                setContentBehaviour(getSupportFragmentManager().findFragmentById(R.id.content) instanceof HotelResultsListFragment ? new AppBarLayout.ScrollingViewBehavior() : null));
        }

        // This makes onPrepareOptionsMenu run again with the restored or fresh flags.
        supportInvalidateOptionsMenu();
    }

    /**
     * The behavior is applied only when the frame's layout params are
     * CoordinatorLayout.LayoutParams. Passing null removes any earlier behavior.
     */
    private void setContentBehaviour(@Nullable CoordinatorLayout.Behavior startScrollingBehaviour) {
        if(contentFrame.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams)contentFrame.getLayoutParams()).setBehavior(startScrollingBehaviour);
        }
    }

    @Override
    protected SearchStorage.StorageKey getStorageKeyForInterstitial() {
        return SearchStorage.StorageKey.HOTEL;
    }

    @Override
    protected View getFilterFabView() {
        return filtersLayout;
    }

    @Override
    public InlineHotelSearchFormDelegate getInlineHotelSearchFormDelegate() {
        return inlineHotelSearchFormDelegate;
    }

    @Override
    public boolean unsubscribeCurrentLocation() {
        // Works on the fragment added under the shared tag in onCreate.
        return getRetainedFragment().unsubscribeCurrentLocation();
    }

    @Override
    public void kickOffHotelCurrentLocationSearch() {
        getRetainedFragment().kickOffHotelCurrentLocationSearch();
    }

    @Override
    public void handleHotelsNearbyCities(@NonNull Pair<SmartyResult, LatLng> result) {
        // The pair's first item is the nearest city result and the second is the location it was
        // found for. Both are passed on to the inline form.
        inlineHotelSearchFormDelegate.handleClosestCity(result.first, result.second);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The inline form delegate gets the first chance at every result. Only results it does not
        // handle are compared with the request-code resources below.
        if (inlineHotelSearchFormDelegate.onActivityResult(requestCode, resultCode, data)) {
            // handled
        } else if (requestCode == getIntResource(R.integer.REQUEST_REPAIR_GOOGLE_PLAY_SERVICES)) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful repair, Play Services is checked again, and the map opens
                // only if that check now reports maps as ready.
                checkGooglePlayServices();

                // only provide map in the results list activity if the google maps are ready
                if (isGoogleMapsReady()) {
                    addPendingAction(()->showMapFragment());
                }
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_HEAT_MAP_SELECTION)) {
            if (resultCode == Activity.RESULT_OK) {
                // The chosen heat-map type is applied only while a ResultsListFragment is in the
                // container; otherwise the result is dropped.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
                if (fragment instanceof ResultsListFragment) {
                    HeatMapType selectedHeatMapType = (HeatMapType) data.getSerializableExtra("HotelHeatMapSelectionActivity.EXTRA_HEAT_MAP_TYPE");
                    ((ResultsListFragment)fragment).setSelectedHeatMapType(selectedHeatMapType);
                }
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_HOTEL_MAP_LOCATION_FILTER)) {
            if (resultCode == Activity.RESULT_OK) {
                final SmartyResultBase smartyItem = SmartyIntents.getSmartyItem(data);
                final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
                final HotelSearchState searchState = getSearchState();

                // The location filter selection is forwarded only when a successful poll response
                // exists. Before that, or after a failed poll, it is ignored.
                if (fragment instanceof ResultsListFragment && searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSuccessful()) {
                    ((ResultsListFragment)fragment)
                            .onLocationFilterSmartySelection(smartyItem);
                }
            }
        }
    }

    public void setToolbarVisibility(final int visibility) {
        toolbar.setVisibility(visibility);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        final StreamingHotelSearchRequest newRequest = intent.getParcelableExtra(EXTRA_HOTEL_REQUEST);
        // A missing request, or one equal to the current request, keeps the search and alert state
        // as they are. Only the toolbar refresh at the end runs.
        if (newRequest != null && !newRequest.equals(request)) {
            final boolean reuseExistingSearch = intent.getBooleanExtra(EXTRA_REUSE_EXISTING_SEARCH, false);

            request = newRequest;
            // Setting the flags here is enough, because onResume follows onNewIntent and calls
            // checkAndStartSearch and checkAndFetchAlerts.
            shouldStartSearch = !reuseExistingSearch;
            showCubaDisclaimer = true;
            shouldFetchPriceAlerts = true;
            priceAlertsFetched = false;
            priceAlert = null;

            // The same Bundle is emptied rather than replaced, so the next map for the new search
            // does not reuse the old selected hotel or other stored arguments.
            if(mapViewArguments != null) {
                mapViewArguments.clear();
            }

            priceAlertsDelegate.resetRetryCount();

            inlineHotelSearchFormDelegate.displayRequest(request);
        }
        // Runs even when the request did not change, so the toolbar always reflects the current
        // request.
        updateToolBarContent(request);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        permissionsDelegate.onResume();
    }

    public PermissionsDelegate getPermissionsDelegate() {
        return permissionsDelegate;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is forwarded only when its upper 16 bits are zero. For example, 5 gives
        // (5 >> 16) & 0xFFFF = 0 and is forwarded, while 0x10005 gives 1 and is not.
        if (((requestCode >> 16) & 0xFFFF) == 0) {
            inlineHotelSearchFormDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receivers are registered before the search and alert calls, so a receiver is in place
        // before either service is asked for state.
        setupSearchReceiver();
        setupAlertsReceiver();
        checkAndStartSearch();
        checkAndFetchAlerts();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // shouldStartSearch is saved as well, so a recreation before the first resume still starts
        // the search.
        outState.putParcelable(KEY_HOTEL_REQUEST, request);
        outState.putBoolean(KEY_SHOULD_START_SEARCH, shouldStartSearch);
        outState.putBoolean(KEY_SHOW_CUBA_DISCLAIMER, showCubaDisclaimer);
        outState.putBoolean(KEY_SHOULD_FETCH_PRICE_ALERTS, shouldFetchPriceAlerts);
        outState.putBoolean(KEY_PRICE_ALERTS_FETCHED, priceAlertsFetched);

        // This may store null. onCreate then reads back null and the map builds fresh arguments.
        outState.putBundle(KEY_MAP_VIEW_ARGUMENTS, mapViewArguments);

        priceAlertsDelegate.saveInstanceState(outState);
        inlineHotelSearchFormDelegate.onSaveInstanceState(outState);
    }

    private LocationSearchRetainedFragment getRetainedFragment() {
        return (LocationSearchRetainedFragment) getSupportFragmentManager().findFragmentByTag("SearchFormLocationSearchRetainedFragment.TAG");
    }

    private void setupToolBar() {
        if (BrandConfig.isMomondo()) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                // A custom data-bound layout replaces the action bar content. customToolBarBinding
                // stays null when there is no action bar, and then updateToolBarContent falls back
                // to the plain title.
                customToolBarBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_toolbar_search_hotel_results_activity, null, false);
                supportActionBar.setCustomView(customToolBarBinding.getRoot());
                supportActionBar.d(true);
                supportActionBar.c(false);
            }
        }

        updateToolBarContent(request);
    }

    /**
     * With the custom binding, a view model from HotelToolbarFactory drives the toolbar. Otherwise
     * the title is the location's airport code or display name and the subtitle comes from
     * buildDisplaySummary. The parameter shadows the field, so the caller chooses which request is
     * shown.
     */
    private void updateToolBarContent(final StreamingHotelSearchRequest request) {
        if (BrandConfig.isMomondo() && customToolBarBinding != null) {
            HotelResultsToolbarViewModel hotelResultsToolbarViewModel = HotelToolbarFactory.createFrom(request, getApplication());
            customToolBarBinding.setViewModel(hotelResultsToolbarViewModel);

        } else {
            setActionBarContent(request.getLocationParams().getAirportCodeOrDisplayName(), buildDisplaySummary(request));
        }
    }

    /**
     * Builds "dates, rooms, guests" through the comma-separated template. getQuantityString takes
     * the count twice: once to pick the plural form and once as the format argument. For 1 room
     * and 2 guests, the singular room string and the plural guest string are filled with 1 and 2.
     */
    public String buildDisplaySummary(StreamingHotelSearchRequest request) {
        final String dateRange = new DateRangeFormatter(this, request.getCheckInDate(), request.getCheckOutDate()).formatDates();
        final String rooms = getResources().getQuantityString(R.plurals.numberOfRoomsLowercase, request.getRoomCount(), request.getRoomCount());
        final String guests = getResources().getQuantityString(R.plurals.numberOfGuestsLowercase, request.getGuestCount(), request.getGuestCount());

        return getString(R.string.HOTEL_DETAILS_HEADER_SEARCH_SUMMARY_COMMA_SEPARATED, dateRange, rooms, guests);
    }

    private void setupSearchReceiver() {
        if (searchReceiver == null) {
            searchReceiver = new SearchReceiver();
        }

        // The action string must match the one the search service broadcasts. The same object is
        // registered on every resume and unregistered in onPause.
        final IntentFilter filter = new IntentFilter("StreamingHotelSearchService.ACTION_HOTEL_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, filter);
    }

    private void setupAlertsReceiver() {
        if (alertsReceiver == null) {
            alertsReceiver = new PriceAlertsReceiver();
        }

        final IntentFilter filter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(alertsReceiver, filter);
    }

    private void checkAndStartSearch() {
        if (shouldStartSearch) {
            // The flag is cleared before starting, so a later resume does not start a second
            // search.
            shouldStartSearch = false;
            StreamingHotelSearchService.startSearchAllowInstasearch(this, request, isCachedRequest);
            // Starting a new search marks the recent-searches list as expired.
            FrontDoorRecentSearchesService.setRecentSearchesExpired(this);

            // The indicator starts here only when the interstitial is already hidden; otherwise
            // onHideInterstitialAnimationEnd starts it.
            if (searchLoadingIndicator != null && interstitialHidden()) {
                searchLoadingIndicator.start();
            }
        } else {
            // No new search is started. The service rebroadcasts its current state, so a resumed
            // or recreated activity gets searchState through SearchReceiver.
            StreamingHotelSearchService.broadcastCurrentState(this);
        }
    }

    private void checkAndFetchAlerts() {
        if (shouldFetchPriceAlerts) {
            // A forced fetch runs once. After that, fetchOrBroadcastAlerts lets the service reuse
            // what it already has.
            shouldFetchPriceAlerts = false;
            PriceAlertsService.fetchAlerts(this);
        } else {
            PriceAlertsService.fetchOrBroadcastAlerts(this);
        }
    }

    void setBottomDisclaimerVisible(boolean bottomDisclaimerVisible) {
        // refreshButtons runs only on a real change, because it can start translation animations.
        if (bottomDisclaimerVisible != this.bottomDisclaimerVisible) {
            this.bottomDisclaimerVisible = bottomDisclaimerVisible;
            refreshButtons();
        }
    }

    private boolean bottomDisclaimerVisible = false;

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered here, so broadcasts sent while paused are missed. checkAndStartSearch asks
        // for a rebroadcast on the next resume to catch up.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertsReceiver);
        if (searchState != null) {
            // Detaches the progress bar from poll progress while the activity is not visible.
            searchState.getPollProgress().clearTargetView();
        }
        // The current-location lookup is aborted only when the pause is not part of a
        // configuration change such as rotation.
        if (!isChangingConfigurations()) {
            inlineHotelSearchFormDelegate.abortCurrentLocationSearch();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void handleSessionChange(LoginState loginState) {
        // A login change refreshes the search and discards alert state, because alerts belong to
        // the account.
        updateSearch();

        priceAlertsFetched = false;
        priceAlert = null;

        // Signed out: alerts are fetched now and the flag is left false. Signed in: the flag makes
        // the next resume force a fetch.
        if (loginState == LoginState.SIGNED_OUT) {
            shouldFetchPriceAlerts = false;
            PriceAlertsService.fetchAlerts(this);
        } else {
            shouldFetchPriceAlerts = true;
        }

        supportInvalidateOptionsMenu();
    }

    @Override
    public void restartSearch() {
        // Restarts with the current request and skips instasearch. This is also the path taken
        // when a broadcast reports SEARCH_NOT_STARTED.
        StreamingHotelSearchService.startSearchSkipInstasearch(this, request);
    }

    @Override
    public void postponeSearchExpiration() {
        StreamingHotelSearchService.postponeExpiration(this);
    }

    @Override
    public void trackRestartSearch() {
        ExpiredSearchTracker.onExpiredSearchRestarted();
    }

    @Override
    protected void onHideInterstitialAnimationEnd() {
        // The indicator is always started first. If the latest response is already complete, it is
        // ended straight away, so it finishes instead of running on.
        if(searchLoadingIndicator != null) {
            searchLoadingIndicator.start();
            if (searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSearchComplete()) {
                searchLoadingIndicator.end();
            }
        }
    }

    @Override
    public void updateSearch() {
        // Requires a fragment in the content container, because the result of getResultsFragment
        // is not checked for null.
        getResultsFragment().onSearchUpdateStarted();
        StreamingHotelSearchService.updateSearch(this);

        if(searchLoadingIndicator != null) {
            searchLoadingIndicator.start();
        }
    }

    /**
     * Does nothing before the first search state arrives. resetFilters reports whether the new
     * filters need a server repoll: true triggers repollCurrentSearch, and false only rebroadcasts
     * the same state so every receiver redraws without filters.
     */
    @Override
    public void clearFilters() {
        if (searchState != null) {
            final boolean searchRestartRequired = searchState.resetFilters();
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment instanceof ResultsListFragment) {
                ((ResultsListFragment) fragment).onClearFilterRequested();
            }
            if (searchRestartRequired) {
                StreamingHotelSearchService.repollCurrentSearch(this, true);
            } else {
                StreamingHotelSearchService.broadcastCurrentState(this);
            }
        }
    }

    @Override
    public HotelSearchState getSearchState() {
        return searchState;
    }

    @Override
    public HotelFilterData getFilterData() {
        // Filter data exists only after a successful poll; before that, filter screens get null.
        return (searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSuccessful()) ? searchState.getPollResponse().getFilterData() : null;
    }

    @Override
    public Currency getCurrency() {
        // Requires searchState and its poll response to be non-null. The currency code of the
        // response is mapped through Currencies.fromCode.
        return Currencies.fromCode(getSearchState().getPollResponse().getCurrencyCode());
    }

    @Override
    public String getFormattedPrice(int price) {
        // The price is formatted with the currency of the current poll response through
        // formatPriceRoundedHalfUp.
        return getCurrency().formatPriceRoundedHalfUp(this, price);
    }

    @Override
    public void onFilterStateChanged() {
        // A filter change redraws the results fragment and the navigation fragment.
        // notifyFragments below updates the navigation fragment and the filter dialog instead.
        resultsFragmentOnSearchBroadcast();
        updateFilterNavigationFragment();
    }

    @Override
    public void notifyFragments() {
        updateFilterNavigationFragment();
        updateFilterDialogFragment();
    }

    private void updateFilterNavigationFragment() {
        // The navigation fragment is looked up by container id and is skipped when this layout
        // does not hold it.
        final HotelFiltersNavigationFragment navigationFragment = (HotelFiltersNavigationFragment) getSupportFragmentManager().findFragmentById(R.id.hotelFiltersNavigationFragment);
        if (navigationFragment != null) {
            navigationFragment.onFilterDataChanged();
        }
    }

    private void updateFilterDialogFragment() {
        // Only a dialog shown by openFragment under TAG_FILTER_DIALOG is found here. It must
        // implement FilterDataListener because of the cast.
        final FilterDataListener filterDataListener = (FilterDataListener) getSupportFragmentManager().findFragmentByTag(TAG_FILTER_DIALOG);
        if (filterDataListener != null) {
            filterDataListener.onFilterDataChanged();
        }
    }

    @Override
    public void openFragment(final DialogFragment dialogFragment) {
        // Deferred through addPendingAction. The isAdded check stops the same dialog from being
        // shown a second time.
        addPendingAction(() -> {
            if (!dialogFragment.isAdded()) {
                dialogFragment.show(getSupportFragmentManager(), TAG_FILTER_DIALOG);
            }
        });
    }

    @Override
    public void setFilterTitle(int titleResId) {
        // No-op
    }

    @Override
    public void closeFragment(final DialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }

    @Override
    public void retryCreatePriceAlert() {
        createPriceAlert();
    }

    /**
     * When offline, only the no-internet dialog appears. When online, the outcome arrives later as
     * a PriceAlertsReceiver broadcast, which sets priceAlert and shows a snackbar.
     */
    public void createPriceAlert() {
        if (NetworkUtils.deviceIsOnline(this)) {
            PriceAlertsService.addAlert(this, CreateHotelExactDatesPriceAlertRequest.fromHotelSearchRequest(request));
            HotelTracking.onCreatePriceAlertClick();
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onDeletePriceAlertCanceled() {
        // Nothing
    }

    private void confirmRemovePriceAlert() {
        if (NetworkUtils.deviceIsOnline(this)) {
            // priceAlert is checked inside the deferred action because a broadcast may clear it
            // before the action runs.
            addPendingAction(() -> {
                if (priceAlert != null) {
                    PriceAlertDetailDialog.showForAlert(getSupportFragmentManager(), priceAlert.getAlertId());
                }
            });
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onDeletePriceAlertConfirmed(String alertId) {
        // Also serves as the retry path. Once the service broadcasts a DELETE, PriceAlertsReceiver
        // recomputes priceAlert.
        if (NetworkUtils.deviceIsOnline(this)) {
            PriceAlertsService.deleteAlert(this, alertId);
            HotelTracking.onRemovePriceAlertClick();
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void retryDeletePriceAlert(String alertId) {
        onDeletePriceAlertConfirmed(alertId);
    }

    /**
     * Refreshes the floating buttons and moves their container vertically. The target is 0, or the
     * disclaimer offset when the bottom disclaimer shows, and a ResultsListFragment's own
     * translation resource replaces either value. The current translation is floored so it can be
     * compared with the int target; for example, 47.6 becomes 47 against a target of 48 and the
     * move animates.
     */
    public void refreshButtons() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);

        final int activeFiltersCount = HotelFilterUtils.getActiveFiltersCount(this);
        int buttonsContainerTranslationY = bottomDisclaimerVisible ?
                getResources().getDimensionPixelSize(R.dimen.hotelSearchBobDisclaimerTranslationY) :
                0;
        int previousButtonsContainerTranslationY = (int) java.lang.Math.floor(filtersLayout.getTranslationY());
        final HeatMapType heatMapType;
        final boolean showToggleMap;

        if (fragment instanceof ResultsListFragment) {
            ResultsListFragment resultsListFragment = (ResultsListFragment) fragment;
            heatMapType = resultsListFragment.getSelectedHeatMapType();
            Integer buttonsContainerTranslationResId = resultsListFragment.getButtonsTranslationResId();
            if(buttonsContainerTranslationResId != null) {
                buttonsContainerTranslationY = getResources().getDimensionPixelSize(buttonsContainerTranslationResId);
            }
            showToggleMap = resultsListFragment.hasOwnMapToggleButton();
        } else {
            heatMapType = null;
            showToggleMap = false;
        }

        ResultsUiUtils.updateFiltersUi(filters, activeFiltersCount);
        // The map toggle depends on the Maps readiness and recoverability checks, on the content
        // fragment type and on whether the fragment has its own toggle button.
        ResultsUiUtils.updateToggleMapUi(toggleMap, toggleMapDivider, isGoogleMapsReady(), isGoogleMapsRecoverable(), fragment instanceof ResultsListFragment, showToggleMap, true, resultsFabAssets);
        // Both heat-map buttons get the same inputs, so either of them can represent the heat-map
        // choice in a given layout.
        ResultsUiUtils.updateHeatMapUi(heatMap, heatMapDivider, fragment instanceof ResultsListFragment, resultsFabAssets, heatMapType != null);
        ResultsUiUtils.updateHeatMapUi(heatMapPopup, heatMapPopupDivider, fragment instanceof ResultsListFragment, resultsFabAssets, heatMapType != null);

        // Nothing animates when the target already equals the floored current value, so repeated
        // refreshes are cheap.
        if(buttonsContainerTranslationY != previousButtonsContainerTranslationY) {
            float searchLoadingIndicatorAnchorTranslation = 0;
            // A visible loading indicator moves to the same target. Its anchor translation is
            // added to the container's end value so the container stays clear of the indicator.
            if(searchLoadingIndicator != null && !searchLoadingIndicator.hidden()) {
                searchLoadingIndicatorAnchorTranslation = searchLoadingIndicator.getAnchorViewVerticalTranslation();
                ValueAnimator translationAnimator = ObjectAnimator.ofFloat(searchLoadingIndicator, View.TRANSLATION_Y, buttonsContainerTranslationY);
                translationAnimator.setDuration(300);
                translationAnimator.start();
            }

            // The animation starts explicitly from the floored previous value. For example, moving
            // from 0 to a 48-pixel target with no indicator animates 0 to 48 over 300 ms.
            ValueAnimator translationAnimator = ObjectAnimator.ofFloat(filtersLayout, View.TRANSLATION_Y, previousButtonsContainerTranslationY, buttonsContainerTranslationY + searchLoadingIndicatorAnchorTranslation);
            translationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // fragment is the one captured when the refresh began. Once the buttons
                    // settle, the map is told their new bounds.
                    if(fragment instanceof ResultsListFragment) {
                        StreamingHotelSearchResultsActivity.this.updateMapVisibleRect((ResultsListFragment) fragment);
                    }
                }
            });
            translationAnimator.setDuration(300);
            translationAnimator.start();
        }

    }

    @Override
    public boolean isDualPane() {
        return true;
    }

    private void launchMapClicked() {
        // Ready: the map opens. Recoverable: the repair dialog appears, and a successful repair
        // continues in onActivityResult. Neither: the tap does nothing.
        if (isGoogleMapsReady()) {
            addPendingAction(()->showMapFragment());
            HotelTracking.onMapViewSuccessClick();
        } else if (isGoogleMapsRecoverable()) {
            showRecoverGooglePlayServicesDialog();
            HotelTracking.onMapViewRecoverableClick();
        }
    }

    @Override
    public void logFormOpening() {
        HotelTracking.onInlineFormOpened();
    }

    @Override
    public void logFormClosing() {
        HotelTracking.onInlineFormClosed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_hotel_result, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // An empty menu means onCreateOptionsMenu has not filled it yet, so findItem would return
        // null.
        if (menu.size() > 0) {
            // Price alerts also need the request to support them and both feature flags to allow
            // them.
            final boolean pricesEnabled = request.supportsPriceAlerts()
                    && !FeatureFlags.get().Feature_Server_NoPersonalData()
                    && FeatureFlags.get().Feature_Watchlist();
            // Before the first alert list arrives, both alert items stay hidden. After that,
            // exactly one of them shows, depending on whether a matching alert exists.
            menu.findItem(R.id.createPriceAlert).setVisible(pricesEnabled && priceAlertsFetched && priceAlert == null);
            menu.findItem(R.id.removePriceAlert).setVisible(pricesEnabled && priceAlertsFetched && priceAlert != null);
            menu.findItem(R.id.share).setVisible(ShareUtils.canShare(searchState));
            menu.findItem(R.id.clearFilters).setVisible(HotelFilterUtils.getActiveFiltersCount(this) > 0);
            menu.findItem(R.id.editSearch).setVisible(!BrandConfig.isMomondo());
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles its items first, and only unhandled ids reach the switch.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.createPriceAlert:
                createPriceAlert();
                break;
            case R.id.removePriceAlert:
                // The retry count is reset before a user-started removal, so the retry snackbars
                // start from zero.
                priceAlertsDelegate.resetRetryCount();
                confirmRemovePriceAlert();
                break;
            case R.id.share:
                final String shareSubject = ShareUtils.getHotelResultsListSubject(this, request);
                // Visibility is tied to ShareUtils.canShare(searchState), so this item normally
                // appears only once a state exists.
                ShareUtils.share(this, searchState.getPollResponse(), shareSubject);
                break;
            case R.id.clearFilters:
                clearFilters();
                break;
            case R.id.editSearch:
                inlineHotelSearchFormDelegate.openInlineForm();
                break;
            default:
                return false;
        }

        return true;
    }

    private Fragment createMapFragment() {
        // The renovation flag chooses which map fragment is used. Both receive the same arguments
        // from showMapFragment.
        if(FeatureFlags.get().Feature_Hotels_Map_Renovation()) {
            return new HotelMapRenovationFragment();
        } else {
            return new HotelMapFragment();
        }
    }

    private void showMapFragment() {
        Fragment fragment = createMapFragment();

        // When stored arguments exist, this same Bundle is changed in place, so the field sees the
        // new request and hotel id too.
        Bundle mapViewArguments = this.mapViewArguments != null ? this.mapViewArguments : new Bundle();

        // The request is always overwritten, so stored arguments never carry an older request.
        mapViewArguments.putParcelable("MapPresentation.EXTRA_CURRENT_REQUEST", request);

        Fragment resultsFragment = getSupportFragmentManager().findFragmentById(R.id.content);

        if(resultsFragment instanceof HotelResultsListFragment) {
            HotelSearchResult hotelSearchResult = ((HotelResultsListFragment) resultsFragment).getFirstVisibleItem();
            // A hotel id already in the stored arguments wins. The first visible list item is used
            // only when no id is stored and the list has a visible item.
            if(hotelSearchResult != null && mapViewArguments.getString("MapPresentation.EXTRA_SELECTED_HOTEL_ID") == null) {
                mapViewArguments.putString("MapPresentation.EXTRA_SELECTED_HOTEL_ID", hotelSearchResult.getHotelId());
            }
        }
        fragment.setArguments(mapViewArguments);

        // The transaction is added to the back stack, so Back returns to the list, and
        // refreshButtons then updates the buttons for the map.
        getSupportFragmentManager().beginTransaction().b(R.id.content, fragment).addToBackStack((String)null).c();
        refreshButtons();
    }

    private void storeMapArguments() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if(currentFragment instanceof ResultsListFragment) {
            // Captured only when a ResultsListFragment is showing; otherwise the earlier arguments
            // are kept.
            mapViewArguments = ((ResultsListFragment) currentFragment).generateArguments();
        }
    }

    public void showListFragment() {
        // The arguments are stored before leaving, so the next showMapFragment reuses them.
        storeMapArguments();
        getSupportFragmentManager().c();
    }

    @Override
    public void onBackPressed() {
        // The arguments are stored before the inline form can consume Back, so they are captured
        // on every Back press.
        storeMapArguments();

        if (inlineHotelSearchFormDelegate.onBackPressed()) {
            // handled
        } else {
            super.onBackPressed();
        }
    }

    public void updateMapVisibleRect(ResultsListFragment fragment) {
        // The filter buttons' rect, or an empty Rect when filtersLayout is null, is passed with
        // the screen rect so the fragment knows which part of the map is covered.
        Rect rect = filtersLayout != null ? ViewUtils.generateViewRect(filtersLayout) : new Rect();

        fragment.updateVisibleRect(ViewUtils.getScreenRect(getWindowManager()), rect);
    }

    /**
     * The popup variant shows a dialog fragment inside this activity, and the isAdded check inside
     * the deferred action prevents showing it twice.
     */
    private void selectHeatMapTypeWithPopup() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof ResultsListFragment) {
            ResultsListFragment resultsListFragment = (ResultsListFragment) fragment;
            HotelHeatMapSelectionFragment heatMapSelectionFragment = new HotelHeatMapSelectionFragment();
            heatMapSelectionFragment.setHeatMapType(resultsListFragment.getSelectedHeatMapType());

            addPendingAction(() -> {
                if (!heatMapSelectionFragment.isAdded()) {
                    heatMapSelectionFragment.show(getSupportFragmentManager(), TAG_HEAT_MAP_TYPE_DIALOG);
                }
            });
        }
    }

    /**
     * The activity variant returns its choice through onActivityResult under
     * REQUEST_HEAT_MAP_SELECTION.
     */
    private void selectHeatMapType() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof ResultsListFragment) {
            ResultsListFragment resultsListFragment = (ResultsListFragment) fragment;

            HotelHeatMapSelectionActivity.selectHeatMapType(this,
                    getIntResource(R.integer.REQUEST_HEAT_MAP_SELECTION),
                    resultsListFragment.getSelectedHeatMapType());
        }
    }

    /**
     * Turns price-alert broadcasts into priceAlertsFetched, priceAlert, snackbars and menu
     * refreshes. Fatal errors are handled first. Except for a failed removal, the broadcast-type
     * checks below still run afterwards.
     */
    private class PriceAlertsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The state extra can be missing, so each use of it checks for null.
            final PriceAlertsState extraPriceAlertState = intent.getParcelableExtra("PriceAlertsService.EXTRA_STATE");
            if (extraPriceAlertState != null && extraPriceAlertState.isFatalError()) {
                // A fatal list fetch means no alert is known, which hides both menu items.
                if (PriceAlertsBroadcastType.LIST.matches(intent)) {
                    priceAlertsFetched = false;
                    priceAlert = null;
                } else if (extraPriceAlertState.isCreatePriceAlertFatal()) {
                    priceAlertsDelegate.showRetryCreatePriceAlertSnackbar();
                    // when we have a valid price alert that couldn't be removed, check the alert to see if it was actually removed
                } else if (extraPriceAlertState.isRemovePriceAlertFatal()) {
                    // After a failed removal, the attached list is checked to see whether the
                    // alert is in fact gone. A null result means it was removed, and a non-null
                    // result offers to retry deleting that alert id.
                    if (extraPriceAlertState.getPriceAlerts() != null) {
                        priceAlertsFetched = true;
                        priceAlert = PriceAlertUtils.getMatchingAlert(extraPriceAlertState.getPriceAlerts(), request);
                        supportInvalidateOptionsMenu();
                    }

                    if (priceAlert == null) {
                        priceAlertsDelegate.showRemovalFailureSnackbar();
                    } else {
                        priceAlertsDelegate.showRetryRemovePriceAlertSnackbar(priceAlert.getAlertId());
                    }
                    // Returns early, because the snackbar above already reflects the outcome and
                    // the menu was refreshed when a list was present.
                    return;
                } else {
                    // Any other fatal error shows the state's own error dialog later, through the
                    // fragment manager of the outer activity.
                    addPendingAction(() -> {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        extraPriceAlertState.showErrorDialog(context, fragmentManager);
                    });
                }
            }
            // LOADING discards known alerts until the new list arrives.
            if (PriceAlertsBroadcastType.LOADING.matches(intent)) {
                priceAlertsFetched = false;
                priceAlert = null;
            } else if (PriceAlertsBroadcastType.DELETE.matches(intent) && extraPriceAlertState.getPriceAlerts() != null) {
                // After a delete, the list is matched against the request again, and success is
                // reported only when no matching alert remains.
                priceAlert = PriceAlertUtils.getMatchingAlert(extraPriceAlertState.getPriceAlerts(), request);
                if (priceAlert == null) {
                    priceAlertsDelegate.showRemovalSuccessSnackbar();
                }
            } else if (PriceAlertsBroadcastType.ADDEDIT.matches(intent) && intent.hasExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT")) {
                final AbsPriceAlert absPriceAlert = intent.getParcelableExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT");
                // Only an added or edited hotel exact-dates alert that matches the current request
                // becomes priceAlert.
                if (absPriceAlert instanceof HotelExactDatesPriceAlert
                        && ((HotelExactDatesPriceAlert) absPriceAlert).matchesHotelRequest(request)) {
                    priceAlert = absPriceAlert;
                    priceAlertsDelegate.showCreationSuccessSnackbar();
                }
            } else if(extraPriceAlertState != null && extraPriceAlertState.getPriceAlerts() != null) {
                priceAlertsFetched = true;
                priceAlert = PriceAlertUtils.getMatchingAlert(extraPriceAlertState.getPriceAlerts(), request);
            }

            supportInvalidateOptionsMenu();
        }

        private StreamingHotelSearchResultsActivity getActivity() {
            return StreamingHotelSearchResultsActivity.this;
        }
    }

    /**
     * Applies each search service broadcast: it replaces searchState and request, then branches on
     * not-started, error or expired, or normal progress. Every path except a restart finishes by
     * redrawing fragments, buttons and the menu.
     */
    private class SearchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Broadcasts rejected by InvalidInconsistentStateMarker.check are ignored completely.
            if (!InvalidInconsistentStateMarker.check(StreamingHotelSearchResultsActivity.this, intent)) {
                return;
            }

            // Every accepted broadcast replaces the whole state object.
            searchState = intent.getParcelableExtra("StreamingHotelSearchService.EXTRA_SEARCH_STATE");

            if (searchState != null && searchState.getRequest() != null) {
                // The request can be replaced by the service's version. The deferred lambda reads
                // getActivity().request when it runs, so the toolbar shows the latest one.
                request = searchState.getRequest();
                addPendingAction(() -> updateToolBarContent(getActivity().request));
            }

            final Throwable fatalCause = (Throwable) intent.getSerializableExtra("StreamingHotelSearchService.EXTRA_FATAL_CAUSE");
            // A state that was never started triggers restartSearch and returns early, skipping
            // every redraw below.
            if (searchState.getUiState() == HotelSearchUiState.SEARCH_NOT_STARTED) {
                restartSearch();
                return;
            } else if (searchState.isFatalOrPollError()) {
                // An expired search flagged for repoll keeps the progress bar and disclaimer logic
                // and only shows the expiry dialog. Any other error hides the bar, tells the
                // results fragment the search failed and shows the error dialog.
                if (searchState.isExpired() && intent.getBooleanExtra("StreamingHotelSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false)) {
                    attachProgressBarToSearch();
                    showCubaDisclaimerIfAppropriate();
                    addPendingAction(() -> SearchExpiryHelper.showIfExpired(getActivity().searchState, getActivity()));
                } else {
                    // Forces the interstitial away so the error dialog is not hidden behind it.
                    hideInterstitial = true;
                    hideProgressBarForError();
                    resultsFragmentOnSearchFailed();
                    addPendingAction(() -> {
                        searchState.showErrorDialog(getActivity(), getActivity().getSupportFragmentManager(), fatalCause);
                    });
                }
                if(searchLoadingIndicator != null) {
                    searchLoadingIndicator.hide();
                }
            } else {
                // Once true, this stays true; otherwise it follows the state's own
                // shouldHideInterstitial.
                if(!hideInterstitial) {
                    hideInterstitial = searchState.shouldHideInterstitial();
                }
                attachProgressBarToSearch();
                showCubaDisclaimerIfAppropriate();

                // SearchExpiryHelper.showIfExpired decides from the latest searchState when the
                // action runs.
                addPendingAction(() -> SearchExpiryHelper.showIfExpired(getActivity().searchState, getActivity()));

                if (searchLoadingIndicator != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSearchComplete()) {
                    searchLoadingIndicator.end();
                }
            }

            // These run for every accepted broadcast, so list, filters, buttons and menu all track
            // the latest state.
            resultsFragmentOnSearchBroadcast();
            updateFilterNavigationFragment();
            updateFilterDialogFragment();
            refreshButtons();
            supportInvalidateOptionsMenu();
        }

        private StreamingHotelSearchResultsActivity getActivity() {
            return StreamingHotelSearchResultsActivity.this;
        }
    }

    private void attachProgressBarToSearch() {
        // Only the old progress bar follows poll progress. With the new-progress flag on,
        // SearchLoadingIndicator is used instead. Requires a non-null searchState.
        if (!FeatureFlags.get().Feature_New_Search_Progress()) {
            searchState.getPollProgress().setTargetView(progressIndicator);
        }
    }

    private void hideProgressBarForError() {
        // The bar is detached before it is hidden, so poll progress does not make it visible
        // again.
        searchState.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    private void showCubaDisclaimerIfAppropriate() {
        // Shown at most once per request, and only when a response marks the search as
        // Cuba-related. The flag is cleared before the dialog is queued.
        if (showCubaDisclaimer && searchState.getPollResponse() != null && searchState.getPollResponse().isCubaSearch()) {
            showCubaDisclaimer = false;
            addPendingAction(() -> DisclaimerDialog.show(this));
        }
    }
}
