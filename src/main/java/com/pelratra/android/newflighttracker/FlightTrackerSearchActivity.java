/*
 * Hosts three tabbed search screens (schedule, by flight, by route) in a ViewPager and receives
 * the search results. A search method shows a touch-absorbing overlay and delegates the request to
 * the retained FlightTrackerNetworkFragment. That fragment calls back handleSearchResponse or
 * handleSearchError, which hide the overlay and then show an error or no-results dialog, open
 * MultipleFlightsDialog for several results, or track a single flight at once. startTrackingFlight
 * saves the flight through FlightTrackerController, launches the detail screen and finishes.
 * Intent extras pick the starting tab and supply each tab's fragment arguments, and the overlay
 * flag survives recreation through the saved state.
 */
package com.pelratra.android.newflighttracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.functions.Func0;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.data.tracking.Vertical;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity;
import com.pelratra.android.newflighttracker.flight.SearchByFlightFragment;
import com.pelratra.android.newflighttracker.flight.SearchByFlightRequest;
import com.pelratra.android.newflighttracker.route.SearchByRouteFragment;
import com.pelratra.android.newflighttracker.route.SearchByRouteRequest;
import com.pelratra.android.newflighttracker.schedule.ScheduleFragment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import tracking.FlightTrackerUpdateSource;
import tracking.StatusTracker;

import locator.ServiceLocator;

import java.util.List;

import schedulers.SchedulersProvider;

import apprating.AppRatingCondition;
import apprating.AppRatingConditionTracker;

/**
 * New flight tracker search activity.  This is the parent to all ft-related forms/search results
 * and delegates flight and route searches to {@link FlightTrackerNetworkFragment}
 */
public class FlightTrackerSearchActivity extends BaseActivity {

    /**
     * DO Start this activity to search by airline event based on its airline and event code.
     *
     * Clients should use {@link #createSearchByFlightIntent(Context, SearchByFlightRequest)} to construct this intent.
     */
    private static final String EXTRA_SEARCH_BY_FLIGHT_REQUEST = "FlightTrackerSearchActivity.EXTRA_SEARCH_BY_FLIGHT_REQUEST";

    /**
     * DO Start this activity to search by airline event based on its departure arrival airports and
     * flight date.
     */
    private static final String EXTRA_SEARCH_BY_ROUTE_REQUEST = "FlightTrackerSearchActivity.EXTRA_SEARCH_BY_ROUTE_REQUEST";

    /**
     * DO Start this activity to view the schedule for a particular airport.
     *
     * Clients should use {@link #createSearchByScheduleIntent(Context, String)} to construct this intent.
     */
    private static final String EXTRA_SEARCH_BY_SCHEDULE_AIPORT_CODE = "FlightTrackerSearchActivity.EXTRA_SEARCH_BY_SCHEDULE_AIPORT_CODE";

    /**
     * Set this flag to indicate that, when we are loaded, we should launch the first flight in the schedule search.
     */
    public static final String KEY_OPEN_FIRST_FLIGHT = "FlightTrackerSearchActivity.KEY_OPEN_FIRST_FLIGHT";

    /**
     * Saved-state key for whether the overlay was visible, so a search in progress during rotation
     * stays blocked.
     */
    private static final String KEY_SHOW_OVERLAY = "FlightTrackerSearchActivity.KEY_SHOW_OVERLAY";

    /**
     * An intent built here opens on the FLIGHT tab, since getDefaultIndex checks this extra first.
     */
    public static Intent createSearchByFlightIntent(final Context context, final SearchByFlightRequest request) {
        final Intent i = new Intent(context, FlightTrackerSearchActivity.class);
        i.putExtra(EXTRA_SEARCH_BY_FLIGHT_REQUEST, request);
        return i;
    }

