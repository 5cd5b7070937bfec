/*
 * Lets the user edit the flight result filter across five ViewPager tabs: time, duration, stops,
 * airports and airlines. Changes arrive as event bus events, and each handler writes into
 * currentFilter and then refreshes the tab highlights and the Reset menu item. On every resume it
 * loads the currency, plus the user preferences when logged in, and then refills the stops,
 * airports and airlines fragments with data from FeeRepository. Apply saves the filter through
 * FeeRepository and returns a result; Reset all swaps in the default filter.
 */
package com.cf.flightsearch.filters;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.activities.BaseActivity;
import com.cf.flightsearch.activities.MainActivity;
import com.cf.flightsearch.bus.EventBus;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.dialogs.MessageDialogFragment;
import com.cf.flightsearch.filters.data.AirlinesFilterData;
import com.cf.flightsearch.filters.data.AirportFilterItem;
import com.cf.flightsearch.filters.data.AirportsFilterData;
import com.cf.flightsearch.filters.data.StopsFilterData;
import com.cf.flightsearch.filters.events.AirlinesFilterEvent;
import com.cf.flightsearch.filters.events.AirportsFilterEvent;
import com.cf.flightsearch.filters.events.DurationFilterEvent;
import com.cf.flightsearch.filters.events.StopsFilterEvent;
import com.cf.flightsearch.filters.events.TimeFilterEvent;
import com.cf.flightsearch.filters.fragments.AirlinesFilterFragment;
import com.cf.flightsearch.filters.fragments.AirportsFilterFragment;
import com.cf.flightsearch.filters.fragments.BaseFilterFragment;
import com.cf.flightsearch.filters.fragments.DurationFilterFragment;
import com.cf.flightsearch.filters.fragments.StopsFilterFragment;
import com.cf.flightsearch.filters.fragments.TimeFilterFragment;
import com.cf.flightsearch.filters.views.FiltersTabs;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.CurrencyManager;
import com.cf.flightsearch.managers.FeeRepository;
import com.cf.flightsearch.models.AirlineFare;
import com.cf.flightsearch.models.AirportFare;
import com.cf.flightsearch.models.FlightOfferFilter;
import com.cf.flightsearch.models.FlightSearchFormData;
import com.cf.flightsearch.models.apis.airportselection.AirportLocation;
import com.cf.flightsearch.models.apis.currency.Currency;
import com.cf.flightsearch.models.apis.flightsearchresults.Airline;
import com.cf.flightsearch.models.user.UserPreferences;
import com.cf.flightsearch.session.SessionManager;
import com.cf.flightsearch.utilites.DateFormatter;
import com.cf.flightsearch.utilites.ObjectUtils;
import com.cf.flightsearch.views.CustomButton;
import com.cf.flightsearch.views.ProgressOverlay;
import com.squareup.otto.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * This activity is used for selecting results filters.
 */
public class FiltersActivity extends BaseActivity implements ActivityCallbacks {

    /**
     * The search form travels in the launch intent, the edited filter and tab index survive
     * through saved state, and the applied flag goes into the result intent.
     */
    private static final String KEY_SEARCH_FORM_DATA = "KEY_SEARCH_FORM_DATA";
    private static final String KEY_CURRENT_FILTER = "KEY_CURRENT_FILTER";
    private static final String KEY_APPLIED_FILTER = "KEY_APPLIED_FILTER";
    private static final String KEY_SELECTED_TAB = "KEY_SELECTED_TAB";

    private FiltersPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private FiltersTabs tabs;
    /**
     * Index of the shown tab, 0 to 4 in the order time, duration, stops, airports, airlines;
     * selectTab keeps it in step with the tab strip.
     */
    private int selectedTab;
    private FlightSearchFormData searchFormData;
    /**
     * Working filter that the event handlers edit; it is handed to FeeRepository.saveFilter only
     * when Apply is pressed.
     */
    private FlightOfferFilter currentFilter;

    /**
     * Set from the user state after loading when the session is logged in, otherwise null; the
     * airports and airlines fillers then pass no preference data.
     */
    UserPreferences airportData;
    /**
     * Loaded from CurrencyManager; while it is null, currencyCode and formatPrice return null.
     */
    Currency currency;

    /**
     * Holds the Rx subscriptions made by loadResults; onPause unsubscribes and nulls it, so the
     * next resume starts a new one.
     */
    private CompositeSubscription subscriptions;

