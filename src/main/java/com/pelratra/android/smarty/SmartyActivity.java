/*
 * Lets the user pick a location, a past search, a popular destination, the current location, an
 * explore option or free text, and hands the choice back to the caller as a result intent.
 * onCreate reads every setting from the starting intent through SmartyIntentBuilder and rejects
 * intents without the required extras. It then builds an adapter whose SmartyContext routes taps
 * back into the public handlers below. Typed text flows through an Rx pipeline into
 * SmartyController, while search history and popular destinations load per SmartyKind on the io
 * scheduler and arrive on the main thread. Most selection paths end in setResultAndFinish, which
 * tracks the choice, sets RESULT_OK and closes the screen through the transition helper.
 */
package com.pelratra.android.smarty;

import kotlin.Triple;
import kotlin.Unit;

import action.Action;

import analytics.SmartyTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.AccountHistorySymeTorSearch;
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.account.history.model.SearchHistoryItem;
import com.pelratra.android.common.ActivityResult;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.PermissionsDelegate;
import com.pelratra.android.common.PermissionsRequestBundle;
import com.pelratra.android.common.data.explore.ExploreRequest;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.net.cache.CacheFragment;
import com.pelratra.android.core.ui.tooling.view.RxViews;
import com.pelratra.android.core.user.model.business.Company;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.IntentUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.errors.CurrentLocationNotFoundDialog;
import com.pelratra.android.errors.ExpectedErrorDialog;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.search.cars.linking.CarIntentsFactory;
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory;
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest;
import com.pelratra.android.smarty.model.Airport;
import com.pelratra.android.smarty.model.CityLocation;
import com.pelratra.android.smarty.model.NearbyCity;
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem;
import com.pelratra.android.smarty.model.SmartyResultAddress;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultCity;
import com.pelratra.android.smarty.net.CarSearchHistoryStore;
import com.pelratra.android.smarty.net.FlightSearchHistoryStore;
import com.pelratra.android.smarty.net.SymeTorSearchHistoryRepository;
import com.pelratra.android.smarty.net.HotelSearchHistoryStore;
import com.pelratra.android.smarty.net.PackageSearchHistoryStore;
import com.pelratra.android.smarty.net.PopularDestinationsRepository;
import com.pelratra.android.smarty.net.SearchHistoryStore;
import com.pelratra.android.smarty.net.SmartyController;
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;
import com.pelratra.android.smarty.net.po.PopularDestinationResult;
import com.pelratra.android.smarty.net.po.PopularFlightDestination;
import com.pelratra.android.elvavo.ActivityTransitionHelper;
import com.pelratra.android.elvavo.model.car.CarSearchRequestKtKt;
import com.pelratra.android.elvavo.model.flight.FlightSearchRequestKt;
import com.pelratra.android.elvavo.model.hotel.HotelSearchPersistence;
import com.pelratra.android.elvavo.params.SearchParamsStorage;
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler;

import explore.tracking.ExploreTracker;

import explore.DurationValue;

import app.flight.deeplink.FlightIntentsFactory;

import frontdoor.MapRegion;

import io.reactivex.rxjava3.core.Single;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import locator.ServiceLocator;

import deeplink.packages.PackageDeepLinkIntentsFactory;

import app.packagesearch.PackageSearchPersistenceKt;

import schedulers.SchedulersProvider;

import server.ServerConfigProvider;

import app.smarty.tracking.SmartySearchHistoryTracker;

/**
 * The location search activity known as "Smarty."
 * Queries the search API via {@link SmartyController}, shows recent locations from
 * {@link RecentLocationsStore}, search history and popular destinations using a
 * {@link SmartyResultsAdapter}, and returns the selected item to the calling activity
 * as a result intent.
 *
 * The adapter is given a {@link SmartyContext} and a {@link SmartyEventDispatcher} which
 * hand user interactions back to this activity.
 */
public class SmartyActivity extends BaseActivity implements SmartyConfig {

    /**
     * Bundle key for whether a current-location lookup was running or shown; when onCreate
     * restores it as true, it calls fetchUsersLocation again.
     */
    private static final String KEY_LOADING_OR_SHOWING_CURRENT_LOCATION =
            "SmartyActivity.KEY_LOADING_OR_SHOWING_CURRENT_LOCATION";

    /**
     * Bundle key for pendingResult, so a result that arrives just before recreation is carried
     * into the new instance.
     */
    private static final String KEY_PENDING_RESULT = "SmartyActivity.KEY_PENDING_RESULT";

    /**
     * Bundle key for the search text; onSaveInstanceState writes it only when the box is
     * non-empty, so a missing key means the box was empty.
     */
    private static final String KEY_RETAINED_SEARCH_KEY = "SmartyActivity.KEY_RETAINED_SEARCH_KEY";

    /**
     * Bundle key for the parcelled nearby-airports row, so its checked state survives recreation
     * instead of being rebuilt from the intent config.
     */
    private static final String KEY_NEARBY_AIRPORTS_ITEM = "SmartyActivity.KEY_NEARBY_AIRPORTS_ITEM";

    /**
     * Bundle key for inputHasChanged, so the first-input tracking event is not sent again after
     * recreation.
     */
    private static final String KEY_INPUT_HAS_CHANGED = "SmartyActivity.KEY_INPUT_HAS_CHANGED";

    /**
     * Result delivered to {@link #onActivityResult}; kept across configuration changes and
     * cleared in {@link #onResumeFragments}. Null if there is no such result.
     */
    private ActivityResult pendingResult;

    /**
     * Shown in place of resultsList while a current-location lookup runs; hideProgressBar swaps
     * the two back.
     */
    private ProgressBar progressBar;

    private EditText usersInput;

    /**
     * Clear button; it is visible only while the search box holds text, which is checked at
     * startup and after every edit.
     */
    private View clearUserInput;

    private InputMethodManager inputMethodManager;

    /**
     * Single adapter for recent selections, typed search results, search history, popular
     * destinations and the nearby-airports row.
     */
    private SmartyResultsAdapter resultsAdapter;

    private RecyclerView resultsList;

    private PermissionsDelegate permissionsDelegate;

    /**
     * Built from smartyKind, so typed queries are answered for the kind of location this screen
     * serves.
     */
    private SmartyController smartyController;

    /**
     * Each location item click saves to this store, and the recent section is refilled from it
     * when the box is cleared or recents are wiped.
     */
    private RecentLocationsStore recentItemsManager;