    /**
     * No flight or route extra is set, so the activity opens on the SCHEDULE tab.
     */
    public static Intent createSearchByScheduleIntent(final Context context, final String airportCode) {
        final Intent i = new Intent(context, FlightTrackerSearchActivity.class);
        i.putExtra(EXTRA_SEARCH_BY_SCHEDULE_AIPORT_CODE, airportCode);
        return i;
    }

    /**
     * Constant order is the page order; ordinals serve as pager positions in getItem, getPageTitle
     * and getDefaultIndex, so reordering moves the tabs.
     */
    private enum Tab {
        /**
         * The search by schedule fragment.  Under a FlightTrackerSearchActivity
         * parent, clients should use {@link FlightTrackerSearchActivity#KEY_OPEN_FIRST_FLIGHT} to
         * specify whether the first flight in the list should be launched when the fragment is loaded.
         */
        SCHEDULE(AppResources.Strings.FLIGHT_TRACKER_TAB_TITLE_SCHEDULE_BRANDED, ScheduleFragment::new) {
            @Override
            Bundle createArguments(Intent intent) {
                final Bundle b = new Bundle();
                final String airportCode = intent.getStringExtra(EXTRA_SEARCH_BY_SCHEDULE_AIPORT_CODE);
                // A missing extra gives a null airport code and false, so the schedule tab also
                // works from a plain intent.
                final boolean openFirstFlight = intent.getBooleanExtra(KEY_OPEN_FIRST_FLIGHT, false);
                b.putString("ScheduleFragment.ARG_AIRPORT_CODE", airportCode);
                b.putBoolean(KEY_OPEN_FIRST_FLIGHT, openFirstFlight);
                return b;
            }
        },
        FLIGHT(AppResources.Strings.FLIGHT_TRACKER_TAB_TITLE_BY_FLIGHT_BRANDED, SearchByFlightFragment::new) {
            @Override
            Bundle createArguments(Intent intent) {
                final Bundle args = new Bundle();
                // Null when the intent has no flight request, in which case the fragment receives
                // a null argument.
                final SearchByFlightRequest request = intent.getParcelableExtra(EXTRA_SEARCH_BY_FLIGHT_REQUEST);
                args.putParcelable("SearchByFlightFragment.ARG_REQUEST", request);
                return args;
            }
        },
        ROUTE(AppResources.Strings.FLIGHT_TRACKER_TAB_TITLE_BY_ROUTE_BRANDED, SearchByRouteFragment::new) {
            @Override
            Bundle createArguments(Intent intent) {
                Bundle args = new Bundle();
                // Null unless the intent carries a route request; no factory method here sets that
                // extra.
                final SearchByRouteRequest request = intent.getParcelableExtra(EXTRA_SEARCH_BY_ROUTE_REQUEST);
                args.putParcelable("SearchByRouteFragment.ARG_REQUEST", request);
                return args;
            }
        };

        private final int titleId;
        /**
         * Called by the pager adapter to build a fresh fragment for this tab.
         */
        private final Func0<BaseFragment> constructorFunction;

        Tab(int titleId, Func0<BaseFragment> constructorFunction) {
            this.titleId = titleId;
            this.constructorFunction = constructorFunction;
        }

        /**
         * Each tab derives its fragment arguments from the activity's launching intent.
         */
        abstract Bundle createArguments(Intent intent);
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment is not already in the
     * fragment manager, so after recreation the existing fragments are reused and createArguments
     * is not rerun for them.
     */
    private class FlightPagerAdapter extends FragmentPagerAdapter {
        private final Intent intent;

        private FlightPagerAdapter() {
            super(getSupportFragmentManager());
            // Captures the launch intent once; every tab reads its arguments from this same
            // intent.
            intent = getIntent();
        }

        private int getDefaultIndex() {
            // A flight request wins over a route request, and anything else falls back to
            // schedule; for example a route-only intent gives ROUTE's ordinal, 2.
            if (intent.hasExtra(EXTRA_SEARCH_BY_FLIGHT_REQUEST)) {
                return Tab.FLIGHT.ordinal();
            } else if (intent.hasExtra(EXTRA_SEARCH_BY_ROUTE_REQUEST)) {
                return Tab.ROUTE.ordinal();
            } else {
                return Tab.SCHEDULE.ordinal();
            }
        }

