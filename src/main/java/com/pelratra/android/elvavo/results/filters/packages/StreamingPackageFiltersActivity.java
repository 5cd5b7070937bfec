/*
 * Hosts the package hotel filter screens and keeps a copy of the PackageSearchState that
 * StreamingPackageSearchService broadcasts. onResume registers SearchStateReceiver and asks the
 * service for its current state, and onPause unregisters it and detaches the poll-progress view.
 * Each received state does one of three things: it closes the activity when no search has started,
 * shows an error, or attaches the progress bar, refreshes the menu and apply button and notifies
 * the fragment in R.id.content. Fragments reach the state, filter data, currency and formatting
 * through the PackageFiltersHost methods. The navigation list's scroll position is recorded before
 * a detail fragment opens, restored afterwards, and kept across saved instance state.
 */
package com.pelratra.android.elvavo.results.filters.packages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.elvavo.model.packages.PackageHotelFilterData;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;
import com.pelratra.android.elvavo.results.filters.FilterMenuHandler;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.packages.PackageSearchState;
import com.pelratra.android.elvavo.service.packages.PackageSearchUiState;
import com.pelratra.android.elvavo.service.packages.StreamingPackageSearchService;
import com.pelratra.android.tracking.HotelTracker;

/**
 * Host activity for filters in the streaming package search.
 */
public class StreamingPackageFiltersActivity extends BaseActivity implements PackageFiltersHost {