    /**
     * Null when the intent's nearby-airports config is not visible; when non-null, back and home
     * report its checked state to the caller instead of just finishing.
     */
    private SmartyNearbyAirportsItem nearbyAirportsItem;

    /**
     * Decides whether a current-location tap is resolved here (resolvesImmediately) and whether
     * the resolved place becomes an address result (isResolveToAddress).
     */
    private CurrentLocationConfig currentLocationConfig;

    /**
     * Intent flag; both shouldShowSearchHistory and shouldUpsellSearchHistory return false when it
     * is off.
     */
    private boolean searchHistoryEnabled;

    private boolean hideMulticityHistory;

    private boolean recentLocationsEnabled;

    private boolean isPriceAlert;

    /**
     * Selects the history store, popular destination type, nearby lookup (airports or cities) and
     * result filter used throughout the activity.
     */
    private SmartyKind smartyKind;

    /**
     * Set true when a location lookup starts and false on errors or when typed results arrive; it
     * is saved so the lookup restarts after recreation.
     */
    private boolean isLoadingOrShowingCurrentLocation = false;

    /**
     * Set once the first-input tracking event has fired; it keeps trackFirstInputChange from
     * firing again.
     */
    private boolean inputHasChanged = false;

    /**
     * All RESULT_OK exits, and the back exit when the checkbox changed, finish through this helper
     * rather than plain finish().
     */
    private ActivityTransitionHelper transitionsDelegate;

    /**
     * Resolved from ServiceLocator when the instance is constructed, so these services are
     * available before onCreate runs.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);

    private final NearbyCitiesService nearbyCitiesRepository = ServiceLocator.get(NearbyCitiesService.class);

    private final NearbyAirportsService nearbyAirportsRepository = ServiceLocator.get(NearbyAirportsService.class);

    private final CurrencyRepository currencyRepository = ServiceLocator.get(CurrencyRepository.class);

    /**
     * Used only to track explore clicks that carry a map region.
     */
    private final ExploreTracker lannenexSmartyFrontDoorTracker = ServiceLocator.get(ExploreTracker.class);

    private final ServerConfigProvider serverMonitor = ServiceLocator.get(ServerConfigProvider.class);

    private final FlightIntentsFactory flightsSearchFactory = ServiceLocator.get(FlightIntentsFactory.class);

    private final StaysSearchIntentFactory staysSearchFactory = ServiceLocator.get(StaysSearchIntentFactory.class);

    private final CarIntentsFactory carsSearchFactory = ServiceLocator.get(CarIntentsFactory.class);

    private final PackageDeepLinkIntentsFactory packageSearchFactory = ServiceLocator.get(PackageDeepLinkIntentsFactory.class);