        @Override
        public int getCount() {
            return Tab.values().length;
        }

        @Override
        public Fragment getItem(int position) {
            final Tab tab = Tab.values()[position];
            // Each call creates a new instance, and its arguments are set before the fragment
            // manager attaches it.
            final Fragment fragment = tab.constructorFunction.call();
            fragment.setArguments(tab.createArguments(intent));
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Tab tab = Tab.values()[position];
            return getString(tab.titleId);
        }
    }

    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);
    private final AppRatingConditionTracker appRatingConditionTracker = ServiceLocator.get(AppRatingConditionTracker.class);

    private boolean showOverlay;
    private View overlay;

    /**
     * Scans the fragments in the support manager and returns the first whose class is the given
     * class or a subclass of it.
     */
    private <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        for (final Fragment f : getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isAssignableFrom(f.getClass())) {
                return fragmentClass.cast(f);
            }
        }
        // Throws instead of returning null, so callers can use the result directly but fail loudly
        // if the fragment is absent.
        throw new NullPointerException("no fragment of class " + fragmentClass.getSimpleName());
    }

    /**
     * Carries no extras, so the activity opens on the schedule tab.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, FlightTrackerSearchActivity.class);
    }

    private FlightTrackerNetworkFragment getNetworkFragment() {
        return findFragment(FlightTrackerNetworkFragment.class);
    }

    private void hideOverlay() {
        // The hide and show helpers update the view and the flag together, so onSaveInstanceState
        // records what the user actually sees.
        overlay.setVisibility(View.GONE);
        showOverlay = false;
    }

    private void setInsets() {
        // Pads left, right and bottom by the system bar insets but leaves the top at zero;
        // returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.ViewIds.pagerContainer), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void showOverlay() {
        overlay.setVisibility(View.VISIBLE);
        showOverlay = true;
    }

    public void handleSearchError() {
        hideOverlay();
        // The error dialog is wrapped in addPendingAction rather than shown directly.
        addPendingAction(() -> new AlertDialog.Builder(this)
                .setMessage(AppResources.Strings.FLIGHT_TRACKER_GENERAL_ERROR)
                .setPositiveButton(AppResources.Strings.OK, null)
                .show());
    }

    public void handleSearchResponse(final List<FlightTrackerResponse> flights) {
        hideOverlay();

        // Null or empty gives a no-flights dialog, two or more open the chooser, and exactly one
        // is tracked without asking.
        if (flights == null || flights.isEmpty()) {
            addPendingAction(() -> new AlertDialog.Builder(this)
                    .setMessage(AppResources.Strings.FLIGHT_TRACKER_RESULT_SCREEN_MESSAGE_NO_FLIGHTS)
                    .setPositiveButton(AppResources.Strings.OK, null)
                    .show());
        } else if (flights.size() > 1) {
            // The chooser's selection comes back through startTrackingFlight.
            addPendingAction(() -> MultipleFlightsDialog.showDialog(getSupportFragmentManager(), flights));
        } else {
            // Just start tracking the first one
            startTrackingFlight(flights.get(0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layouts.flighttracker_search_activity);
        setInsets();

        // finish() does not return from this method, so the rest of onCreate still runs before the
        // activity closes.
        if (appConfig.Feature_Server_NoPersonalData()) {
            Logger.error(null, "Should not be launching this w/ login disabled", null);
            finish();
        }

        final FlightPagerAdapter adapter = new FlightPagerAdapter();
        final ViewPager viewPager = findViewById(AppResources.ViewIds.pager);

        // We want to keep all views in memory since the number of pages is fairly small
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.setAdapter(adapter);

        final TabLayout tabLayout = findViewById(AppResources.ViewIds.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // On recreation the retained network fragment is already in the manager, so it is added
        // only on first creation; adding it again would leave two, and findFragment would return
        // whichever comes first.
        if (null != savedInstanceState) {
            showOverlay = savedInstanceState.getBoolean(KEY_SHOW_OVERLAY);
        } else {
            showOverlay = false;
            // Selects the tab chosen from the intent extras, e.g. FLIGHT for an intent from
            // createSearchByFlightIntent.
            viewPager.setCurrentItem(adapter.getDefaultIndex());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(new FlightTrackerNetworkFragment(), FlightTrackerNetworkFragment.TAG)
                    .commit();
        }

        overlay = findViewById(com.pelratra.android.AppResources.ViewIds.overlay);
        // An empty click listener makes the overlay consume taps, so the forms underneath can't
        // start another search while one is running.
        overlay.setOnClickListener((v) -> { /* noop */
        });
        // Applies the restored flag, so an overlay visible before recreation is shown again.
        overlay.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFeaturesChanged() {
        super.onFeaturesChanged();
        // Closes the screen as soon as a feature change disables auth.
        if (applicationSettings.isAuthDisabled()) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putBoolean(KEY_SHOW_OVERLAY, showOverlay);
    }

    /**
     * Called from {@link com.pelratra.android.newflighttracker.schedule.ScheduleFragment} when schedule results are clicked.
     * Here we should perform any tracking/logging associated with that event.
     */
    public void onScheduleResultClick(FlightTrackerResponse flight) {
        // Records the schedule selection before tracking; a tap in the schedule tab saves the
        // flight just as a single search result does.
        StatusTracker.onSelectFlightFromSchedule();
        startTrackingFlight(flight);
    }

    /**
     * Kick off a flight search.  Search results will be delivered to this activity via
     * {@link FlightTrackerSearchActivity#handleSearchResponse(List)}.
     */
    public void performFlightSearch(final SearchByFlightRequest request) {

        // Shown before the request goes out; only handleSearchResponse or handleSearchError hides
        // it again.
        showOverlay();

        // Throws NullPointerException if the network fragment is not in the fragment manager.
        getNetworkFragment().performFlightSearch(request);

        StatusTracker.trackStatusRequested(FlightTrackerUpdateSource.SEARCH_BY_FLIGHT_NUMBER);
    }

    /**
     * Perform a route search.  Search results will be delivered to this activity via
     * {@link FlightTrackerSearchActivity#handleSearchResponse(List)}.
     */
    public void performRouteSearch(final SearchByRouteRequest request) {

        // Same flow as the flight search: block input, delegate, then record the route-search
        // request.
        showOverlay();

        getNetworkFragment().performRouteSearch(request);

        StatusTracker.trackStatusRequested(FlightTrackerUpdateSource.SEARCH_BY_ROUTE);
    }

    /**
     * Start tracking the flight given.
     *
     * @param selectedFlight the flight to track.
     */
    public void startTrackingFlight(final FlightTrackerResponse selectedFlight) {
        // Saves on the io scheduler; on success it opens the detail screen with the saved flight's
        // encoded string, records the tracked-flight rating condition and finishes so this search
        // screen is left behind. A failure is logged and shown in a dialog, and the activity stays
        // open.
        addSubscription(flightTrackerController.saveFlight(selectedFlight)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(savedFlight -> {
                    FlightTrackerFlightDetailActivity.launch(this, savedFlight.getEncodedString());
                    appRatingConditionTracker.triggerUserCondition(AppRatingCondition.TRACKED_FLIGHT,
                            Vertical.TRIPS);
                    finish();
                }, RxErrorHandlers.rx3LogExceptions(e -> addPendingAction(() -> new AlertDialog.Builder(this)
                        .setMessage(AppResources.Strings.FLIGHT_TRACKER_TRACK_FLIGHT_ERROR)
                        .setPositiveButton(AppResources.Strings.OK, null)
                        .show()))));
    }
}
