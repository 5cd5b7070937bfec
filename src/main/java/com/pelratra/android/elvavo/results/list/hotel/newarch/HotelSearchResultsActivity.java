/*
 * Runs the hotel search results screen, holding either a list fragment or a map fragment in the
 * content container and driving the search through a retained HotelSearchResultsViewModel. The
 * activity observes the model's search state, toolbar data and active filter count. Each search
 * update is turned into polling, error dialogs or loading indicator changes, after which the
 * floating buttons and the options menu are refreshed. Price alerts are created and removed
 * through the model, and a local broadcast receiver, registered in onResume and unregistered in
 * onPause, feeds alert results back into it. The inline search form delegate gets the first chance
 * at back presses, activity results, permission results and saved state, and fragment and dialog
 * changes are deferred through addPendingAction.
 */
package com.pelratra.android.elvavo.results.list.hotel.newarch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import android.widget.Toast;

import com.cf.flightsearch.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.appbase.ui.component.fab.FabAssets;
import com.pelratra.android.databinding.CustomToolbarBinding;
import com.pelratra.android.common.PermissionsDelegate;
import com.pelratra.android.common.view.ContentViewHelper;
import com.pelratra.android.core.debug.DebugSettings;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.pricealerts.util.PriceAlertUtils;
import com.pelratra.android.pricealerts.model.AbsPriceAlert;
import com.pelratra.android.pricealerts.model.HotelExactDatesPriceAlert;
import com.pelratra.android.pricealerts.service.PriceAlertsAction;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.search.ads.nativead.config.model.NativeAdConfig;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchRequest;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.HotelSearchStatus;
import com.pelratra.android.smarty.model.SmartyResult;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.SmartyIntents;
import com.pelratra.android.elvavo.sharing.ShareUtils;
import com.pelratra.android.elvavo.params.CommonSearchPageType;
import com.pelratra.android.elvavo.params.CurrentLocationListener;
import com.pelratra.android.elvavo.params.FlightOriginStore;
import com.pelratra.android.elvavo.params.SearchFormLocationSearchRetainedFragment;
import com.pelratra.android.elvavo.params.inline.InlineHotelSearchFormDelegate;
import com.pelratra.android.elvavo.params.inline.InlineSearchFormHost;
import com.pelratra.android.elvavo.results.LoginState;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.HotelFilterFragment;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.HotelFiltersActivity;
import com.pelratra.android.elvavo.results.filters.hotel.newarch.HotelFiltersHost;
import com.pelratra.android.elvavo.results.list.common.BaseSearchResultsActivity;
import com.pelratra.android.elvavo.results.list.common.PriceAlertsDelegate;
import com.pelratra.android.elvavo.results.list.common.ResultsUiUtils;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.elvavo.results.list.common.SearchResultsFragment;
import com.pelratra.android.elvavo.results.list.flight.PriceAlertDetailDialog;
import com.pelratra.android.elvavo.results.list.hotel.HotelResultsToolbarViewModel;
import com.pelratra.android.elvavo.results.list.hotel.HotelToolbarFactory;
import com.pelratra.android.elvavo.results.list.hotel.map.heatmap.HeatMapType;
import com.pelratra.android.elvavo.results.list.hotel.map.heatmap.HotelHeatMapSelectionActivity;
import com.pelratra.android.elvavo.results.list.hotel.map.heatmap.HotelHeatMapSelectionFragment;
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelMapRenovationFragment;
import com.pelratra.android.elvavo.results.list.hotel.newarch.map.HotelMapFragment;
import com.pelratra.android.elvavo.results.list.NavigationListener;
import com.pelratra.android.elvavo.results.list.ResultsListFragment;
import com.pelratra.android.elvavo.results.list.SearchErrorDialog;
import com.pelratra.android.elvavo.results.list.SearchStartErrorDialog;
import com.pelratra.android.elvavo.service.SearchExpiryHelper;
import com.pelratra.android.elvavo.service.SearchServiceListener;
import com.pelratra.android.tracking.TrackingHelper;
import com.pelratra.android.tracking.events.ExpiredSearchTracker;
import com.pelratra.android.tracking.events.HotelTracking;

import java.util.List;