    /**
     * Despite its name, it is passed to the flight, hotel, car and package persistBeforeSearch
     * calls in the execute methods.
     */
    private final ElvaVoRequestHandler staysSearchParamsManager = ServiceLocator.get(ElvaVoRequestHandler.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is created enabled, so it handles every back press on this screen.
        addOnBackPressCallback();

        setContentView(AppResources.LayoutIds.smarty_location_activity);

        transitionsDelegate = new ActivityTransitionHelper(this);
        // Applies the enter transition named in the intent; savedInstanceState is passed so the
        // helper can tell a fresh start from a recreation.
        transitionsDelegate.handleTransitionAnimations(savedInstanceState, SmartyIntentBuilder.getTransitionName(getIntent()));

        resultsList = (RecyclerView) findViewById(AppResources.ViewIds.smartyLocationRecyclerView);
        resultsList.setLayoutManager(new LinearLayoutManager(this));
        progressBar = (ProgressBar) findViewById(AppResources.ViewIds.progress);
        usersInput = (EditText) findViewById(AppResources.ViewIds.smartySearchText);
        clearUserInput = findViewById(AppResources.ViewIds.smartySearchClear);
        // Emptying the box also triggers the emptyHandler stream, which refreshes history or
        // recents through handleSmartyTextCleared.
        clearUserInput.setOnClickListener(view -> usersInput.setText(""));

        Intent intent = getIntent();
        // Must run before the extras are read: a missing kind, nearby-airports config or
        // current-location config dumps the extras to the log and throws IllegalStateException, so
        // later code can treat them as non-null.
        verifyIntentInvariants(intent);

        smartyKind = SmartyIntentBuilder.getSmartyKind(intent);
        NearbyAirportsConfig nearbyAirportsConfig = SmartyIntentBuilder.getNearbyAirportsConfig(intent);
        searchHistoryEnabled = SmartyIntentBuilder.isSearchHistoryEnabled(intent);
        hideMulticityHistory = SmartyIntentBuilder.shouldHideMulticityHistory(intent);
        recentLocationsEnabled = SmartyIntentBuilder.isRecentLocationsEnabled(intent);
        isPriceAlert = SmartyIntentBuilder.isPriceAlert(intent);
        currentLocationConfig = SmartyIntentBuilder.getCurrentLocationConfig(intent);
        boolean allowCustomText = SmartyIntentBuilder.isCustomTextEnabled(intent);

        permissionsDelegate = ServiceLocator.get(PermissionsDelegate.class);
        smartyController = new SmartyController(smartyKind);
        recentItemsManager = new RecentLocationsStore(this, smartyKind);
        inputMethodManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The event dispatcher and the action lambda both point back at this activity, so adapter
        // taps end up in the public handlers and in onAction.
        resultsAdapter = new SmartyResultsAdapter(new SmartyContext(this,
                new SmartyEventDispatcher(this), action -> onAction(action)));
        resultsAdapter.setExploreOptionEnabled(SmartyIntentBuilder.isExploreOptionEnabled(intent));
        resultsList.setAdapter(resultsAdapter);

        // Restoring: text, location flag, pending result, nearby row and first-input flag come
        // from the bundle. The text is set before setupObservances subscribes, so setting it does
        // not start a search.
        if (savedInstanceState != null) {
            String retainedSearch = savedInstanceState.getString(KEY_RETAINED_SEARCH_KEY);
            usersInput.setText(retainedSearch);
            isLoadingOrShowingCurrentLocation =
                    savedInstanceState.getBoolean(KEY_LOADING_OR_SHOWING_CURRENT_LOCATION);
            pendingResult = savedInstanceState.getParcelable(KEY_PENDING_RESULT);
            nearbyAirportsItem = savedInstanceState.getParcelable(KEY_NEARBY_AIRPORTS_ITEM);
            inputHasChanged = savedInstanceState.getBoolean(KEY_INPUT_HAS_CHANGED);
        } else {
            // Fresh start: there is no pending result, and the nearby row is created only when the
            // intent config makes it visible.
            pendingResult = null;
            nearbyAirportsItem = nearbyAirportsConfig.isVisible() ? new SmartyNearbyAirportsItem(nearbyAirportsConfig) : null;
        }

        // Seeds the recent section from the store, or clears it when recents are disabled for this
        // kind.
        if (recentLocationsEnabled) {
            resultsAdapter.setRecentSelections(getRecentLocationsTitle(), recentItemsManager.getRecentLocations());
        } else {
            resultsAdapter.setRecentSelections(null);
        }

        resultsAdapter.setNearbyAirportsItem(nearbyAirportsItem);
        // Matches the clear button to any restored text, because the TextWatcher below is not
        // attached yet.
        clearUserInput.setVisibility(usersInput.length() == 0 ? View.GONE : View.VISIBLE);
        int hintResId = SmartyIntentBuilder.getSmartyHint(intent);
        usersInput.setHint(hintResId);

        // With custom text allowed, any editor action (actionId is ignored) returns the raw box
        // text as the result and finishes.
        if (allowCustomText) {
            usersInput.setOnEditorActionListener((view, actionId, event) -> {
                setResultAndFinish(SmartyResultIntents.createCustomTextResult(usersInput.getText().toString()));
                return true;
            });
        }

        usersInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit so hasTextInSearchBox still reflects the old text; the
                // first keystroke into an empty box therefore passes the emptiness check in
                // trackFirstInputChange.
                trackFirstInputChange();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, deleting the last character hides the clear button and typing "a"
                // shows it.
                clearUserInput.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        // The keyboard is forced visible and the window resizes only if the search box actually
        // took focus.
        if (usersInput.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        //Get some history if it's enabled
        if (shouldShowSearchHistory()) {
            // With history shown, the recents set above stay as they are while history loads
            // asynchronously; otherwise the recent section is set again.
            fetchSearchHistory();
        } else if (recentLocationsEnabled) {
            resultsAdapter.setRecentSelections(getRecentLocationsTitle(), recentItemsManager.getRecentLocations());
        } else {
            resultsAdapter.setRecentSelections(null);
        }

        // Set only from the restored bundle at this point, so an interrupted lookup resumes, going
        // through the permission check again.
        if (isLoadingOrShowingCurrentLocation) {
            fetchUsersLocation();
        }

        // All four conditions of canShowPopularDestinations must hold before a network load
        // starts.
        if (canShowPopularDestinations()) {
            fetchPopularDestinations();
        }

        // Subscribed last, after the restored text and the adapter are in place.
        setupObservances();
    }

    /**
     * Without a nearby row, back finishes without setting a result here; with one,
     * handleBackAction returns the checkbox state.
     */
    private void addOnBackPressCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (nearbyAirportsItem != null) {
                    handleBackAction();
                } else {
                    SmartyActivity.this.finish();
                }
            }
        });
    }

    /**
     * Needs the intent flag, a non-empty origin airport code, a non-empty selected currency code
     * and the feature switch; for example, an empty currency code disables popular destinations.
     */
    private boolean canShowPopularDestinations() {
        return SmartyIntentBuilder.shouldShowPopularDestinations(getIntent()) &&
                !TextUtils.isEmpty(SmartyIntentBuilder.getOriginAirportCodeForPopularResults(getIntent())) &&
                !TextUtils.isEmpty(currencyRepository.getSelectedCurrencyCode()) &&
                appConfig.Feature_Smarty_Load_Popular_Destinations();
    }

    /**
     * Loads car history through a cache provider tied to the fragment manager, on io and then
     * main. A failure is logged and tracked, and the adapter is left untouched.
     */
    private void fetchCarSearchHistory() {
        CarSearchHistoryStore carSearchHistoryStore = new CarSearchHistoryStore();
        addSubscription(carSearchHistoryStore.getSearchHistory(CacheFragment.asCacheProvider(getSupportFragmentManager()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        smartySearchRequests -> onSearchHistoryLoaded(smartySearchRequests),
                        RxErrorHandlers.rx3LogExceptions(throwable -> SmartyTracker.onSearchHistoryFailed())));
    }

    /**
     * Same flow as the car history, using the flight store.
     */
    private void fetchFlightSearchHistory() {
        FlightSearchHistoryStore flightStore = new FlightSearchHistoryStore();
        addSubscription(flightStore.getSearchHistory(CacheFragment.asCacheProvider(getSupportFragmentManager()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        smartySearchRequests -> onSearchHistoryLoaded(smartySearchRequests),
                        RxErrorHandlers.rx3LogExceptions(throwable -> SmartyTracker.onSearchHistoryFailed())));
    }

    /**
     * No subscribeOn is applied here; the repository receives the schedulers provider when it is
     * built, and only delivery is moved to the main thread.
     */
    private void fetchSymeTorSearchHistory() {
        SymeTorSearchHistoryRepository symeTorSearchHistoryRepository = new SymeTorSearchHistoryRepository(schedulersProvider);
        addSubscription(symeTorSearchHistoryRepository.getSearchHistory(CacheFragment.asCacheProvider(getSupportFragmentManager()))
                .observeOn(schedulersProvider.main())
                .subscribe(
                        searchHistoryItemList -> onSearchHistoryLoaded(searchHistoryItemList),
                        RxErrorHandlers.rx3LogExceptions(throwable -> SmartyTracker.onSearchHistoryFailed())));
    }

    /**
     * Same flow as the car history, using the hotel store.
     */
    private void fetchHotelSearchHistory() {
        HotelSearchHistoryStore hotelStore = new HotelSearchHistoryStore();
        addSubscription(hotelStore.getSearchHistory(CacheFragment.asCacheProvider(getSupportFragmentManager()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        hotelSearchHistories -> onSearchHistoryLoaded(hotelSearchHistories),
                        RxErrorHandlers.rx3LogExceptions(throwable -> SmartyTracker.onSearchHistoryFailed())));
    }

    /**
     * Same flow as the car history, using the package store.
     */
    private void fetchPackageSearchHistory() {
        PackageSearchHistoryStore packageSearchHistoryStore = new PackageSearchHistoryStore();
        addSubscription(packageSearchHistoryStore.getSearchHistory(CacheFragment.asCacheProvider(getSupportFragmentManager()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        searchHistoryItemList -> onSearchHistoryLoaded(searchHistoryItemList),
                        RxErrorHandlers.rx3LogExceptions(throwable -> SmartyTracker.onSearchHistoryFailed())));
    }

    /**
     * Only flight and hotel kinds have popular destinations; any other kind falls through the
     * switch and loads nothing.
     */
    private void fetchPopularDestinations() {
        switch (smartyKind) {
            case FLIGHT:
            case FLIGHT_V2:
            case FLIGHT_WITH_REGION:
            case FLIGHT_WITH_REGION_V2:
                fetchPopularFlightsDestinations();
                break;

            case HOTEL:
            case HOTEL_V2:
            case HOTEL_ALGOLIA:
            case HOTEL_PRICE_ALERTS:
                fetchPopularHotelsDestinations();
                break;
        }
    }

    /**
     * The repository reads its parameters from the starting intent. A success replaces the
     * adapter's popular flight list, and errors are only logged.
     */
    private void fetchPopularFlightsDestinations() {
        PopularDestinationsRepository popularDestinationsRepository =
                ServiceLocator.get(PopularDestinationsRepository.class);
        addSubscription(popularDestinationsRepository
                .getSmartyPopularFlights(getIntent())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(list -> resultsAdapter.setPopularFlightsDestinations(list), RxErrorHandlers.rx3LogExceptions())
        );
    }

    /**
     * Hotel counterpart of the flight load, filling the adapter's popular hotel list.
     */
    private void fetchPopularHotelsDestinations() {
        PopularDestinationsRepository popularDestinationsRepository =
                ServiceLocator.get(PopularDestinationsRepository.class);
        addSubscription(popularDestinationsRepository
                .getSmartyPopularHotels(getIntent())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(list -> resultsAdapter.setPopularHotelsDestinations(list), RxErrorHandlers.rx3LogExceptions())
        );
    }

    /**
     * Reached when shouldShowSearchHistory is true, either from onCreate or onLogin; any kind
     * outside these groups throws IllegalArgumentException, so the intent must not enable history
     * for such kinds.
     */
    private void fetchSearchHistory() {
        switch (smartyKind) {
            case FLIGHT:
            case FLIGHT_V2:
            case FLIGHT_WITH_REGION:
            case FLIGHT_WITH_REGION_V2:
                fetchFlightSearchHistory();
                break;

            case HOTEL:
            case HOTEL_V2:
            case HOTEL_ALGOLIA:
            case HOTEL_PRICE_ALERTS:
                fetchHotelSearchHistory();
                break;

            case CAR:
            case CAR_V2:
                fetchCarSearchHistory();
                break;

            case PACKAGE_ORIGIN:
            case PACKAGE_DESTINATION:
            case PACKAGE_ORIGIN_V2:
            case PACKAGE_DESTINATION_V2:
                fetchPackageSearchHistory();
                break;

            case GROUND_TRANSFER:
                fetchSymeTorSearchHistory();
                break;

            default:
                throw new IllegalArgumentException("unhandled smartyKind: " + smartyKind);

        }
    }

    /**
     * The body runs only once location permission is held; a later grant re-enters here through
     * onRequestPermissionsResult. The list is hidden behind the progress bar, and the explanation
     * text is the kind's permission message formatted with the brand name.
     */
    private void fetchUsersLocation() {
        permissionsDelegate.doWithLocationPermission(this, () -> {
            isLoadingOrShowingCurrentLocation = true;
            resultsList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // The coordinate source is a Maybe: an empty result reaches
            // LocationSubscriber.onComplete. Otherwise the coordinates are turned into nearby
            // results on io and delivered on main.
            addSubscription(locationController.getFastLocationCoordinates()
                    .observeOn(schedulersProvider.io())
                    // look up nearby places for the latitude and longitude
                    .flatMapSingle(coordinates -> generateLocationList(coordinates.getFirst(), coordinates.getSecond()))
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribeWith(new LocationSubscriber()));

        }, getString(smartyKind.getPermissionExplanationRes(), getString(AppResources.StringResources.BRAND_NAME)));
    }

    /**
     * Keeps order and drops nulls and items the kind does not support; for example, [city, null,
     * airport] for a kind accepting only airports becomes [airport].
     */
    private List<SmartyResultBase> filterInvalidLocations(List<SmartyResultBase> searchResultList) {
        List<SmartyResultBase> filteredList = new ArrayList<>(searchResultList.size());
        for (SmartyResultBase item : searchResultList) {
            if (item == null) {
                continue;
            }
            if (smartyKind.supportsSmartyResult(item)) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Wraps each nearby airport, in order, as a SmartyResultAirport on the computation scheduler;
     * false is passed as the repository's third argument.
     */
    private Single<List<SmartyResultBase>> findNearbyAirports(double latitude, double longitude) {
        return nearbyAirportsRepository.listNearbyAirports(latitude, longitude, false)
                .observeOn(schedulersProvider.computation())
                .map(airports -> {
                    List<SmartyResultBase> resultsCities = new ArrayList<>(airports.size());
                    for (Airport airport : airports) {
                        resultsCities.add(new SmartyResultAirport(SmartyActivity.this, airport));
                    }
                    return resultsCities;
                });
    }

    /**
     * Wraps each nearby city, in order, as a SmartyResultCity on the computation scheduler.
     */
    private Single<List<SmartyResultBase>> findNearbyCities(double latitude, double longitude) {
        return nearbyCitiesRepository.listNearbyCities(latitude, longitude)
                .observeOn(schedulersProvider.computation())
                .map(nearbyCities -> {
                    List<SmartyResultBase> resultsCity = new ArrayList<>(nearbyCities.size());
                    for (NearbyCity nearbyCity : nearbyCities) {
                        resultsCity.add(new SmartyResultCity(nearbyCity));
                    }
                    return resultsCity;
                });
    }

    /**
     * Flight kinds, AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS, PACKAGE_ORIGIN and
     * GROUND_TRANSFER look up airports; every other kind, PACKAGE_DESTINATION included, looks up
     * cities. The coordinates ride along in the Triple so address results can use them.
     */
    private Single<Triple<List<SmartyResultBase>, Double, Double>> generateLocationList(final double latitude, final double longitude) {
        Single<List<SmartyResultBase>> searchResults;
        if (smartyKind == SmartyKind.FLIGHT ||
                smartyKind == SmartyKind.FLIGHT_V2 ||
                smartyKind == SmartyKind.FLIGHT_WITH_REGION ||
                smartyKind == SmartyKind.FLIGHT_WITH_REGION_V2 ||
                smartyKind == SmartyKind.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS ||
                smartyKind == SmartyKind.PACKAGE_ORIGIN ||
                smartyKind == SmartyKind.GROUND_TRANSFER) {
            searchResults = findNearbyAirports(latitude, longitude);
        } else {
            searchResults = findNearbyCities(latitude, longitude);
        }
        return searchResults
                .map(smartyResultList -> new Triple<>(smartyResultList, latitude, longitude));
    }

    /**
     * Boxed so that null means no nearby row is offered, which callers pass straight into the
     * result. Each call tracks a change when the checkbox differs from its initial state.
     */
    private Boolean getIncludeNearbyAirports() {
        if (nearbyAirportsItem != null) {
            boolean includeNearbyAirports = nearbyAirportsItem.isChecked();

            if (includeNearbyAirports != nearbyAirportsItem.isInitiallyChecked()) {
                SmartyTracker.onNearbyAirportsChanged(includeNearbyAirports);
            }

            return includeNearbyAirports;
        }
        return null;
    }

    private int getRecentLocationsTitle() {
        return SmartyIntentBuilder.getRecentLocationsTitle(getIntent());
    }

    /**
     * Fixed SmartyConfig answers: no company, and flight style is always reported as true.
     */
    @Override
    public Company getCurrentK4BCompany() {
        return null;
    }

    @Override
    public boolean isFlightStyle() {
        return true;
    }

    @Override
    public boolean isHideMulticityHistory() {
        return hideMulticityHistory;
    }

    @Override
    public boolean isPriceAlert() {
        return isPriceAlert;
    }

    @Override
    public CurrentLocationConfig getCurrentLocationConfig() {
        return currentLocationConfig;
    }

    /**
     * Sets RESULT_CANCELED but still attaches the checkbox state so the caller can apply it. A
     * changed state is tracked and closes with the transition, while an unchanged one uses plain
     * finish().
     */
    private void handleBackAction() {
        boolean currentChecked = nearbyAirportsItem.isChecked();
        setResult(Activity.RESULT_CANCELED, SmartyResultIntents.createNearbyAirportsResult(currentChecked));

        if (currentChecked != nearbyAirportsItem.isInitiallyChecked()) {
            SmartyTracker.onNearbyAirportsChanged(currentChecked);
            transitionsDelegate.finishActivity();
        } else {
            finish();
        }
    }

    /**
     * With history shown, only the typed results are cleared. With recents only, the list is
     * reloaded from the store, which picks up selections saved meanwhile. Otherwise the results
     * are cleared.
     */
    private void handleSmartyTextCleared() {
        if (shouldShowSearchHistory()) {
            resultsAdapter.setSearchResults(null);
        } else if (recentLocationsEnabled) {
            resultsAdapter.setRecentSelections(getRecentLocationsTitle(), recentItemsManager.getRecentLocations());
        } else {
            resultsAdapter.setSearchResults(null);
        }
    }

    private void hideProgressBar() {
        resultsList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void onAction(Action action) {
        // Runs the adapter's action with this activity as context and null as the second argument.
        action.execute(this, null);
    }

    /**
     * Shared error path for typed search and location lookup: it resets the location flag and
     * shows a network error when offline, otherwise empty results.
     */
    private void onError(Throwable throwable) {
        isLoadingOrShowingCurrentLocation = false;
        if (networkStateManager.isDeviceOffline()) {
            resultsAdapter.showNetworkError();
        } else {
            resultsAdapter.setSearchResults(null);
        }
        // EOFException is not reported to crash logging
        if (!(throwable instanceof EOFException)) {
            Logger.crashlytics(throwable);
        }
    }

    /**
     * Hands the loaded history to the adapter, then records a successful load.
     */
    private void onSearchHistoryLoaded(List<? extends SearchHistoryItem> searchHistoryItemList) {
        showRecentSearchItems(searchHistoryItemList);
        SmartyTracker.onSearchHistoryLoaded();
    }

    private void setupObservances() {
        // skip(1) drops the first emission and empty text is ignored. switchMapSingle disposes an
        // in-flight request when a newer key arrives, so typing "par" then "pari" quickly shows
        // only the "pari" results. doOnError reports each failure through onError, and retry()
        // resubscribes so later typing still searches.
        io.reactivex.rxjava3.disposables.Disposable suggestionsWriter = RxViews.textChanges(usersInput)
                .skip(1)
                .filter(text -> !TextUtils.isEmpty(text))
                .map(CharSequence::toString)
                .switchMapSingle(key -> smartyController
                        .startRequest(key, SmartyIntentBuilder.getCityIds(getIntent()),
                                serverMonitor.selectedServer().isBusiness())
                        .subscribeOn(schedulersProvider.io()))
                .map(smartyResults -> filterInvalidLocations(smartyResults))
                .observeOn(schedulersProvider.main())
                .doOnError(throwable -> onError(throwable))
                .retry()
                .subscribe(
                        smartyResults -> {
                            // Typed results replace any current-location state.
                            isLoadingOrShowingCurrentLocation = false;
                            resultsAdapter.setSearchResults(smartyResults);
                            // The list may have been hidden by a location lookup; it is shown
                            // again only when results exist.
                            if (!CollectionUtils.isEmpty(smartyResults)) {
                                resultsList.setVisibility(View.VISIBLE);
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions());

        // Second subscription to the same text changes: after the first emission, each time the
        // box becomes empty the history or recents are restored.
        io.reactivex.rxjava3.disposables.Disposable emptyHandler = RxViews.textChanges(usersInput)
                .skip(1)
                .filter(TextUtils::isEmpty)
                .subscribe(
                        charSequence -> handleSmartyTextCleared(),
                        RxErrorHandlers.rx3LogExceptions());

        // Both streams are registered like every other subscription in this activity.
        addSubscription(suggestionsWriter);
        addSubscription(emptyHandler);
    }

    private boolean shouldShowSearchHistory() {
        // True when history is enabled and the user is logged in, or when the recent-searches
        // feature is on and the buildConfigHelper check does not exclude this build.
        return searchHistoryEnabled
                && (userIsLoggedIn() || (appConfig.Feature_FD_RecentSearches() && !buildConfigHelper.isMomondo()));
    }

    private void showRecentSearchItems(List<? extends SearchHistoryItem> searchHistoryItemList) {
        // After updating the adapter, asks the framework to rebuild the options menu.
        resultsAdapter.setPreviousSearches(searchHistoryItemList);
        invalidateOptionsMenu();
    }

    /**
     * Tracks the result together with the current search box text, if the starting intent
     * carries a tracking bundle.
     */
    private void trackEvent(Intent result) {
        String searchText = hasTextInSearchBox() ? usersInput.getText().toString() : "";

        // Nothing is tracked unless the starting intent carries a tracking bundle.
        Bundle logging = SmartyIntentBuilder.getLannenexDataBundle(getIntent());
        if (logging != null) {
            SmartySearchHistoryTracker tracker = new SmartySearchHistoryTracker();
            tracker.trackEvent(searchText, logging, result);
        }
    }

    private void trackFirstInputChange() {
        Bundle logging = SmartyIntentBuilder.getLannenexDataBundle(getIntent());
        // Fires at most once: it needs the bundle, an unset flag and an empty box, which is the
        // state just before the first keystroke.
        if (logging != null && !inputHasChanged && !hasTextInSearchBox()) {
            new SmartySearchHistoryTracker().trackInputEvent(logging);
            inputHasChanged = true;
        }
    }

    private void verifyIntentInvariants(Intent intent) {
        // SmartyKind, NearbyAirportsConfig and CurrentLocationConfig are all read later without
        // null checks, so all three are required here.
        if (SmartyIntentBuilder.getSmartyKind(intent) == null ||
                SmartyIntentBuilder.getNearbyAirportsConfig(intent) == null || SmartyIntentBuilder.getCurrentLocationConfig(intent) == null) {
            IntentUtils.dumpIntentExtrasToFabric(intent, "SmartyActivity");
            throw new IllegalStateException("intent extras do not satisfy invariants; check fabric logs for details");
        }
    }

    /*---------------------------------------------------------------------------------
     * Event Handling
     *---------------------------------------------------------------------------------*/

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The pending result is discarded once fragments resume; the permissions delegate is
        // resumed as well.
        pendingResult = null;
        permissionsDelegate.onResume();
    }

    @Override
    protected void onPause() {
        // Hides the keyboard so it does not stay open over the next screen.
        inputMethodManager.hideSoftInputFromWindow(usersInput.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The text is stored only when non-empty; the flags, pending result and nearby row are
        // always stored.
        if (hasTextInSearchBox()) {
            outState.putString(KEY_RETAINED_SEARCH_KEY, usersInput.getText().toString());
        }
        outState.putBoolean(KEY_LOADING_OR_SHOWING_CURRENT_LOCATION, isLoadingOrShowingCurrentLocation);
        outState.putParcelable(KEY_PENDING_RESULT, pendingResult);
        outState.putParcelable(KEY_NEARBY_AIRPORTS_ITEM, nearbyAirportsItem);
        outState.putBoolean(KEY_INPUT_HAS_CHANGED, inputHasChanged);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Recorded before super so it is held even if handling continues in the base class.
        pendingResult = new ActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the delegate sees the location request granted, the callback retries
        // fetchUsersLocation; it returns null to satisfy the callback's return type.
        permissionsDelegate.onRequestPermissionsResult(this,
                new PermissionsRequestBundle(() -> {
                    fetchUsersLocation();
                    return null;
                }, requestCode, permissions, grantResults));
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        // Login can change shouldShowSearchHistory and popular destination eligibility, so both
        // are re-evaluated and reloaded.
        resultsAdapter.onUserLogin();

        if (shouldShowSearchHistory()) {
            fetchSearchHistory();
        }
        if (canShowPopularDestinations()) {
            fetchPopularDestinations();
        }
    }

    @Override
    protected void onFeaturesChanged() {
        super.onFeaturesChanged();
        // Forwards feature changes to the adapter.
        resultsAdapter.onFeaturesChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like back only when a nearby row exists; otherwise the case falls out of the
        // switch to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (nearbyAirportsItem != null) {
                    handleBackAction();
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing the text also fires the empty-text stream. A config that resolves immediately looks
     * up the position here; otherwise a placeholder current-location result is returned directly,
     * without the raw-query extra that setResultAndFinish would add.
     */
    public void handleCurrentLocationClicked() {
        SmartyTracker.onCurrentLocationSelected();
        usersInput.setText("");
        usersInput.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(resultsList.getApplicationWindowToken(), 0);

        if (currentLocationConfig.resolvesImmediately()) {
            fetchUsersLocation();
        } else {
            Intent intent = SmartyResultIntents.createCurrentLocationResult();
            trackEvent(intent);
            setResult(Activity.RESULT_OK, intent);
            transitionsDelegate.finishActivity();
        }
    }

    /**
     * When Maps is recoverable, a recovery dialog is shown and nothing is returned. Otherwise a
     * request is built from the intent's explore params (dates and airport code), the region's
     * LatLng when given, and DurationValue.ANY; the intent must carry explore params, because they
     * are dereferenced without a check.
     */
    public void onExploreOptionClicked(MapRegion mapRegion) {
        SmartyTracker.onExploreOptionSelected();
        if (isGoogleMapsRecoverable()) {
            showRecoverGooglePlayServicesDialog();
            return;
        }

        if (mapRegion != null) {
            lannenexSmartyFrontDoorTracker.trackExploreClickedEvent(mapRegion);
        }

        ExploreRequest exploreRequestParam = SmartyIntentBuilder.getExploreDeeplinkParams(getIntent());
        Intent result = SmartyResultIntents.createExploreResult(
                SmartyResultIntents.createExploreRequestResult(
                        new ExploreRequest(null, null,
                                exploreRequestParam.getFirstDate(),
                                exploreRequestParam.getLastDate(),
                                false,
                                exploreRequestParam.getAirportCode(),
                                null, null,
                                mapRegion != null ? mapRegion.getLatLng() : null,
                                null, DurationValue.ANY, false,
                                null, null, null)));

        setResultAndFinish(result);
    }

    /**
     * Every chosen location, current-location picks included, is saved to recents before the
     * result is built. Tracking runs after finishing and only for LIST_ITEM, split by whether the
     * box held text.
     */
    public void onSmartyLocationItemClicked(SmartyResultBase smartyItem, SmartyLoggingMode loggingMode, Integer rating,
                                            boolean isClusteredHotelGeoItem) {
        recentItemsManager.saveRecentLocation(smartyItem);

        Intent result = loggingMode == SmartyLoggingMode.CURRENT_LOCATION ?
                SmartyResultIntents.createSmartyItemResultFromLocation(smartyItem,
                        getIncludeNearbyAirports(), rating) :
                SmartyResultIntents.createSmartyItemResult(smartyItem, getIncludeNearbyAirports(), rating,
                        isClusteredHotelGeoItem);

        setResultAndFinish(result);

        if (loggingMode == SmartyLoggingMode.LIST_ITEM) {
            if (hasTextInSearchBox()) {
                SmartyTracker.onSearchResultSelected();
            } else {
                SmartyTracker.onPreviousLocationSelected();
            }
        }
    }

    /**
     * An item of any other type leaves result null, so the activity stays open and nothing is
     * returned.
     */
    public void onSearchHistoryItemClicked(SearchHistoryItem searchHistoryItem) {
        Intent result = null;
        if (searchHistoryItem instanceof AccountHistoryFlightSearch) {
            result = SmartyResultIntents.createFlightHistoryResult((AccountHistoryFlightSearch) searchHistoryItem);
        } else if (searchHistoryItem instanceof AccountHistoryCarSearch) {
            result = SmartyResultIntents.createCarHistoryResult((AccountHistoryCarSearch) searchHistoryItem);
        } else if (searchHistoryItem instanceof AccountHistoryHotelSearch) {
            result = SmartyResultIntents.createHotelHistoryResult((AccountHistoryHotelSearch) searchHistoryItem);
        } else if (searchHistoryItem instanceof ApiPackageSearchHistory) {
            result = SmartyResultIntents.createPackageHistoryResult((ApiPackageSearchHistory) searchHistoryItem);
        } else if (searchHistoryItem instanceof AccountHistorySymeTorSearch) {
            result = SmartyResultIntents.createSymeTorHistoryResult((AccountHistorySymeTorSearch) searchHistoryItem);
        }

        if (result != null) {
            setResultAndFinish(result);
        }
    }

    public void onPopularFlightDestinationClicked(PopularFlightDestination popularResult) {
        Intent result = SmartyResultIntents.createSmartyPopularFlightDestinationItemResult(popularResult);
        // The nearby-airports extra is always added, as null when no nearby row is offered.
        result.putExtra("SmartyResults.EXTRA_INCLUDE_NEARBY_AIRPORTS", getIncludeNearbyAirports());

        setResultAndFinish(result);
    }

    public void onPopularHotelDestinationClicked(PopularDestinationResult popularResult) {
        Intent result = SmartyResultIntents.createSmartyPopularHotelDestinationItemResult(popularResult);

        setResultAndFinish(result);
    }

    /**
     * Clears the stored recents and reloads the section from the now-empty store.
     */
    public void clearUsersRecentLocations() {
        SmartyTracker.onRecentLocationCleared();
        recentItemsManager.clearRecentLocations();
        resultsAdapter.setRecentSelections(getRecentLocationsTitle(), recentItemsManager.getRecentLocations());
    }

    /**
     * The store is picked by kind as in fetchSearchHistory, but an unknown kind throws
     * EnumConstantNotPresentException here. A success empties the history section, and flight
     * history also clears saved flight params and submitted-request preferences. A failure shows a
     * server error toast. The cleared event is tracked on subscribe, before the result is known.
     */
    public void clearUsersSearchHistory() {
        SearchHistoryStore searchHistoryStore;

        switch (smartyKind) {
            case FLIGHT:
            case FLIGHT_V2:
            case FLIGHT_WITH_REGION:
            case FLIGHT_WITH_REGION_V2:
                searchHistoryStore = new FlightSearchHistoryStore();
                break;

            case HOTEL:
            case HOTEL_V2:
            case HOTEL_ALGOLIA:
            case HOTEL_PRICE_ALERTS:
                searchHistoryStore = new HotelSearchHistoryStore();
                break;

            case CAR:
            case CAR_V2:
                searchHistoryStore = new CarSearchHistoryStore();
                break;

            case PACKAGE_ORIGIN:
            case PACKAGE_DESTINATION:
            case PACKAGE_ORIGIN_V2:
            case PACKAGE_DESTINATION_V2:
                searchHistoryStore = new PackageSearchHistoryStore();
                break;

            case GROUND_TRANSFER:
                searchHistoryStore = new SymeTorSearchHistoryRepository(schedulersProvider);
                break;

            default:
                throw new EnumConstantNotPresentException(SmartyKind.class, smartyKind.name());
        }

        addSubscription(searchHistoryStore.clearSearchHistory()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(() -> {
                    showRecentSearchItems(Collections.EMPTY_LIST);
                    if (searchHistoryStore instanceof FlightSearchHistoryStore) {
                        SearchParamsStorage.clearFlightsParamsLiveStore(this);
                        SearchParamsStorage.clearFlightSubmittedRequestPreferences(this);
                    }
                }, RxErrorHandlers.rx3LogExceptions(throwable ->
                        Toast.makeText(this, AppResources.StringResources.error_server, Toast.LENGTH_SHORT).show()))
        );

        SmartyTracker.onSearchHistoryCleared();
    }

    public void setResultAndFinish(Intent result) {
        // Tracking runs first, while the search box still holds the user's text.
        trackEvent(result);

        // When the caller asked for it, the raw box text is returned alongside the result, even if
        // it is empty.
        if (getIntent().getBooleanExtra("SmartyIntentBuilder.EXTRA_RETURN_USER_SEARCH_REQUEST", false)) {
            result.putExtra("SmartyIntentBuilder.EXTRA_USER_SEARCH_REQUEST", usersInput.getText().toString());
        }

        setResult(Activity.RESULT_OK, result);
        inputMethodManager.hideSoftInputFromWindow(usersInput.getWindowToken(), 0);
        transitionsDelegate.finishActivity();
    }

    /**
     * Persists the rebuilt flight request and then starts the search on top of this screen without
     * finishing it. Unit.INSTANCE is returned for Kotlin callers that expect a Unit-returning
     * function.
     */
    public Unit executeFlightSearch(AccountHistoryFlightSearch flightSearch) {
        final var request = flightSearch.buildFlightSearchRequest();
        FlightSearchRequestKt.persistBeforeSearch(request, this, staysSearchParamsManager, null, null, null);

        startActivity(flightsSearchFactory.newIntentToFlightSearch(this, request, null));
        return Unit.INSTANCE;
    }

    /**
     * The factory returns a pair-like value; its first element is the intent that is started.
     */
    public Unit executeHotelSearch(AccountHistoryHotelSearch hotelSearch) {
        final var staysSearchRequest = hotelSearch.buildStaysSearchRequest(null);
        HotelSearchPersistence.persistBeforeSearch(staysSearchRequest, this, staysSearchParamsManager);

        startActivity(staysSearchFactory.newIntentToStaysSearch(this,
                staysSearchRequest, false, null, null, false
        ).getFirst());
        return Unit.INSTANCE;
    }

    /**
     * Car version of the same persist-then-start sequence.
     */
    public Unit executeCarSearch(AccountHistoryCarSearch carRentalSearch) {
        final var request = carRentalSearch.buildCarSearchRequest();
        CarSearchRequestKtKt.persistBeforeSearch(request, this, staysSearchParamsManager);

        startActivity(carsSearchFactory.newIntentToCarsSearch(this, request, null));
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds a package request from the history's origin, destination, travellers and dates,
     * leaving the last two parameters null, and persists it before starting.
     */
    public Unit executePackageSearch(ApiPackageSearchHistory packageSearch) {

        final var request = new StreamingPackageSearchRequest(
                packageSearch.getOriginParams(),
                packageSearch.getDestinationParams(),
                packageSearch.getAdults(),
                packageSearch.getChild1(),
                packageSearch.getChild2(),
                packageSearch.getChild3(),
                packageSearch.getDateParams(),
                null,
                null);

        PackageSearchPersistenceKt.persistBeforeSearch(request, this, staysSearchParamsManager);

        startActivity(packageSearchFactory.newIntentToPackagesSearch(this, request));
        return Unit.INSTANCE;
    }

    @Override
    public boolean hasTextInSearchBox() {
        // Treats both null and empty text as no text.
        return !TextUtils.isEmpty(usersInput.getText());
    }

    @Override
    public String getTextInSearchBox() {
        return hasTextInSearchBox() ? usersInput.getText().toString() : "";
    }

    @Override
    public String getOriginCityNameForPopularResults() {
        return SmartyIntentBuilder.getOriginCityNameForPopularResults(getIntent());
    }

    @Override
    public boolean shouldUpsellSearchHistory() {
        return searchHistoryEnabled
                && appConfig.Feature_Profile()
                && !userIsLoggedIn()
                && !appConfig.Feature_FD_RecentSearches()
                && !buildConfigHelper.isMomondo();
    }

    /**
     * Receives the location lookup: onSuccess carries nearby results plus coordinates, onComplete
     * means no coordinates were produced, and onError covers failures.
     */
    private class LocationSubscriber extends io.reactivex.rxjava3.observers.DisposableMaybeObserver<Triple<List<SmartyResultBase>, Double, Double>> {

        @Override
        public void onSuccess(Triple<List<SmartyResultBase>, Double, Double> resultTriple) {
            List<SmartyResultBase> locationList = resultTriple.getFirst();
            double latitude = resultTriple.getSecond();
            double longitude = resultTriple.getThird();
            hideProgressBar();
            // An empty nearby list shows the could-not-find dialog; otherwise only the first item
            // is used.
            if (CollectionUtils.isEmpty(locationList)) {
                showCouldNotFindLocationDialog();
            } else {
                final SmartyResultBase smartyResultItem = locationList.get(0);
                // Address mode wraps the place and coordinates in an address result, while the
                // other mode returns the item itself with CURRENT_LOCATION logging.
                if (currentLocationConfig.isResolveToAddress()) {
                    onSmartyCurrentLocationWithAddressClicked(smartyResultItem, latitude, longitude);
                } else {
                    onSmartyLocationItemClicked(smartyResultItem, SmartyLoggingMode.CURRENT_LOCATION, null, false);
                }
            }
        }

        /**
         * Builds a current-location address from the item's form texts, place and index IDs and
         * the raw coordinates. City ID and name are filled only for a CityLocation, and the
         * city-only text only for a SmartyResultCity.
         */
        private void onSmartyCurrentLocationWithAddressClicked(SmartyResultBase smartyItem, double latitude,
                                                               double longitude) {
            String cityIdentifier = null;
            String cityLevelName = null;
            if (smartyItem instanceof CityLocation) {
                final CityLocation cityLocation = (CityLocation) smartyItem;
                cityIdentifier = cityLocation.getCityId();
                cityLevelName = cityLocation.getLocalizedCityName();
            }

            String cityString = null;
            if (smartyItem instanceof SmartyResultCity) {
                cityString = smartyItem.getLocalizedCityOnly();
            }

            Intent result = SmartyResultIntents.createSmartyItemResult(new SmartyResultAddress(
                    getString(AppResources.StringResources.CURRENT_LOCATION_LABEL),
                    smartyItem.getSearchFormPrimary(),
                    smartyItem.getSearchFormSecondary(),
                    null,
                    null,
                    smartyItem.getPlaceID(),
                    smartyItem.getIndexId(),
                    latitude,
                    longitude,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    cityString,
                    cityIdentifier,
                    cityLevelName,
                    null), getIncludeNearbyAirports(), null, false);
            setResultAndFinish(result);
        }

        private void showCouldNotFindLocationDialog() {
            // Queued through addPendingAction rather than shown directly.
            addPendingAction(() -> ExpectedErrorDialog.withMessage(AppResources.StringResources.NEARBY_LOCATION_FINDER_FAIL_MESSAGE_V2)
                    .show(getSupportFragmentManager(), "ExpectedErrorDialog.TAG"));
        }

        @Override
        public void onComplete() {
            // No coordinates were produced, so the location-not-found dialog is queued and the
            // list is restored.
            addPendingAction(() -> CurrentLocationNotFoundDialog.showWith(getSupportFragmentManager()));
            hideProgressBar();
        }

        @Override
        public void onError(Throwable throwable) {
            hideProgressBar();
            // Offline devices also get the no-internet dialog; the outer onError then resets the
            // location flag and updates the adapter.
            if (networkStateManager.isDeviceOffline()) {
                showNoInternetDialog();
            }
            SmartyActivity.this.onError(throwable);
        }
    }
}
