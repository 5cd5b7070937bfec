/*
 * Hosts the pager of search forms for flights, hotels, cars and packages, and drives it from the
 * launching intent. On a fresh start, onCreate adds a retained fragment and arms a one-shot flag.
 * onResumeFragments then reads the intent once to pick the visible form, prefill any request
 * extras and show a validation dialog. Location callbacks go through the retained fragment, and
 * its results are routed to the hotel or car delegates of the pager fragment. The public getters
 * reach that pager fragment's delegates and views, and each returns null while the fragment is not
 * attached.
 */
package com.pelratra.android.elvavo.params;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import com.android.kayak.talralio.TalraLioActivity;
import com.android.kayak.talralio.TalraLioEventTracker;
import com.cf.flightsearch.R;
import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.appbase.ui.component.NavigationDrawerVertical;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.explore.ExploreMapActivity;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.smarty.model.SmartyResult;
import com.pelratra.android.elvavo.model.car.StreamingCarSearchRequest;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.params.net.FrontDoorRecentSearchesService;
import com.pelratra.android.elvavo.params.view.CarSearchFormView;
import com.pelratra.android.elvavo.params.view.FlightSearchFormView;
import com.pelratra.android.elvavo.params.view.HotelSearchFormView;
import com.pelratra.android.elvavo.params.view.PackageSearchFormView2;
import com.pelratra.android.tracking.analytics.Tracker;

import java.util.List;

/**
 * Implements the location callbacks by passing them to the retained fragment, which is looked up
 * by tag on each call. Results come back through the handle methods, which push them into the
 * pager fragment.
 */
public class SearchFormsPagerActivity extends BaseActivity implements SearchFormLocationCallbacks, SearchFormsHost {

    /**
     * Displays the search form specified.
     */
    public static final String EXTRA_SEARCH_PAGE_TYPE = "SearchFormsPagerActivity.EXTRA_SEARCH_PAGE_TYPE";

    /**
     * Instructs the activity to force the page type specified in the EXTRA_SEARCH_PAGE_TYPE parameter when the activity has already been started
     */
    public static final String EXTRA_FORCE_PAGE_TYPE_FROM_INTENT = "SearchFormsPagerActivity.EXTRA_FORCE_PAGE_TYPE_FROM_INTENT";

    /**
     * Pre-populates the flight search params with the values passed as part of this request
     */
    public static final String EXTRA_FLIGHT_REQUEST = "SearchFormsPagerActivity.EXTRA_FLIGHT_REQUEST";

    /**
     * Pre-populates the hotel search params with the values passed as part of this request
     */
    public static final String EXTRA_HOTEL_REQUEST = "SearchFormsPagerActivity.EXTRA_HOTEL_REQUEST";

    /**
     * Pre-populates the car search params with the values passed as part of this request
     */
    public static final String EXTRA_CAR_REQUEST = "SearchFormsPagerActivity.EXTRA_CAR_REQUEST";

    /**
     * Pre-populates the package search params with the values passed as part of this request
     */
    public static final String EXTRA_PACKAGE_REQUEST = "SearchFormsPagerActivity.EXTRA_PACKAGE_REQUEST";

    /**
     * Displays a dialog with the validation message provided as part of this intent
     */
    public static final String EXTRA_VALIDATION_ERROR_MESSAGE = "SearchFormsPagerActivity.EXTRA_VALIDATION_ERROR_MESSAGE";

    /**
     * Saved state key for shouldReadIntent. Because the flag is cleared after the first read, a
     * recreated activity restores false and does not apply the same intent again.
     */
    private static final String KEY_SHOULD_READ_INTENT = "SearchFormsPagerActivity.KEY_SHOULD_READ_INTENT";