public class HotelSearchResultsActivity extends BaseSearchResultsActivity implements InlineSearchFormHost, CurrentLocationListener,
        HotelFiltersHost, PriceAlertsDelegate.Listener, PriceAlertDetailDialog.Listener, NavigationListener,
        SearchServiceListener {

    /**
     * Intent extra holding the HotelSearchRequest. It is read in onCreate only on first creation,
     * and in onNewIntent every time a new intent arrives.
     */
    public static final String EXTRA_HOTEL_REQUEST = "HotelSearchResultsActivity.EXTRA_HOTEL_REQUEST";
    /**
     * Read only in onNewIntent. When true, the new request is stored without marking a search
     * start as required.
     */
    public static final String EXTRA_REUSE_EXISTING_SEARCH = "HotelSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH";

    /**
     * Tag for filter dialogs shown from openFilterFragment. It is paired with an isAdded check so
     * the same dialog instance is not shown twice.
     */
    private static final String TAG_FILTER_DIALOG = "HotelSearchResultsActivity.TAG_FILTER_DIALOG";
    private static final String TAG_HEAT_MAP_TYPE_DIALOG = "HotelSearchResultsActivity.TAG_HEAT_MAP_TYPE_DIALOG";

    /**
     * Old-style progress bar. The poll progress targets it only while the new search progress flag
     * is off, and it is hidden on stop and on search errors.
     */
    private View progressIndicator;
    private View filters;
    private View toggleMap;
    private View toggleMapDivider;
    private View heatMap;
    private View heatMapDivider;
    private View heatMapPopup;
    private View heatMapPopupDivider;
    private View contentFrame;

    /**
     * Container of the floating filter, map and heat-map buttons. refreshButtons animates its
     * translationY, the new loading indicator uses it as its anchor, and updateMapVisibleRect
     * measures it.
     */
    private View filtersLayout;

    private Toolbar toolbar;

    private InlineHotelSearchFormDelegate inlineHotelSearchFormDelegate;

    private PermissionsDelegate permissionsDelegate;

    private HotelSearchResultsViewModel model;

    /**
     * Non-null only when setupToolBar passed the brand check and an action bar existed. Otherwise
     * the toolbar falls back to a plain title and summary.
     */
    private CustomToolbarBinding customToolBarBinding;

    private FabAssets resultsFabAssets;

    /**
     * Set by showListFragment after the map is popped off the back stack. Other code can read it
     * through isPoppedBackstackUpdateListUi and clear it through setUpdatedPoppedBackstackUi.
     */
    private boolean poppedBackstackUpdateListUi;
    private PriceAlertsDelegate priceAlertsDelegate;
    /**
     * Created once and reused, so onResume re-registers the same instance that onPause
     * unregisters.
     */
    private PriceAlertsReceiver alertsReceiver;

    /**
     * Assigned only when the new search progress flag is on and the layout has the view. Otherwise
     * it stays null, and every use below checks for null first.
     */
    private SearchLoadingIndicator searchLoadingIndicator;

    @Override
    protected String getAdPageOriginPrefix() {
        // Ad page origins are prefixed with the model's hotel results key.
        return model.getHotelResultsKey();
    }

    @Override
    protected void trackAdClick(int adIndex) {
        model.trackAdClick(adIndex);
    }

    @Override
    protected CommonSearchPageType getCorrespondingSearchPageType() {
        return CommonSearchPageType.HOTELS;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_hotel_result, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The create and remove price alert items exclude each other. Both need an eligible
        // request and fetched alerts, and the model's current alert then picks one of them.
        // Example: eligible, fetched, no alert held → create is visible and remove is hidden. A
        // null filter count, which occurs before the LiveData has a value, hides clear filters
        // just as a count of 0 does.
        if (menu.size() > 0) {
            boolean priceAlertAvailable = canShowPriceAlert(model.getRequest());
            boolean priceAlertDataAvailable = model.isPriceAlertsFetched();
            boolean showRemovePriceAlert = model.getPriceAlert() != null;

            boolean shareVisible = model.getSearch() != null && ShareUtils.canShare(model.getSearch().getValue());

            menu.findItem(R.id.createPriceAlert).setVisible(priceAlertAvailable && priceAlertDataAvailable && !showRemovePriceAlert);
            menu.findItem(R.id.removePriceAlert).setVisible(priceAlertAvailable && priceAlertDataAvailable && showRemovePriceAlert);
            menu.findItem(R.id.share).setVisible(shareVisible);

            Integer filterActiveCount = model.getFilterActiveCount().getValue();
            menu.findItem(R.id.clearFilters).setVisible(filterActiveCount != null && filterActiveCount > 0);
        }
        // Shown only with the native ads flag on and DebugSettings reporting admin mode.
        menu.findItem(R.id.debugNativeAds).setVisible(FeatureFlags.get().Feature_Doubleclick_Native_Ads() && org.koin.d.a_2.a(DebugSettings.class).isAdminMode());
        menu.findItem(R.id.editSearch).setVisible(!BrandConfig.isMomondo());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The base class handles the item first. Only items it does not consume reach the switch.
        if (super.onOptionsItemSelected(menuItem)) {
            return true;
        }

        switch (menuItem.getItemId()) {
            case R.id.clearFilters:
                model.clearFilters();
                return true;
            case R.id.createPriceAlert:
                model.createPriceAlert(this);
                return true;
            case R.id.debugNativeAds:
                debugNativeAds();
                return true;
            case R.id.editSearch:
                inlineHotelSearchFormDelegate.openInlineForm();
                return true;
            case R.id.removePriceAlert:
                // The delegate's retry count is reset for this user-started removal, as
                // onNewIntent also does when the request changes.
                priceAlertsDelegate.resetRetryCount();
                model.removePriceAlert(this);
                return true;
            case R.id.share:
                model.share(this);
                return true;
            default:
                return false;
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
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.HOTELS_SEARCH;
    }

    /**
     * Does nothing when Maps is neither ready nor recoverable. When ready, the map fragment is
     * shown as a pending action rather than with an immediate fragment transaction.
     */
    private void launchMapClicked() {
        if (isGoogleMapsReady()) {
            addPendingAction(this::showMapFragment);
            HotelTracking.onMapViewSuccessClick();

        } else if (isGoogleMapsRecoverable()) {
            showRecoverGooglePlayServicesDialog();
            HotelTracking.onMapViewRecoverableClick();
        }

    }

    /**
     * Takes the first native ad config of the current search state. With no state, no configs or
     * no config the id stays empty, and a toast is shown instead of the debug menu.
     */
    private void debugNativeAds() {
        HotelSearchState searchState = model.getSearch().getValue();
        List<NativeAdConfig> nativeAdConfigs = searchState == null ? null : searchState.getNativeAdConfigs();
        NativeAdConfig nativeAdConfig = CollectionUtils.isEmpty(nativeAdConfigs) ? null : nativeAdConfigs.iterator().next();
        String id = nativeAdConfig == null ? "" : nativeAdConfig.getAdUnitId();
        if (id.isEmpty()) {
            Toast.makeText(this, "No suitable unified ads config available", Toast.LENGTH_SHORT).show();
        } else {
            MobileAds.openDebugMenu(this, id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The inline form claims its own request codes. Only results it does not consume reach the
        // request-code branches below.
        if (!inlineHotelSearchFormDelegate.onActivityResult(requestCode, resultCode, data)) {
            if (requestCode == getIntResource(R.integer.REQUEST_REPAIR_GOOGLE_PLAY_SERVICES)) {
                if (resultCode == RESULT_OK) {
                    // Play Services are re-checked after the repair flow, and the map is opened
                    // only if Maps is now ready.
                    checkGooglePlayServices();

                    if (isGoogleMapsReady()) {
                        addPendingAction(this::showMapFragment);
                    }
                }
            } else if (requestCode == getIntResource(R.integer.REQUEST_HEAT_MAP_SELECTION)) {
                if (resultCode == RESULT_OK) {
                    // The heat map type, like the location filter below, is passed on only when
                    // the content fragment is a SearchResultsFragment. With any other fragment the
                    // result is dropped.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
                    if (fragment instanceof SearchResultsFragment) {
                        HeatMapType heatMapType = (HeatMapType) data.getSerializableExtra("HotelHeatMapSelectionActivity.EXTRA_HEAT_MAP_TYPE");
                        ((SearchResultsFragment) fragment).setSelectedHeatMapType(heatMapType);
                    }
                }
            } else if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_HOTEL_MAP_LOCATION_FILTER)) {
                if (resultCode == RESULT_OK) {
                    SmartyResultBase smartyResult = SmartyIntents.getSmartyItem(data);
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
                    if (fragment instanceof SearchResultsFragment) {
                        ((SearchResultsFragment) fragment).onLocationFilterSmartySelection(smartyResult);
                    }
                }
            }
        }
    }

    private Fragment createMapFragment() {
        // The map renovation flag decides which of the two map fragment types is created.
        return FeatureFlags.get().Feature_Hotels_Map_Renovation() ? new HotelMapRenovationFragment() : new HotelMapFragment();
    }

    private void showMapFragment() {
        Fragment newFragment = createMapFragment();

        // Reuses the arguments that storeMapArguments saved when the map was last left, so the map
        // reopens in its previous state. The current request is always written over whatever was
        // saved.
        Bundle args = model.getMapViewArguments() == null ? new Bundle() : model.getMapViewArguments();
        args.putParcelable("MapPresentation.EXTRA_CURRENT_REQUEST", model.getRequest());

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);

        if (fragment instanceof HotelSearchResultsFragment) {
            HotelResult hotelResult = ((HotelSearchResultsFragment) fragment).getFirstVisibleItem();
            // A hotel id already present in the saved arguments wins, so the list's first visible
            // hotel is used only when no earlier selection exists.
            if (hotelResult != null && args.getString("MapPresentation.EXTRA_SELECTED_HOTEL_ID") == null) {
                args.putString("MapPresentation.EXTRA_SELECTED_HOTEL_ID", hotelResult.getHotelId());
            }
        }

        newFragment.setArguments(args);

        // The map is added to the back stack, so a back press or showListFragment pops it and the
        // list returns.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, newFragment)
                .addToBackStack(null)
                .commit();

        refreshButtons();

        model.nop();
    }

    /**
     * Snapshots the map fragment's state before it leaves, for showMapFragment to restore next
     * time. When the list is showing, nothing is stored.
     */
    private void storeMapArguments() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof SearchResultsFragment) {
            model.setMapViewArguments(((SearchResultsFragment) fragment).generateArguments());
        }
    }

    public void showListFragment() {
        // Arguments are stored before the pop, while the map fragment is still the content
        // fragment.
        storeMapArguments();
        getSupportFragmentManager().popBackStack();

        model.nop();
        poppedBackstackUpdateListUi = true;
    }

    @Override
    public void onBackPressed() {
        // An open inline form consumes the back press. Otherwise the map state is saved first,
        // because the base back handling may pop the map.
        if (inlineHotelSearchFormDelegate.onBackPressed()) {
            return;
        }

        storeMapArguments();
        super.onBackPressed();
    }

    @Override
    public InlineHotelSearchFormDelegate getInlineHotelSearchFormDelegate() {
        return inlineHotelSearchFormDelegate;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        priceAlertsDelegate.saveInstanceState(outState);
        inlineHotelSearchFormDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // LiveData observers deliver only once the activity is started, so the views looked up
        // later in this method are in place before onSearchUpdate or the filter count observer
        // runs.
        super.onCreate(savedInstanceState);

        resultsFabAssets = new FabAssets(this);

        model = ViewModelProviders.of(this).get(HotelSearchResultsViewModel.class);
        model.getSearch().observe(this, this::onSearchUpdate);
        model.getToolBarLiveData().observe(this, this::onToolBarDisplayUpdate);
        model.getFilterActiveCount().observe(this, o -> {
            supportInvalidateOptionsMenu();
            refreshButtons();
        });

        permissionsDelegate = new PermissionsDelegate(this);

        ContentViewHelper.setContentView(this, R.layout.hotel_search_results_activity);

        poppedBackstackUpdateListUi = false;

        priceAlertsDelegate = new PriceAlertsDelegate(this);
        priceAlertsDelegate.restoreInstanceState(savedInstanceState);


        // Only on first creation is the request taken from the intent and flagged for a search
        // start, the disclaimer and an alerts fetch. On recreation the model from
        // ViewModelProviders and the fragment manager's restored fragments carry this state.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            final HotelSearchRequest request = intent.getParcelableExtra(EXTRA_HOTEL_REQUEST);

            model.setRequest(request);
            model.setSearchStartRequired(true);
            model.requireCubaDisclaimer();
            model.requirePriceAlertsFetch();

            FragmentManager fragmentManager = getSupportFragmentManager();
            // Added under the tag that getRetainedFragment looks up. The current location methods
            // below reach it through that tag.
            fragmentManager.beginTransaction()
                    .add(new SearchFormLocationSearchRetainedFragment(), "SearchFormLocationSearchRetainedFragment.TAG")
                    .commit();

            TrackingHelper.trackSearchOrigin(getIntent(), request);
        }

        // The list fragment is added only to an empty container, so a map or list restored after
        // recreation is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, new HotelSearchResultsFragment())
                    .commit();
        }

        contentFrame = findViewById(R.id.searchResultsFrame);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressIndicator = findViewById(R.id.progressIndicator);
        filters = findViewById(R.id.filters);
        toggleMap = findViewById(R.id.toggleMap);

        filtersLayout = findViewById(R.id.filtersLayout);

        toggleMapDivider = findViewById(R.id.toggleMapDivider);
        heatMap = findViewById(R.id.heatMap);
        heatMapDivider = findViewById(R.id.heatMapDivider);
        heatMapPopup = findViewById(R.id.heatMapPopup);
        heatMapPopupDivider = findViewById(R.id.heatMapPopupDivider);

        if (FeatureFlags.get().Feature_New_Search_Progress()) {
            searchLoadingIndicator = (SearchLoadingIndicator) findViewById(R.id.progressIndicatorNew);
            if (searchLoadingIndicator != null) {
                // The new loading indicator positions itself against the floating buttons
                // container.
                searchLoadingIndicator.setAnchorView(filtersLayout);
            }
        }

        inlineHotelSearchFormDelegate = new InlineHotelSearchFormDelegate(this);
        inlineHotelSearchFormDelegate.restoreInstanceState(savedInstanceState);

        if (filters != null) {
            filters.setOnClickListener(v -> HotelFiltersActivity.openFiltersActivity(this, model.getPollProgress()));
        }

        if (toggleMap != null) {
            // With a SearchResultsFragment in the content the button returns to the list. With any
            // other fragment it tries to open the map.
            toggleMap.setOnClickListener(v -> {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);

                if (fragment instanceof SearchResultsFragment) {
                    addPendingAction(() -> showListFragment());
                } else {
                    launchMapClicked();
                }
            });
        }

        if (heatMap != null) {
            heatMap.setOnClickListener(v -> selectHeatMapType());
        }

        if (heatMapPopup != null) {
            heatMapPopup.setOnClickListener(v -> selectHeatMapTypeWithPopup());
        }

        // Sets the initial button, toolbar and menu state before any model update arrives.
        refreshButtons();
        setupToolBar();
        supportInvalidateOptionsMenu();

        if(FeatureFlags.get().Feature_Doubleclick_Native_Ads()) {
            MobileAds.initialize(this);
        }

        if (FeatureFlags.get().Feature_Toolbar_Scroll_Away()) {
            // After every back stack change the content frame gets the app bar scrolling behavior
            // only while HotelSearchResultsFragment is shown. Any other fragment gets a null
            // behavior.
            getSupportFragmentManager().addOnBackStackChangedListener(() -> {
                CoordinatorLayout.Behavior behavior = getSupportFragmentManager().findFragmentById(R.id.content) instanceof HotelSearchResultsFragment
                        ? new AppBarLayout.ScrollingViewBehavior()
                        : null;

                setContentBehaviour(behavior);
            });
        }
    }

    private void setContentBehaviour(CoordinatorLayout.Behavior behavior) {
        // Does nothing when the frame's parent is not a CoordinatorLayout.
        if (contentFrame.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) contentFrame.getLayoutParams()).setBehavior(behavior);
        }
    }

    @Override
    protected FlightOriginStore.StorageKey getStorageKeyForInterstitial() {
        return FlightOriginStore.StorageKey.HOTEL;
    }

    @Override
    protected ResultsListFragment getResultsFragment() {
        return null;
    }

    @Override
    protected View getFilterFabView() {
        return filtersLayout;
    }

    private SearchFormLocationSearchRetainedFragment getRetainedFragment() {
        return (SearchFormLocationSearchRetainedFragment) getSupportFragmentManager().findFragmentByTag("SearchFormLocationSearchRetainedFragment.TAG");
    }

    @Override
    public boolean unsubscribeCurrentLocation() {
        return getRetainedFragment().unsubscribeCurrentLocation();
    }

    @Override
    public void kickOffHotelCurrentLocationSearch() {
        getRetainedFragment().kickOffHotelCurrentLocationSearch();
    }

    @Override
    public void handleHotelsNearbyCities(Pair<SmartyResult, LatLng> pair) {
        // pair.first is the closest city and pair.second its coordinates.
        inlineHotelSearchFormDelegate.handleClosestCity(pair.first, pair.second);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // the upper 16 bits are set for requests issued by fragments; only the activity's own requests go to the form
        int hostId = (requestCode >> 16) & 0xFFFF;
        if (hostId == 0) {
            inlineHotelSearchFormDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void onToolBarDisplayUpdate(HotelResultsToolbarViewModel toolbarViewModel) {
        // Uses the data-bound custom toolbar when the brand check passes and the binding exists.
        // Otherwise the view model's title and summary go to the plain action bar.
        if (BrandConfig.isMomondo() && customToolBarBinding != null) {
            customToolBarBinding.setViewModel(toolbarViewModel);
            customToolBarBinding.executePendingBindings();
        } else {
            setActionBarContent(toolbarViewModel.getTitleText(), toolbarViewModel.getDisplaySummary());
        }
    }

    /**
     * Maps each search status to an action. IDLE starts any pending search. Expired or error
     * states hide the interstitial and the progress bar, then let the model choose among three
     * deferred dialogs: start error, no internet or general error. Client-side expiry keeps
     * polling and shows the expiry helper. REPOLL_REQUESTED starts the new indicator and then
     * falls through to the default, which polls. After the switch, poll progress and the indicator
     * are closed out, and the buttons and menu are refreshed.
     */
    private void onSearchUpdate(final HotelSearchState searchState) {
        switch (searchState.getStatus()) {
            case IDLE:
                model.startPendingSearch();
                break;
            case SEARCH_EXPIRED:
            case SEARCH_ERROR:
                hideInterstitial = true;
                hideProgressBarForError();
                // Deferred because dialogs need a fragment transaction. The model receives the
                // error and fatal flag and calls one of the three dialog callbacks.
                addPendingAction(() -> model.handleSearchError(searchState.getStreamingPollError(),
                        searchState.getFatal(),
                        () -> SearchStartErrorDialog.showWith(getSupportFragmentManager(),
                                searchState.getStreamingPollError()),
                        () -> NoInternetDialog.showWith(getSupportFragmentManager()),
                        () -> SearchErrorDialog.showWith(getSupportFragmentManager(),
                                searchState.getStreamingPollError(),
                                searchState.getFatalCause())));
                break;
            case SEARCH_CLIENT_EXPIRED:
                attachProgressBarToSearch();
                model.pollSearch(this);
                addPendingAction(() -> SearchExpiryHelper.show(this));
                break;
            case REPOLL_REQUESTED:
                if (searchLoadingIndicator != null) {
                    searchLoadingIndicator.start();
                }
                // fall through
            default:
                // hideInterstitial latches. Once set, here or by an error, it stays true, and it
                // is only turned on when results with prices exist or the search is complete.
                if (!hideInterstitial) {
                    hideInterstitial = searchState.isThereResultsWithPricesOrSearchComplete();
                }
                attachProgressBarToSearch();
                model.pollSearch(this);

                // The indicator starts here only for SEARCH_REQUESTED after the interstitial is
                // gone. While the interstitial is still up, onHideInterstitialAnimationEnd starts
                // it instead.
                if (searchLoadingIndicator != null && interstitialHidden() && searchState.getStatus() == HotelSearchStatus.SEARCH_REQUESTED) {
                    searchLoadingIndicator.start();
                }
                break;
        }
        // An error takes precedence over completion. Poll progress ends as soon as the first phase
        // completes, but the indicator ends only when the whole search completes. Example: first
        // phase done, search still running → progress bar ends and the indicator keeps going.
        if (searchState.isFatalOrPollError()) {
            model.getPollProgress().error();

            if (searchLoadingIndicator != null) {
                searchLoadingIndicator.hide();
            }
        } else if (searchState.isFirstPhaseComplete()) {
            model.getPollProgress().end();

            if (searchLoadingIndicator != null && searchState.isSearchComplete()) {
                searchLoadingIndicator.end();
            }
        }

        refreshButtons();
        supportInvalidateOptionsMenu();
    }

    public boolean isPoppedBackstackUpdateListUi() {
        return poppedBackstackUpdateListUi;
    }

    public void setUpdatedPoppedBackstackUi() {
        poppedBackstackUpdateListUi = false;
    }

    public void setToolbarVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        HotelSearchRequest newRequest = intent.getParcelableExtra(EXTRA_HOTEL_REQUEST);
        // A null request, or one equal to the current request, is ignored, so re-delivering the
        // same intent restarts nothing. A new request clears the held alert and resets the retry
        // count until the fetch required here runs.
        if (newRequest != null && !newRequest.equals(model.getRequest())) {
            boolean reuseExistingSearch = intent.getBooleanExtra(EXTRA_REUSE_EXISTING_SEARCH, false);

            model.setRequest(newRequest);
            model.setSearchStartRequired(!reuseExistingSearch);
            model.requireCubaDisclaimer();
            model.requirePriceAlertsFetch();
            model.setPriceAlert(null);
            priceAlertsDelegate.resetRetryCount();

            // Shows the new request in the inline form.
            inlineHotelSearchFormDelegate.displayRequest(newRequest);
        }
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
    public void onResume() {
        super.onResume();

        // The receiver registration made here is paired with the unregister in onPause. The
        // pending search is then started and alerts are fetched on every resume.
        setupAlertsReceiver();

        model.startPendingSearch();
        model.fetchAlerts(this);
    }

    private void setupAlertsReceiver() {
        if (alertsReceiver == null) {
            alertsReceiver = new PriceAlertsReceiver();
        }

        IntentFilter filter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(alertsReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertsReceiver);
        // Poll progress stops pointing at the progress bar while paused. attachProgressBarToSearch
        // re-attaches it on the next non-error search update.
        model.getPollProgress().clearTargetView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the old progress bar whenever the activity leaves the screen.
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void handleSessionChange(LoginState loginState) {
        // The session change goes to the model, and the menu is rebuilt because alert items depend
        // on model state.
        model.handleSession(this, loginState);
        supportInvalidateOptionsMenu();
    }

    @Override
    public void restartSearch() {
        model.repoll();
    }

    @Override
    public void trackRestartSearch() {
        ExpiredSearchTracker.onExpiredSearchRestarted();
    }

    @Override
    public void postponeSearchExpiration() {
        model.postponeExpiration();
    }

    @Override
    public void clearFilters() {
        // Besides clearing the model's filters, the map fragment, if shown, is told so it can
        // react.
        model.clearFilters();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof SearchResultsFragment) {
            ((SearchResultsFragment) fragment).onClearFilterRequested();
        }
    }

    @Override
    public void openFilterFragment(HotelFilterFragment<?> hotelFilterFragment) {
        // Deferred for the fragment transaction. The isAdded check keeps a second click from
        // showing the same fragment again.
        addPendingAction(() -> {
            if (!hotelFilterFragment.isAdded()) {
                hotelFilterFragment.show(getSupportFragmentManager(), TAG_FILTER_DIALOG);
            }
        });
    }


    @Override
    public void onDeletePriceAlertConfirmed(String alertId) {
        model.deletePriceAlert(this, alertId);
    }

    @Override
    public void onDeletePriceAlertCanceled() {
        // do nothing
    }

    @Override
    public void navigationFragmentDisplayed() {
    }

    /**
     * Updates the model's alert state from price alert service broadcasts. Fatal errors are
     * handled first: a failed list clears the alert and the fetched flag, a failed create offers a
     * retry, a failed remove resyncs and returns early, and others show a deferred error dialog.
     * The action-specific handling then runs for everything except the remove failure.
     */
    private class PriceAlertsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {

            // The state may be missing from the broadcast. Each use below checks it for null
            // first.
            final PriceAlertsState state = intent.getParcelableExtra("PriceAlertsService.EXTRA_STATE");
            HotelSearchRequest request = model.getRequest();
            if (state != null && state.isFatalError()) {
                if (PriceAlertsAction.LIST.matches(intent)) {
                    model.setPriceAlertsFetched(false);
                    model.setPriceAlert(null);
                } else if (state.isCreatePriceAlertFatal()) {
                    priceAlertsDelegate.showRetryCreatePriceAlertSnackbar();
                } else if (state.isRemovePriceAlertFatal()) {

                    // Resyncs from the alert list carried in the failure. If no matching alert
                    // remains, the removal is reported as failed. Otherwise a retry for that alert
                    // id is offered.
                    if (state.getPriceAlerts() != null) {
                        model.setPriceAlertsFetched(true);
                        if (request != null) {
                            model.setPriceAlert(PriceAlertUtils.getMatchingAlert(state.getPriceAlerts(), request));
                        }
                    }
                    if (model.getPriceAlert() == null) {
                        priceAlertsDelegate.showRemovalFailureSnackbar();
                    } else {
                        priceAlertsDelegate.showRetryRemovePriceAlertSnackbar(model.getPriceAlert().getAlertId());
                    }

                    // This return skips the end of the method, so the menu is invalidated here.
                    supportInvalidateOptionsMenu();
                    return;

                } else {
                    // The error dialog is deferred until fragment transactions are allowed.
                    addPendingAction(() -> {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        state.showErrorDialog(context, fragmentManager);
                    });
                }
            }

            // LOADING clears the alert and the fetched flag, which hides both alert menu items.
            // DELETE re-matches the alert against the remaining list and reports success when no
            // match is left.
            if (PriceAlertsAction.LOADING.matches(intent)) {
                model.setPriceAlertsFetched(false);
                model.setPriceAlert(null);
            } else if (PriceAlertsAction.DELETE.matches(intent) && state != null && state.getPriceAlerts() != null) {
                model.setPriceAlert(PriceAlertUtils.getMatchingAlert(state.getPriceAlerts(), request));
                if (model.getPriceAlert() == null) {
                    priceAlertsDelegate.showRemovalSuccessSnackbar();
                }
            } else if (PriceAlertsAction.ADDEDIT.matches(intent) && intent.hasExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT")) {
                AbsPriceAlert priceAlert = intent.getParcelableExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT");
                if (priceAlert instanceof HotelExactDatesPriceAlert && ((HotelExactDatesPriceAlert) priceAlert).matchesHotelRequest(request)) {
                    model.setPriceAlert(priceAlert);
                    priceAlertsDelegate.showCreationSuccessSnackbar();
                }
            } else {
                // Any other broadcast carrying an alert list, such as a completed fetch, marks
                // alerts as fetched and picks the alert matching the current request.
                if (state != null && state.getPriceAlerts() != null) {
                    model.setPriceAlertsFetched(true);
                    if (request != null) {
                        model.setPriceAlert(PriceAlertUtils.getMatchingAlert(state.getPriceAlerts(), request));
                    }
                }
            }

            // Every path except the early return above rebuilds the menu so the alert items follow
            // the model.
            supportInvalidateOptionsMenu();
        }
    }

    private boolean canShowPriceAlert(HotelSearchRequest request) {
        // Price alerts need a request with a future check-in, a location with a city id, the
        // watchlist flag on and the no-personal-data flag off. Any missing piece hides both alert
        // menu items.
        return request != null
                && request.getDates().isCheckInInTheFuture()
                && request.getLocation() != null
                && request.getLocation().getCityId() != null
                && FeatureFlags.get().Feature_Watchlist()
                && !FeatureFlags.get().Feature_Server_NoPersonalData();
    }

    private void attachProgressBarToSearch() {
        // The old progress bar is used only when the new search progress flag is off. Otherwise
        // searchLoadingIndicator shows progress.
        if (!FeatureFlags.get().Feature_New_Search_Progress()) {
            model.getPollProgress().setTargetView(progressIndicator);
        }
    }

    private void hideProgressBarForError() {
        // Detaches poll progress before hiding, so the progress bar is not shown again by progress
        // updates after an error.
        model.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void onHideInterstitialAnimationEnd() {
        // The indicator starts once the interstitial is gone. If the search already completed
        // while it was up, the indicator is ended at once.
        if (searchLoadingIndicator != null) {
            searchLoadingIndicator.start();
            HotelSearchState searchState = model.getSearch().getValue();
            if (searchState != null && searchState.isSearchComplete()) {
                searchLoadingIndicator.end();
            }
        }
    }

    @Override
    protected void trackActivityView() {
        super.trackActivityView();
        model.trackView(this);
    }

    /**
     * Picks a target translationY for the buttons container. It is 0 by default, becomes the
     * disclaimer offset when the list fragment shows it and the model allows it, and is replaced
     * by a SearchResultsFragment's own dimension when it supplies one. The buttons are then
     * updated, and the container is animated only when the target differs from its current
     * position.
     */
    public void refreshButtons() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        Integer filterActiveCount = model.getFilterActiveCount().getValue();

        int bottomMarginOffset = 0;
        boolean showBobDisclaimer = fragment instanceof HotelSearchResultsFragment
                    && ((HotelSearchResultsFragment) fragment).isBobDisclaimerVisible()
                    && model.shouldShowBobDisclaimer();
        if (showBobDisclaimer) {
            bottomMarginOffset = getResources().getDimensionPixelSize(R.dimen.hotelSearchBobDisclaimerTranslationY);
        }

        // Floored to an int so it compares with the pixel offset. Example: 47.6 becomes 47.
        int oldTranslationY = (int) Math.floor(filtersLayout.getTranslationY());
        HeatMapType heatMapType = null;
        boolean hasOwnMapToggleButton = false;

        if (fragment instanceof SearchResultsFragment) {
            SearchResultsFragment searchResultsFragment = (SearchResultsFragment) fragment;
            heatMapType = searchResultsFragment.getSelectedHeatMapType();

            Integer buttonsTranslationDimenResId = searchResultsFragment.getButtonsTranslationResId();
            if (buttonsTranslationDimenResId != null) {
                bottomMarginOffset = getResources().getDimensionPixelSize(buttonsTranslationDimenResId);
            }

            hasOwnMapToggleButton = searchResultsFragment.hasOwnMapToggleButton();
        }
        // A null filter count is shown as 0.
        ResultsUiUtils.updateFiltersUi(filters, filterActiveCount == null ? 0 : filterActiveCount);
        ResultsUiUtils.updateToggleMapUi(toggleMap, toggleMapDivider, isGoogleMapsReady(), isGoogleMapsRecoverable(), fragment instanceof SearchResultsFragment, hasOwnMapToggleButton, true, resultsFabAssets);
        // Heat map buttons are enabled only when the map fragment reports a selected heat map
        // type.
        boolean heatMapCapable = heatMapType != null;
        ResultsUiUtils.updateHeatMapUi(heatMap, heatMapDivider, fragment instanceof SearchResultsFragment, resultsFabAssets, heatMapCapable);
        ResultsUiUtils.updateHeatMapUi(heatMapPopup, heatMapPopupDivider, fragment instanceof SearchResultsFragment, resultsFabAssets, heatMapCapable);

        if (oldTranslationY != bottomMarginOffset) {
            float deltaTranslation = 0f;
            // While the new indicator is visible, the container also keeps the indicator's anchor
            // translation. Example: old 0, target 120, anchor translation 40 → the container
            // animates from 0 to 160 over 300 ms while the indicator moves to 120.
            if (searchLoadingIndicator != null && !searchLoadingIndicator.hidden()) {
                deltaTranslation = searchLoadingIndicator.getAnchorViewVerticalTranslation();
                ValueAnimator searchLoadingAnim = ObjectAnimator.ofFloat(searchLoadingIndicator, View.TRANSLATION_Y, bottomMarginOffset);
                searchLoadingAnim.setDuration(300);
                searchLoadingAnim.start();
            }
            ValueAnimator animator = ObjectAnimator.ofFloat(filtersLayout, View.TRANSLATION_Y, oldTranslationY, bottomMarginOffset + deltaTranslation);
            // Once the move ends, the map fragment gets a new visible rect so the map accounts for
            // the buttons' new position.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (fragment instanceof SearchResultsFragment) {
                        SearchResultsFragment searchResultsFragment = (SearchResultsFragment) fragment;
                        updateMapVisibleRect(searchResultsFragment);
                    }
                }
            });
            animator.setDuration(300);
            animator.start();
        }
    }

    public void updateMapVisibleRect(SearchResultsFragment searchResultsFragment) {
        // Passes the buttons container's rect, or an empty rect when it is null, together with the
        // full screen rect.
        Rect mapVisibleRect = filtersLayout != null ? ViewUtils.generateViewRect(filtersLayout) : new Rect();
        Rect mapOverlayVisibleRect = ViewUtils.getScreenRect(getWindowManager());
        searchResultsFragment.updateVisibleRect(mapOverlayVisibleRect, mapVisibleRect);
    }

    private void setupToolBar() {
        // With the brand check passing, the action bar title is replaced by a data-bound custom
        // view, which onToolBarDisplayUpdate then fills.
        if (BrandConfig.isMomondo()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                customToolBarBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                        R.layout.custom_toolbar_search_hotel_results_activity, null, false);
                actionBar.setCustomView(customToolBarBinding.getRoot());
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }

        // Builds the first toolbar content straight from the request, before the model's toolbar
        // LiveData delivers.
        HotelResultsToolbarViewModel toolbarViewModel = HotelToolbarFactory.createFrom(model.getRequest(), getApplication());
        onToolBarDisplayUpdate(toolbarViewModel);
    }

    /**
     * Shows heat map selection as a dialog fragment over the map. selectHeatMapType below uses a
     * separate activity instead, whose result returns through onActivityResult.
     */
    private void selectHeatMapTypeWithPopup() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof SearchResultsFragment) {
            SearchResultsFragment searchResultsFragment = (SearchResultsFragment) fragment;
            HotelHeatMapSelectionFragment heatMapSelectionFragment = new HotelHeatMapSelectionFragment();
            heatMapSelectionFragment.setHeatMapType(searchResultsFragment.getSelectedHeatMapType());
            addPendingAction(() -> {
                if (!heatMapSelectionFragment.isAdded()) {
                    heatMapSelectionFragment.show(getSupportFragmentManager(), TAG_HEAT_MAP_TYPE_DIALOG);
                }
            });
        }
    }

    private void selectHeatMapType() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof SearchResultsFragment) {
            SearchResultsFragment searchResultsFragment = (SearchResultsFragment) fragment;
            HotelHeatMapSelectionActivity.selectHeatMapType(this, getIntResource(R.integer.REQUEST_HEAT_MAP_SELECTION), searchResultsFragment.getSelectedHeatMapType());
        }
    }

    @Override
    public void retryCreatePriceAlert() {
        // Retries call the same model paths as the menu and confirmation handlers.
        model.createPriceAlert(this);
    }

    @Override
    public void retryDeletePriceAlert(String alertId) {
        onDeletePriceAlertConfirmed(alertId);
    }
}