    private ProgressOverlay progressOverlay;

    /**
     * Starts the screen for a result: Apply sets RESULT_OK with KEY_APPLIED_FILTER true, while
     * Cancel finishes without setting a result here.
     */
    public static void start(Fragment fragment, int requestCode, FlightSearchFormData searchFormData) {
        Bundle extras = new Bundle();
        extras.putParcelable(KEY_SEARCH_FORM_DATA, searchFormData);
        Intent intent = new Intent(fragment.getActivity(), FiltersActivity.class);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);
        initViews();

        // With no preferences in the session store, the screen navigates up to MainActivity and
        // skips reading the form data and building the pager.
        if (CheapFlightsApplication.getInstance().getSessionStore().getPreferences().isEmpty()) {
            NavUtils.navigateUpTo(this, new Intent(this, MainActivity.class));
        } else {
            searchFormData = getIntent().getExtras().getParcelable(KEY_SEARCH_FORM_DATA);

            // A fresh start builds a new FlightOfferFilter from the repository's current filter
            // and opens the first tab; after recreation, the edited filter and tab come from saved
            // state, so unsaved edits are kept.
            if (savedInstanceState == null) {
                selectedTab = 0;
                currentFilter = new FlightOfferFilter(FeeRepository.getInstance(this).getCurrentFilter());
            } else {
                selectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB);
                currentFilter = savedInstanceState.getParcelable(KEY_CURRENT_FILTER);
            }