    /**
     * True when the current intent still has to be applied. It is set on a fresh create, and by
     * onNewIntent from the force extra. onResumeFragments clears it before reading.
     */
    private boolean shouldReadIntent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry the force extra replace getIntent(); any other new intent is
        // ignored. If the extra is present but false, the intent is still stored but the flag
        // becomes false, so its contents are not applied.
        if (intent.hasExtra(EXTRA_FORCE_PAGE_TYPE_FROM_INTENT)) {
            setIntent(intent);
            shouldReadIntent = intent.getBooleanExtra(EXTRA_FORCE_PAGE_TYPE_FROM_INTENT, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_forms_pager_activity);

        // On recreation the retained fragment is already in the fragment manager, so only the flag
        // is restored and no second fragment is added under the same tag.
        if (savedInstanceState != null) {
            shouldReadIntent = savedInstanceState.getBoolean(KEY_SHOULD_READ_INTENT);
        }
        else {
            // A fresh launch always applies the launching intent once the fragments resume.
            shouldReadIntent = true;

            // add the retained fragment
            getSupportFragmentManager().beginTransaction()
                    .add(new SearchFormLocationSearchRetainedFragment(), "SearchFormLocationSearchRetainedFragment.TAG")
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Persists a pending read, for example if the activity is recreated before
        // onResumeFragments has run, so the intent is applied after restore.
        outState.putBoolean(KEY_SHOULD_READ_INTENT, shouldReadIntent);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // The intent is read here rather than in onCreate because the pager fragment must be
        // attached for getSearchFormsPagerFragment to find it. The flag is cleared first, so a
        // read that finds no pager fragment is not retried.
        if (shouldReadIntent) {
            // the intent is read only once
            shouldReadIntent = false;

            Intent intent = getIntent();
            readIntent(intent);
        }
    }

    /**
     * Uses the same tag string that onCreate passes to add(); both must stay identical or the
     * lookup returns null.
     */
    private SearchFormLocationSearchRetainedFragment getRetainedFragment() {
        return (SearchFormLocationSearchRetainedFragment) getSupportFragmentManager()
                .findFragmentByTag("SearchFormLocationSearchRetainedFragment.TAG");
    }

    /**
     * These three calls require the retained fragment to have been added, which onCreate does on a
     * fresh start.
     */
    @Override
    public boolean unsubscribeCurrentLocation() {
        return getRetainedFragment().unsubscribeCurrentLocation();
    }

    @Override
    public void kickOffHotelCurrentLocationSearch() {
        getRetainedFragment().kickOffHotelCurrentLocationSearch();
    }

    @Override
    public void kickOffCarsCurrentLocationSearch() {
        getRetainedFragment().kickOffCarsCurrentLocationSearch();
    }

    /**
     * The pair holds the city result first and its coordinates second. Both go to the hotel
     * delegate, and the result is dropped if no pager fragment is attached.
     */
    @Override
    public void handleHotelsNearbyCities(Pair<SmartyResult, LatLng> closestCityPair) {
        final SearchFormsPagerFragment pagerFragment = getSearchFormsPagerFragment();
        if (pagerFragment != null) {
            pagerFragment.getHotelParamsDelegate().handleClosestCity(closestCityPair.first, closestCityPair.second);
        }
    }

    /**
     * Only the first city of the list is used. A null or empty list passes null to the car
     * delegate, so it is still told that the search finished. For example, an empty list results
     * in handleClosestCity(null).
     */
    @Override
    public void handleCarsNearbyCities(List<SmartyResult> closestCities) {
        SmartyResult closestLocation = null;
        if (closestCities != null && !closestCities.isEmpty()) {
            closestLocation = closestCities.get(0);
        }

        final SearchFormsPagerFragment pagerFragment = getSearchFormsPagerFragment();
        if (pagerFragment != null) {
            pagerFragment.getCarParamsDelegate().handleClosestCity(closestLocation);
        }
    }

    /**
     * Selects the form first, then prefills each form whose request extra is present. Several
     * extras can each fill their own form in one pass. The form type is passed as read, even when
     * the extra is absent and the value is null.
     */
    private void readIntent(Intent intent) {
        SearchFormsPagerFragment pagerFragment = getSearchFormsPagerFragment();
        if (pagerFragment != null) {
            SearchFormsPagerFragment.SearchFormType searchFormType = (SearchFormsPagerFragment.SearchFormType) intent.getSerializableExtra(EXTRA_SEARCH_PAGE_TYPE);
            pagerFragment.displaySearchForm(searchFormType);

            StreamingFlightSearchRequest flightSearchRequest = intent.getParcelableExtra(EXTRA_FLIGHT_REQUEST);
            if (flightSearchRequest != null) {
                pagerFragment.getFlightParamsDelegate().displayRequest(flightSearchRequest);
            }

            StreamingHotelSearchRequest hotelSearchRequest = intent.getParcelableExtra(EXTRA_HOTEL_REQUEST);
            if (hotelSearchRequest != null) {
                pagerFragment.getHotelParamsDelegate().displayRequest(hotelSearchRequest);
            }

            StreamingCarSearchRequest carSearchRequest = intent.getParcelableExtra(EXTRA_CAR_REQUEST);
            if (carSearchRequest != null) {
                pagerFragment.getCarParamsDelegate().displayRequest(carSearchRequest);
            }

            StreamingPackageSearchRequest packageSearchRequest = intent.getParcelableExtra(EXTRA_PACKAGE_REQUEST);
            if (packageSearchRequest != null) {
                pagerFragment.getPackageParamsDelegate().displayRequest(packageSearchRequest);
            }
        }

        // The validation dialog is shown even when no pager fragment is attached, since it needs
        // only the fragment manager.
        String validationMessage = intent.getStringExtra(EXTRA_VALIDATION_ERROR_MESSAGE);
        if (validationMessage != null) {
            InvalidSearchDialog.showWith(getSupportFragmentManager(), validationMessage);
        }
    }

    @Override
    protected void onLogin() {
        super.onLogin();

        // A login marks the cached recent searches as expired, just as logout does below.
        FrontDoorRecentSearchesService.setRecentSearchesExpired(this);
    }

    @Override
    public void onLogout() {
        super.onLogout();

        FrontDoorRecentSearchesService.setRecentSearchesExpired(this);
    }

    /**
     * Permission results are passed on after super, so the pager fragment can finish a request it
     * started, such as a location permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            searchFormsPagerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Activity results reach the pager fragment only when it is attached; otherwise they end at
     * super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            searchFormsPagerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected NavigationDrawerVertical getNavigationDrawerVertical() {
        return NavigationDrawerVertical.SEARCH;
    }

    @Override
    protected boolean isRootLevelActivity() {
        return true;
    }

    /**
     * Looks up the fragment by its container id from search_forms_pager_activity. It returns null
     * until that fragment is attached, and every getter below depends on this lookup.
     */
    public SearchFormsPagerFragment getSearchFormsPagerFragment() {
        return (SearchFormsPagerFragment) getSupportFragmentManager().findFragmentById(R.id.pagerFragment);
    }

    /**
     * The getters below share one pattern: they return the pager fragment's delegate or view for
     * one search type, or null when the pager fragment is absent, so callers must handle null.
     */
    public FlightParamsDelegate getFlightSearchParamsDelegate() {
        SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            return searchFormsPagerFragment.getFlightParamsDelegate();
        }
        return null;
    }