    // Saved instance state keys
    private static final String KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION =
            "StreamingPackageFiltersActivity.KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION";
    /**
     * Key for the app bar expanded flag, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_IS_NAVIGATION_APP_BAR_EXPANDED =
            "StreamingPackageFiltersActivity.KEY_IS_NAVIGATION_APP_BAR_EXPANDED";

    // Receiver for broadcasts from the search service
    private BroadcastReceiver searchReceiver;

    // Current search state, received from the search service broadcasts
    private PackageSearchState searchState;

    // Maintain navigation scroll position while detail pages are opened
    private int navigationFragmentScrollPosition;
    private boolean isNavigationAppBarExpanded;

    private Button applyButton;
    private View progressIndicator;

    @Override
    public boolean isDualPane() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_result_filter_streaming, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new handler is built for each selection, with reset routed to resetFiltersAndSorter
        // and logging to FilterLogListener; items it does not consume fall through to the
        // superclass.
        FilterMenuHandler filterMenuHandler = new FilterMenuHandler(this, this::resetFiltersAndSorter, new FilterLogListener());
        return filterMenuHandler.consume(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Tracking is recorded for the fragment currently in R.id.content before the back press is
        // handed to addPendingAction.
        doLogging();

        addPendingAction(super::onBackPressed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.elvavo_filters_activity);

        progressIndicator = findViewById(R.id.progressIndicator);
        applyButton = (Button) findViewById(R.id.applyButton);
        applyButton.setOnClickListener(v -> finish());

        // A fresh start gives scroll position 0 and an expanded app bar. On recreation the flag is
        // read from the bundle, and Bundle.getBoolean returns false when the key is absent.
        navigationFragmentScrollPosition =
                savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION);
        isNavigationAppBarExpanded =
                savedInstanceState == null || savedInstanceState.getBoolean(KEY_IS_NAVIGATION_APP_BAR_EXPANDED);

        // Open main filter list fragment
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores its own
            // fragments, so adding another would duplicate the navigation list.
            addPendingAction(() -> {
                getSupportFragmentManager()
                        .a()
                        .b(R.id.content, new PackageFiltersNavigationFragment(), "PackageFiltersNavigationFragment.TAG")
                        .c();
            });
        }


        // Whenever the manager's e() reports zero, the condition openFragment uses before
        // recording the position, the navigation list scrolls back to the stored position.
        getSupportFragmentManager().a(() -> {
            if (getSupportFragmentManager().e() == 0) {
                getHotelFiltersNavigationFragment().scrollTo(navigationFragmentScrollPosition);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Persisting the position lets the navigation list return to the same place after the
        // activity is recreated.
        outState.putInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION, navigationFragmentScrollPosition);
        outState.putBoolean(KEY_IS_NAVIGATION_APP_BAR_EXPANDED, isNavigationAppBarExpanded);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listening for results from the search service
        if (searchReceiver == null) {
            // Created once and reused, so onPause unregisters the same instance that onResume
            // registered.
            searchReceiver = new SearchStateReceiver();
        }

        final IntentFilter filter = new IntentFilter("StreamingPackageSearchService.ACTION_PACKAGE_SEARCH_BROADCAST");
        // The receiver must be registered before the state request below, because the reply comes
        // back through this broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, filter);

        // Request a broadcast from the search service for its current state
        StreamingPackageSearchService.broadcastCurrentState(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);

        // Remove any attached progress bar
        if (searchState != null) {
            // searchState is still null if no broadcast has arrived since the activity was
            // created.
            searchState.getPollProgress().clearTargetView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        progressIndicator.setVisibility(View.GONE);
    }

    private void attachProgressBarToSearch() {
        // Called only from the receiver after searchState has been assigned, so it is non-null
        // here.
        searchState.getPollProgress().setTargetView(progressIndicator);
    }

    private void hideProgressBarForError() {
        searchState.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    // Listen for snapshot results from the search service polling
    private class SearchStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is processed only when this check returns true.
            if (InvalidInconsistentStateMarker.check(StreamingPackageFiltersActivity.this, intent)) {
                searchState = intent.getParcelableExtra("StreamingPackageSearchService.EXTRA_SEARCH_STATE");

                final Throwable fatalError =
                        (Throwable) intent.getSerializableExtra("StreamingPackageSearchService.EXTRA_FATAL_CAUSE");

                // With no search started there is nothing to filter, so the screen closes.
                if (searchState.getUiState() == PackageSearchUiState.SEARCH_NOT_STARTED) {
                    finish();
                }
                else if (searchState.isFatalOrPollError()) {
                    hideProgressBarForError();

                    // The flag defaults to false when absent. When it is true the progress bar is
                    // still hidden but no error dialog is shown.
                    final boolean repollHandleExpired =
                            intent.getBooleanExtra("StreamingPackageSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false);
                    if (!repollHandleExpired) {
                        // The lambda reads the searchState field when it runs, so a newer
                        // broadcast that arrives first replaces the state used for the dialog.
                        // fatalError is captured as it was for this intent.
                        addPendingAction(() -> searchState.showErrorDialog(
                                StreamingPackageFiltersActivity.this,
                                getSupportFragmentManager(),
                                fatalError));
                    }
                }
                else {
                    // Success path: the progress bar is attached, then the menu and apply button
                    // are refreshed, then the visible fragment is told to reload its data.
                    attachProgressBarToSearch();
                    onFilterStateChanged();
                    notifyFragments();
                }
            }
        }
    }

    private class FilterLogListener implements FilterMenuHandler.FilterMenuLogger {

        @Override
        public void logClosePressed() {
            HotelTracker.trackHotelEvent("close");
        }

        @Override
        public void logResetPressed() {
            HotelTracker.trackHotelEvent("reset");
        }

        @Override
        public void logIfFilterChanged() {
            // Logs only when the current poll response exists and is successful.
            if (isSearchStateValid()) {
                doLogging();
            }
        }
    }

    @Override
    public void openFragment(android.support.v4.app.g fragment) {
        // When opening the first fragment on top of the navigation list,
        // register the scroll position so we can scroll back to it later
        if (getSupportFragmentManager().e() == 0) {
            // Recorded only while the navigation list is the top screen, so opening nested detail
            // pages keeps the original position.
            navigationFragmentScrollPosition = getHotelFiltersNavigationFragment().getScrollPosition();
        }

        addPendingAction(() -> {
            getSupportFragmentManager()
                    .a()
                    .b(R.id.content, fragment)
                    .a((String) null)
                    .c();
        });
    }

    @Override
    public void closeFragment(android.support.v4.app.g fragment) {
        // The fragment argument is not used; the action only calls c() on the manager.
        addPendingAction(() -> getSupportFragmentManager().c());
    }

    private PackageFiltersNavigationFragment getHotelFiltersNavigationFragment() {
        // Looks up the fragment by the same tag that onCreate uses when adding it.
        return (PackageFiltersNavigationFragment) getSupportFragmentManager()
                .a("PackageFiltersNavigationFragment.TAG");
    }

    @Override
    public void notifyFragments() {
        // Only the fragment currently in R.id.content is notified, and only if it implements
        // FilterDataListener.
        final Fragment fragment = getSupportFragmentManager().a(R.id.content);
        if (fragment instanceof FilterDataListener) {
            ((FilterDataListener) fragment).onFilterDataChanged();
        }
    }

    @Override
    public void updateSearch() {
        StreamingPackageSearchService.updateSearch(this);
    }

    @Override
    public void setFilterTitle(int id) {
        getSupportActionBar().b(id);
    }

    @Override
    public PackageSearchState getSearchState() {
        return searchState;
    }

    @Override
    public PackageHotelFilterData getFilterData() {
        // Returns null until a successful poll response has been received, so callers must handle
        // null.
        return isSearchStateValid() ? getSearchState().getPollResponse().getFilterData() : null;
    }

    @Override
    public void onFilterStateChanged() {
        supportInvalidateOptionsMenu();
        updateApplyButton();
    }

    private void updateApplyButton() {
        final PackageHotelFilterData filterData = getFilterData();
        if (filterData != null) {
            // The count both selects the plural form and fills the placeholder, so 1 gives the
            // singular string and 12 the plural string with 12 inserted.
            final int filteredResultCount = searchState.getPollResponse().getFilteredResultsCount();
            final Resources resources = getResources();
            final String formattedText = resources.getQuantityString(
                    R.plurals.filtersSeePackages,
                    filteredResultCount,
                    filteredResultCount
            );
            applyButton.setText(formattedText);
            applyButton.setVisibility(View.VISIBLE);
        }
        else {
            // With no valid filter data the button is hidden, including after a failed poll.
            applyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFormattedPrice(int price) {
        // Depends on getCurrency, which dereferences the search state and poll response without
        // null checks.
        return getCurrency().formatPriceRoundedHalfUp(this, price);
    }

    @Override
    public Currency getCurrency() {
        return Currencies.fromCode(getSearchState().getPollResponse().getCurrencyCode());
    }

    @Override
    public String getFormattedDistance(double distance) {
        final int formatId;
        if (CurrencyPreferences.isMetricUnits()) {
            // Only the format string changes with the unit preference. The distance value is
            // passed to either format unchanged.
            formatId = R.string.FILTERS_HOTEL_LOCATION_DISTANCE_KILOMETERS;
        }
        else {
            formatId = R.string.FILTERS_HOTEL_LOCATION_DISTANCE_MILES;
        }
        return getResources().getString(formatId, distance);
    }

    /**
     * Resets the currently active filters, which may trigger a repoll of the search.
     */
    private void resetFiltersAndSorter() {
        // Does nothing if no state has been received yet.
        if (searchState != null) {
            // When resetFilters returns true the search is repolled with true. Otherwise the
            // current state is re-broadcast so the receiver refreshes the UI.
            if (searchState.resetFilters()) {
                StreamingPackageSearchService.repollCurrentSearch(StreamingPackageFiltersActivity.this, true);
            }
            else {
                StreamingPackageSearchService.broadcastCurrentState(StreamingPackageFiltersActivity.this);
            }
        }
    }

    public void doLogging() {
        // Called on back press and from logIfFilterChanged.
        HotelTracker.trackPackageFilterFragment(getSupportFragmentManager().a(R.id.content));
    }

    private boolean isSearchStateValid() {
        // Valid means the state and its poll response are non-null and the response reports
        // success.
        return searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSuccessful();
    }
}