            initPager();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().trackScreen("flight search - results - filters");
        // Events are handled only between this call and the unregister in onPause; loadResults
        // runs on every resume, so the data-backed fragments are refilled each time.
        EventBus.getInstance().register(this);
        loadResults();
    }

    @Override
    protected void onPause() {
        // Unsubscribing stops pending currency and preference callbacks from arriving after the
        // screen pauses.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        EventBus.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_TAB, selectedTab);
        // Stores the edited filter and tab so that onCreate restores them instead of reading the
        // repository again.
        outState.putParcelable(KEY_CURRENT_FILTER, currentFilter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = false;
        switch (item.getItemId()) {
            case R.id.action_reset_all:
                Analytics.getInstance().trackEvent("flight search results | filters", "reset");
                // Reset asks for confirmation first; only the Yes button replaces the filter with
                // the default.
                showResetDialog();
                processed = true;
                break;

            default:
                processed = super.onOptionsItemSelected(item);
                break;
        }
        return processed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filters, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int position = 0; position < menu.size(); position++) {
            MenuItem item = menu.getItem(position);
            switch (item.getItemId()) {
                case R.id.action_reset_all:
                    // Reset all is enabled only while the filter differs from the default;
                    // updateTabIndicators calls invalidateOptionsMenu after each change, so this
                    // check runs again.
                    item.setEnabled(hasFilterChanges());
                    break;

                default:
                    // Nothing
                    break;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void initViews() {
        initToolbar();

        viewPager = (ViewPager)findViewById(R.id.filters_viewpager);
        viewPager.a(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Calls selectTab rather than showTab because the pager has already moved to this
                // page, so only the strip and selectedTab need updating.
                selectTab(position);
            }
        });

        tabs = (FiltersTabs)findViewById(R.id.filters_tabs);

        // Tab order must match the pager positions and the indices used in updateTabIndicators and
        // restoreFragments: 2 is stops, 3 is airports, 4 is airlines.
        addTab(0, getString(R.string.filter_tab_time));
        addTab(1, getString(R.string.filter_tab_duration));
        addTab(2, getString(R.string.filter_tab_stops));
        addTab(3, getString(R.string.filter_tab_airports));
        addTab(4, getString(R.string.filter_tab_airlines));

        CustomButton button = (CustomButton)findViewById(R.id.filters_button_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        button = (CustomButton)findViewById(R.id.filters_button_apply);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilter();
            }
        });

        progressOverlay = (ProgressOverlay)findViewById(R.id.filters_progress_overlay);
    }

    @Override
    protected void initPager() {
        // Marks the tab strip; the pager position is set again once the adapter is attached below.
        showTab(selectedTab);

        pagerAdapter = new FiltersPagerAdapter(this, getSupportFragmentManager());
        // reloadFilterFromPrefs calls setFilter again whenever the filter object is replaced.
        pagerAdapter.setFilter(currentFilter);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab);

        // Highlights tabs whose part of a restored or repository filter is already set.
        updateTabIndicators();
    }

    private void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.confirmFilterResetDialogTitle);
        builder.setMessage(R.string.confirmFilterResetDialogMessage);
        builder.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                reloadFilterFromPrefs();
            }
        });
        builder.setNegativeButton(R.string.dialog_no, null);
        builder.create().show();
    }

    /**
     * Builds a new working filter from the repository's default filter and pushes it to the
     * adapter; nothing is saved until Apply.
     */
    final void reloadFilterFromPrefs() {
        currentFilter = new FlightOfferFilter(FeeRepository.getInstance(this).getDefaultFilter());
        pagerAdapter.setFilter(currentFilter);
        updateTabIndicators();
    }

    /**
     * Without a stored default, a change means the working filter is null or does not report
     * itself as default; with a default, the result follows FlightOfferFilter.equals against it.
     */
    private boolean hasFilterChanges() {
        FlightOfferFilter defaultFilter = FeeRepository.getInstance(this).getDefaultFilter();
        boolean hasChanges = defaultFilter == null ? ((currentFilter == null) || !currentFilter.isDefault()) :
                                                ! defaultFilter.equals(currentFilter);
        return hasChanges;
    }

    final void applyFilter() {
        // When saveFilter returns false, the screen stays open and shows the no-results message
        // dialog instead of returning a result.
        if (FeeRepository.getInstance(this).saveFilter(currentFilter)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_APPLIED_FILTER, true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Analytics.getInstance().trackEventRes("flight search results | filters", R.string.dialog_no_filtered_results_found);

            DialogFragment dialog = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", getString(R.string.dialog_no_filtered_results_found));
            dialog.setArguments(args);
            dialog.show(getFragmentManager(), "TAG_NO_RESULTS_DIALOG");
        }
    }

    private void loadResults() {
        // The overlay stays up until loading succeeds or fails; both paths below hide it.
        progressOverlay.show();

        Observable<Currency> currencyObservable = CurrencyManager.getInstance().getCurrency();
        SessionManager sessionManager = SessionManager.getInstance();
        // Logged-in users need both their preferences and the currency before the fragments are
        // refilled; the subscriber receives a Pair with preferences first and currency second.
        if (sessionManager.isLoggedIn()) {
            addSubscription(Observable.a(
                    sessionManager.getUserState().e(userState -> userState.getUserPreferences()),
                    currencyObservable,
                    (UserPreferences data, Currency currency) -> new Pair<>(data, currency))
                    .subscribe(dataModel -> {
                        FiltersActivity.this.airportData = dataModel.first;
                        FiltersActivity.this.currency = dataModel.second;
                        FiltersActivity.this.onResultsLoaded();
                    }, throwable -> progressOverlay.hide()));

        } else {
            // Guests have no preferences, so airportData is cleared and only the currency is
            // awaited.
            airportData = null;
            addSubscription(
                    currencyObservable.subscribe(
                            currency -> {
                                FiltersActivity.this.currency = currency;
                                FiltersActivity.this.onResultsLoaded();
                            },
                            throwable -> progressOverlay.hide()));
        }
    }

    /**
     * Passes the preferences (possibly null) to the adapter and refills the fragments that use the
     * currency or the preferences.
     */
    final void onResultsLoaded() {
        progressOverlay.hide();

        pagerAdapter.setUserPreferences(airportData);

        restoreFragments();
    }

    /**
     * Only positions 2 to 4 use the currency or the preferences, so only they are refilled; a null
     * from getFragment is skipped.
     */
    private void restoreFragments() {
        StopsFilterFragment priceFragment = (StopsFilterFragment)pagerAdapter.getFragment(2);
        if (priceFragment != null) {
            fillPriceFilter(priceFragment);
        }

        AirportsFilterFragment priceFragment3 = (AirportsFilterFragment)pagerAdapter.getFragment(3);
        if (priceFragment3 != null) {
            fillAirportsFilter(priceFragment3);
        }

        AirlinesFilterFragment priceFragment4 = (AirlinesFilterFragment)pagerAdapter.getFragment(4);
        if (priceFragment4 != null) {
            fillAirlinesFilter(priceFragment4);
        }
    }

    /**
     * Creates the composite lazily, because onPause sets it to null; otherwise it adds to the
     * existing one.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null)
            subscriptions = new CompositeSubscription(subscription);
        else
            subscriptions.add(subscription);
    }

    @Override
    public void close() {
        finish();
    }

    //
    // Event bus event listeners
    //

    @Subscribe
    public void onUiEventTimeFilters(TimeFilterEvent event) {
        // Each bound becomes epoch milliseconds, or null when the event leaves it open; departure
        // and return bounds go to separate fields.
        Date minDate = event.getMinDate();
        Date maxDate =  event.getMaxDate();

        if (event.isDeparture()) {
            currentFilter.departMinTime = minDate == null ? null : minDate.getTime();
            currentFilter.departMaxTime = maxDate == null ? null : maxDate.getTime();

        } else {
            currentFilter.returnMinTime = minDate == null ? null : minDate.getTime();
            currentFilter.returnMaxTime = maxDate == null ? null : event.getMaxDate().getTime();
        }

        updateTabIndicators();
    }

    @Subscribe
    public void onUiEventDuration(DurationFilterEvent event) {
        // The duration value is stored in maxStops, the same field updateTabIndicators checks for
        // tab 1.
        currentFilter.maxStops = event.getDuration();
        updateTabIndicators();
    }

    @Subscribe
    public void onUiEventStops(StopsFilterEvent event) {
        // All three stop kinds included is the unfiltered state; tab 2 is highlighted once any of
        // them is excluded.
        currentFilter.includeDirect = event.isDirectIncluded();
        currentFilter.includeOneStop = event.isOneStopIncluded();
        currentFilter.includeMultiStop = event.isMultiStopIncluded();
        updateTabIndicators();
    }

    @Subscribe
    public void onUiEventAirlines(AirlinesFilterEvent event) {
        List<Airline> airlines = event.getAirlines();
        // Airlines are keyed by IATA code, so a later airline with the same code replaces an
        // earlier one; a null or empty selection is stored as null.
        if (airlines != null && airlines.size() != 0) {
            HashMap<String, Airline> airlinesByCode = new HashMap<>();
            for (Airline airline : airlines) {
                airlinesByCode.put(airline.iata, airline);
            }
            currentFilter.airlinesByCode = airlinesByCode;
        } else {
            currentFilter.airlinesByCode = null;
        }
        updateTabIndicators();
    }

    @Subscribe
    public void onUiEventAirports(AirportsFilterEvent event) {
        // Empty code lists are stored as null, which updateTabIndicators treats as unset when
        // there is no default filter; both lists must be non-null here.
        currentFilter.departAirportCodes = event.getDepartAirports().isEmpty() ? null : event.getDepartAirports();
        currentFilter.arriveAirportCodes = event.getArriveAirports().isEmpty() ? null : event.getArriveAirports();
        updateTabIndicators();
    }

    //
    // Tabs management
    //

    private void updateTabIndicators() {
        // Rebuilds the menu so Reset all checks hasFilterChanges again.
        invalidateOptionsMenu();

        // Tabs 0 to 2 are judged against the unfiltered state: any time bound set, maxStops set,
        // or any stop kind excluded. For example, excluding only multi-stop flights still
        // highlights tab 2.
        boolean isChanged = currentFilter.departMinTime != null ||
                currentFilter.departMaxTime != null ||
                currentFilter.returnMinTime != null ||
                currentFilter.returnMaxTime != null;
        tabs.setTabHighlighted(0, isChanged);

        isChanged = currentFilter.maxStops != null;
        tabs.setTabHighlighted(1, isChanged);

        isChanged = ! (currentFilter.includeMultiStop &&  currentFilter.includeOneStop && currentFilter.includeDirect);
        tabs.setTabHighlighted(2, isChanged);

        // Airports and airlines are compared with the repository's default filter when there is
        // one; otherwise they are highlighted whenever any value is set.
        FlightOfferFilter defaultFilter = FeeRepository.getInstance(this).getDefaultFilter();
        if (defaultFilter != null) {
            isChanged = !(ObjectUtils.equals(currentFilter.arriveAirportCodes, defaultFilter.arriveAirportCodes)
                    && ObjectUtils.equals(currentFilter.departAirportCodes, defaultFilter.departAirportCodes));
            tabs.setTabHighlighted(3, isChanged);

            isChanged = !ObjectUtils.equals(currentFilter.airlinesByCode, defaultFilter.airlinesByCode);
            tabs.setTabHighlighted(4, isChanged);

        } else {
            isChanged = currentFilter.arriveAirportCodes != null || currentFilter.departAirportCodes != null;
            tabs.setTabHighlighted(3, isChanged);

            isChanged = currentFilter.airlinesByCode != null;
            tabs.setTabHighlighted(4, isChanged);
        }
    }

    /**
     * Tabs are appended in call order, so position must equal the index each tab lands at, or a
     * click opens the wrong page.
     */
    private void addTab(final int position, final String title) {
        tabs.addTab(title);
        tabs.setTabClickListener(position,  new FiltersTabs.FiltersTabListener() {
            @Override
            public void onClick() {
                showTab(position);
            }
        });
    }

    /**
     * Moves only the highlight and the recorded index; showTab also moves the pager.
     */
    private void selectTab(int position) {
        selectedTab = position;
        tabs.selectTab(selectedTab);
    }

    private void showTab(int position) {
        selectTab(position);
        viewPager.setCurrentItem(selectedTab);
    }

    //
    // Filter Fragments initializers
    //

    private String currencyCode() {
        return currency != null ? currency.code : null;
    }

    /**
     * Returns null while the currency is missing or the price is null; otherwise it formats using
     * the passenger count from the search form.
     */
    private String formatPrice(Double price) {
        return currency != null && price != null ?
                DateFormatter.formatPrice(currency, price, searchFormData.passengerSelection.getPassengerCount()) :
                null;
    }

    /**
     * Takes its time bounds as strings from the repository and city names from the search form, so
     * nothing here waits on currency or preferences.
     */
    final BaseFilterFragment buildTimeFilter() {
        FeeRepository feeRepository = FeeRepository.getInstance(this);

        String leaveFrom = searchFormData.departAirport.mainCityName;
        String leaveTo = searchFormData.destinationAirport.mainCityName;
        String minDepartureTime = feeRepository.getMinDepartureTime();
        String maxDepartureTime = feeRepository.getMaxDepartureTime();
        String minReturnTime = feeRepository.getMinReturnTime();
        String maxReturnTime = feeRepository.getMaxReturnTime();

        return TimeFilterFragment.newInstance(leaveFrom, leaveTo,
                minDepartureTime, maxDepartureTime,
                minReturnTime, maxReturnTime);
    }

    final BaseFilterFragment buildDurationFilter() {
        FeeRepository feeRepository = FeeRepository.getInstance(this);
        // Both duration bounds must be non-null, because intValue is called on them directly.
        int durationLow = feeRepository.getMinDuration().intValue();
        int durationHigh = feeRepository.getMaxDuration().intValue();
        return DurationFilterFragment.newInstance(durationLow, durationHigh);
    }

    /**
     * Prices passed to this fragment are null until the currency loads and restoreFragments fills
     * them again.
     */
    final BaseFilterFragment buildPriceFilter() {
        StopsFilterFragment priceFragment = new StopsFilterFragment();
        fillPriceFilter(priceFragment);
        return priceFragment;
    }

    /**
     * Gives the stops fragment the currency code and the formatted minimum, maximum and step
     * prices from the repository.
     */
    private void fillPriceFilter(StopsFilterFragment priceFragment) {
        String currencyCode = currencyCode();

        FeeRepository feeRepository = FeeRepository.getInstance(this);
        String minPrice = formatPrice(feeRepository.getMinPrice());
        String maxPrice = formatPrice(feeRepository.getMaxPrice());
        String step = formatPrice(feeRepository.getPriceStep());

        priceFragment.setStopsData(new StopsFilterData(currencyCode, minPrice, maxPrice, step));
    }

    final BaseFilterFragment buildAirlinesFilter() {
        AirlinesFilterFragment priceFragment = new AirlinesFilterFragment();
        fillAirlinesFilter(priceFragment);
        return priceFragment;
    }

    /**
     * Builds one formatted price per airline fare at the same index as that fare, and maps fare
     * indices to the matching depart and return airlines from the preferences.
     */
    private void fillAirlinesFilter(AirlinesFilterFragment priceFragment) {
        FeeRepository feeRepository = FeeRepository.getInstance(this);
        List<AirlineFare> fees = feeRepository.getAirlineFares();
        int size = fees.size();
        List<String> prices = new ArrayList<>(size);

        SparseArray<Airline> departAirlines = null;
        SparseArray<Airline> returnAirlines = null;

        List<Airline> allDepartAirlines = null;
        List<Airline> allReturnAirlines = null;
        // Without preferences both lists stay null, so collectAirlines returns null maps and the
        // fragment gets only fares and prices.
        if (airportData != null) {
            allDepartAirlines = airportData.getDepartAirlines();
            allReturnAirlines = airportData.getReturnAirlines();
        }
        AirlineFare fare;
        for (int i = 0; i < size; i++) {
            fare = fees.get(i);
            departAirlines = collectAirlines(i, departAirlines, allDepartAirlines, fare);
            returnAirlines = collectAirlines(i, returnAirlines, allReturnAirlines, fare);

            prices.add(formatPrice(fare.price));
        }

        priceFragment.setAirlinesData(new AirlinesFilterData(currencyCode(), fees, prices, departAirlines, returnAirlines));
    }

    /**
     * Stores, under fare index i, every listed airline whose IATA code equals the fare's airline;
     * the map is created on the first match and stays null if nothing matches. With duplicate
     * codes, the last match wins. For example, if fare 3 matches the second listed airline, that
     * airline is stored at key 3.
     */
    private SparseArray<Airline> collectAirlines(int i, SparseArray<Airline> allAirlinesMap,
                                                   List<Airline> airlines,
                                                   AirlineFare fare) {
        if (airlines != null) {
            for (Airline airline : airlines) {
                if (airline.iata.equals(fare.airline.iata)) {
                    if (allAirlinesMap == null) {
                        allAirlinesMap = new SparseArray<>();
                    }
                    allAirlinesMap.put(i, airline);
                }
            }
        }
        return allAirlinesMap;
    }


    final BaseFilterFragment buildAirportsFilter() {
        AirportsFilterFragment priceFragment = new AirportsFilterFragment();
        fillAirportsFilter(priceFragment);
        return priceFragment;
    }

    private void fillAirportsFilter(AirportsFilterFragment priceFragment) {
        FeeRepository feeRepository = FeeRepository.getInstance(this);

        ArrayList<AirportFilterItem> mainDepartAirports = new ArrayList<>();
        ArrayList<AirportFilterItem> otherDepartAirports = new ArrayList<>();
        ArrayList<AirportFilterItem> mainArriveAirports = new ArrayList<>();
        ArrayList<AirportFilterItem> otherArriveAirports = new ArrayList<>();

        splitAirports(searchFormData.departAirport,
                feeRepository.getDepartAirportFares(),
                mainDepartAirports, otherDepartAirports);

        splitAirports(searchFormData.destinationAirport,
                feeRepository.getArriveAirportFares(),
                mainArriveAirports, otherArriveAirports);

        // Departure airport taken from the user preferences, or null for guests.
        AirportLocation departAirport = airportData != null ? airportData.getDepartAirport() : null;
        priceFragment.setAirportsData(new AirportsFilterData(currencyCode(),
                searchFormData.departAirport.name,
                searchFormData.destinationAirport.name,
                mainDepartAirports, otherDepartAirports,
                mainArriveAirports, otherArriveAirports,
                departAirport));
    }

    /**
     * Splits the airport fares into the searched airport (or airports of the searched city)
     * and the other airports.
     */
    private void splitAirports(AirportLocation departAirportLocation,
                               List<AirportFare> trip,
                               ArrayList<AirportFilterItem> mainAirportFees,
                               ArrayList<AirportFilterItem> otherAirports) {
        // When the searched location's IATA equals its main city code, every fare airport with
        // that city code goes to the main list; otherwise only the exact IATA match does. For
        // example, with IATA and city code both X, fare airports whose mainCityCode is X are main
        // and all others are other.
        if (departAirportLocation.iata.equals(departAirportLocation.mainCityCode)) {
            for (AirportFare fee : trip) {
                AirportFilterItem item = new AirportFilterItem(fee.airport, formatPrice(fee.price));
                if (fee.airport.mainCityCode.equals(departAirportLocation.mainCityCode))
                    mainAirportFees.add(item);
                else
                    otherAirports.add(item);
            }
        }
        else {
            for (AirportFare fee : trip) {
                AirportFilterItem item = new AirportFilterItem(fee.airport, formatPrice(fee.price));
                if (fee.airport.iata.equals(departAirportLocation.iata))
                    mainAirportFees.add(item);
                else
                    otherAirports.add(item);
            }
        }
    }
}