    public FlightSearchFormView getFlightSearchFormView() {
        SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            return searchFormsPagerFragment.getFlightSearchFormView();
        }
        return null;
    }

    public HotelParamsDelegate getHotelSearchParamsDelegate() {
        SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            return searchFormsPagerFragment.getHotelParamsDelegate();
        }
        return null;
    }

    public HotelSearchFormView getHotelSearchFormView() {
        SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            return searchFormsPagerFragment.getHotelSearchFormView();
        }
        return null;
    }

    public CarParamsDelegate getCarSearchParamsDelegate() {
        SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            return searchFormsPagerFragment.getCarParamsDelegate();
        }
        return null;
    }

    /**
     * TargetApi only quiets lint and adds no runtime version check, so callers must make sure the
     * device runs API level N or later. It records the scanner launch before starting
     * TalraLioActivity with the brand flag from BrandConfig and false.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void startTalraLioScanner() {
        // Builds the event tracker from a Tracker instance obtained through org.koin.d.a_2.a.
        TalraLioEventTracker talraLioEventTracker = new TalraLioEventTracker(org.koin.d.a_2.a(Tracker.class));
        talraLioEventTracker.trackScannerLaunched();
        TalraLioActivity.launch(this, BrandConfig.isKayak(), false);
    }

    public CarSearchFormView getCarSearchFormView() {
        SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            return searchFormsPagerFragment.getCarSearchFormView();
        }
        return null;
    }

    public PackageParamsDelegate getPackageSearchParamsDelegate() {
        SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            return searchFormsPagerFragment.getPackageParamsDelegate();
        }
        return null;
    }

    public PackageSearchFormView2 getPackageSearchFormView() {
        final SearchFormsPagerFragment searchFormsPagerFragment = getSearchFormsPagerFragment();
        if (searchFormsPagerFragment != null) {
            return searchFormsPagerFragment.getPackageSearchFormView();
        }
        return null;
    }

    public void startFlightTrackerActivity() {
        // Starts the flight tracker search together with the back stack that buildTaskStack
        // assembles for it.
        FlightTrackerSearchActivity.buildTaskStack(this).startActivities();
    }

    /**
     * Opens the explore map screen on top of this activity.
     */
    public void startExploreActivity() {
        ExploreMapActivity.launch(this);
    }

}
