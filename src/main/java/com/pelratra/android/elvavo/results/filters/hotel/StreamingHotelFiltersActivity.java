/*
 * Runs the single-pane hotel filter screen, fed by local broadcasts from
 * StreamingHotelSearchService while resumed. Each broadcast replaces the stored HotelSearchState.
 * It then closes the screen, shows an error, or refreshes the progress indicator, the apply button
 * and the fragment in R.id.content. Fragments use the HotelFiltersHost methods to open and close
 * other fragments, read filter data and currency, and ask for a new search. The navigation
 * fragment's scroll position is saved before another fragment is opened and restored by a fragment
 * manager callback. Fragment changes and back presses are deferred through addPendingAction.
 */
package com.pelratra.android.elvavo.results.filters.hotel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;
import com.pelratra.android.elvavo.results.filters.FilterMenuHandler;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.hotel.HotelSearchState;
import com.pelratra.android.elvavo.service.hotel.HotelSearchUiState;
import com.pelratra.android.elvavo.service.hotel.StreamingHotelSearchService;
import com.pelratra.android.tracking.HotelTracker;

public class StreamingHotelFiltersActivity extends BaseActivity implements HotelFiltersHost {

    /**
     * Bundle key under which the navigation scroll position survives recreation.
     */
    private static final String KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION = "StreamingHotelFiltersActivity.KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION";

    private View progressIndicator;
    private Button applyButton;

    /**
     * Created on the first onResume and reused; registered in onResume and unregistered in
     * onPause.
     */
    private BroadcastReceiver searchReceiver;

    /**
     * Null until the first broadcast arrives; getCurrency and getFormattedPrice read it unchecked,
     * so they need a state with a poll response.
     */
    private HotelSearchState searchState;
    /**
     * Captured in openFragment, written to the bundle in onSaveInstanceState and read back in
     * onCreate.
     */
    private int navigationFragmentScrollPosition;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_result_filter_streaming, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new handler and logger are built for every item; its reset action calls
        // resetFiltersAndSorter.
        FilterMenuHandler.FilterMenuLogger logger = new HotelFilterLogger();

        FilterMenuHandler filterMenuHandler = new FilterMenuHandler(this, () -> resetFiltersAndSorter(), logger);

        // Items the handler consumes are reported handled; all others go to the default handling.
        if (filterMenuHandler.consume(item.getItemId())) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handle single pane specific back button behavior.
     */
    @Override
    public void onBackPressed() {
        // Logs the fragment shown in R.id.content before the back press, which is itself deferred.
        doLogging();
        addPendingAction(super::onBackPressed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elvavo_filters_activity);

        progressIndicator = findViewById(R.id.progressIndicator);

        applyButton = (Button) findViewById(R.id.applyButton);
        // The apply button only finishes the activity; filter changes take effect through
        // updateSearch and resetFiltersAndSorter.
        applyButton.setOnClickListener(v -> finish());

        // Starts at 0 on first launch, else the value saved in onSaveInstanceState.
        navigationFragmentScrollPosition = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION);
        // The navigation fragment is added only on first creation, under the tag that
        // getHotelFiltersNavigationFragment looks up.
        if (savedInstanceState == null) {
            addPendingAction(() -> getSupportFragmentManager()
                    .a()
                    .b(R.id.content, new HotelFiltersNavigationFragment(), "HotelFiltersNavigationFragment.TAG")
                    .c());
        }

        // The callback scrolls the navigation fragment back to the saved position whenever e()
        // reports 0, the same condition openFragment checks before saving it.
        getSupportFragmentManager().a(() -> {
            if (getSupportFragmentManager().e() == 0) {
                getHotelFiltersNavigationFragment().scrollTo(navigationFragmentScrollPosition);
            }
        });
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the position so onCreate can restore it after recreation.
        outState.putInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION, navigationFragmentScrollPosition);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (searchReceiver == null) {
            searchReceiver = new SearchStateReceiver();
        }

        // The action string must match the one the service broadcasts with.
        IntentFilter filter = new IntentFilter("StreamingHotelSearchService.ACTION_HOTEL_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, filter);

        // Request a broadcast of the current search state
        StreamingHotelSearchService.broadcastCurrentState(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no broadcasts are handled while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        // The state is null if no broadcast arrived; otherwise the progress indicator is detached
        // from the poll progress while paused.
        if (searchState != null) {
            searchState.getPollProgress().clearTargetView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the indicator when the screen is no longer visible.
        progressIndicator.setVisibility(View.GONE);
    }

    private void attachProgressBarToSearch() {
        // Needs searchState to be set; it is called only from the receiver right after the state
        // is stored.
        searchState.getPollProgress().setTargetView(progressIndicator);
    }

    private void hideProgressBarForError() {
        // The view is detached before it is hidden, so poll progress cannot show it again.
        searchState.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    private HotelFiltersNavigationFragment getHotelFiltersNavigationFragment() {
        return (HotelFiltersNavigationFragment) getSupportFragmentManager().a("HotelFiltersNavigationFragment.TAG");
    }

    // HotelFiltersHost

    @Override
    public boolean isDualPane() {
        // Always single pane, so other fragments replace the navigation fragment in R.id.content.
        return false;
    }

    @Override
    public void openFragment(android.support.v4.app.g fragment) {
        // The scroll position is saved only while e() is 0. A fragment opened from another opened
        // fragment then leaves the first saved value in place.
        if (getSupportFragmentManager().e() == 0) {
            navigationFragmentScrollPosition = getHotelFiltersNavigationFragment().getScrollPosition();
        }
        addPendingAction(() -> getSupportFragmentManager()
                .a().b(R.id.content, fragment)
                .a((String) null)
                .c());
    }

    @Override
    public void closeFragment(android.support.v4.app.g fragment) {
        addPendingAction(() -> getSupportFragmentManager().c());
    }

    @Override
    public void notifyFragments() {
        // Only the fragment in R.id.content is notified, and only if it implements
        // FilterDataListener.
        Fragment content = getSupportFragmentManager().a(R.id.content);
        if (content instanceof FilterDataListener) {
            ((FilterDataListener) content).onFilterDataChanged();
        }
    }

    @Override
    public void updateSearch() {
        StreamingHotelSearchService.updateSearch(this);
    }

    @Override
    public void setFilterTitle(int resId) {
        getSupportActionBar().b(resId);
    }

    @Override
    public HotelSearchState getSearchState() {
        return searchState;
    }

    @Override
    public HotelFilterData getFilterData() {
        // Null unless a state with a successful poll response is present.
        return isSearchStateValid() ? searchState.getPollResponse().getFilterData() : null;
    }

    @Override
    public void onFilterStateChanged() {
        // Rebuilds the menu and refreshes the result count on the apply button.
        supportInvalidateOptionsMenu();
        updateApplyButton();
    }

    private void updateApplyButton() {
        // A non-null result from getFilterData ensures searchState and its poll response exist.
        // For example, 12 filtered hotels give the filtersSeeHotels plural with quantity 12, shown
        // as the button text.
        if (getFilterData() != null) {
            int numHotels = searchState.getPollResponse().getFilteredResults().size();
            applyButton.setText(getResources().getQuantityString(R.plurals.filtersSeeHotels, numHotels, numHotels));
            applyButton.setVisibility(View.VISIBLE);
        } else {
            applyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFormattedPrice(int fareAmount) {
        // Formats with the currency of the current poll response.
        return getCurrency().formatPriceRoundedHalfUp(this, fareAmount);
    }

    @Override
    public Currency getCurrency() {
        return Currencies.fromCode(getSearchState().getPollResponse().getCurrencyCode());
    }

    private void resetFiltersAndSorter() {
        if (searchState != null) {
            // resetFilters reports whether a new poll is needed. The reset state is broadcast
            // first so the screen refreshes, then the search is re-polled only if needed.
            boolean needsSearch = searchState.resetFilters();
            StreamingHotelSearchService.broadcastCurrentState(StreamingHotelFiltersActivity.this);

            if (needsSearch) {
                StreamingHotelSearchService.repollCurrentSearch(StreamingHotelFiltersActivity.this, true);
            }
        }
    }

    /**
     * Logs the fragment in R.id.content; used on back press and by HotelFilterLogger.
     */
    public void doLogging() {
        Fragment fragment = getSupportFragmentManager().a(R.id.content);

        HotelTracker.trackHotelFilterFragment(fragment);
    }

    private boolean isSearchStateValid() {
        // Checks run in order so that no null state or response is dereferenced.
        return searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSuccessful();
    }

    private class HotelFilterLogger implements FilterMenuHandler.FilterMenuLogger {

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
            // Logs only when a successful poll response is present.
            if (isSearchStateValid()) {
                doLogging();
            }
        }
    }

    private class SearchStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that fail the consistency check are ignored entirely.
            boolean consistentSearchState = InvalidInconsistentStateMarker.check(StreamingHotelFiltersActivity.this, intent);
            if (consistentSearchState) {

                // Stores every accepted state, including error states.
                searchState = intent.getParcelableExtra("StreamingHotelSearchService.EXTRA_SEARCH_STATE");
                final Throwable fatalCause = (Throwable) intent.getSerializableExtra("StreamingHotelSearchService.EXTRA_FATAL_CAUSE");

                // A search that has not started closes the screen. A fatal or poll error hides the
                // progress and shows a dialog. Any other state attaches the progress, refreshes
                // the menu and button, and notifies the current fragment.
                if (searchState.getUiState() == HotelSearchUiState.SEARCH_NOT_STARTED) {
                    finish();
                } else if (searchState.isFatalOrPollError()) {
                    hideProgressBarForError();
                    // The deferred dialog reads the searchState field when it runs, so it uses
                    // whichever state was stored last by then.
                    addPendingAction(() -> searchState.showErrorDialog(StreamingHotelFiltersActivity.this, getSupportFragmentManager(), fatalCause));
                } else {
                    attachProgressBarToSearch();
                    onFilterStateChanged();
                    notifyFragments();
                }
            }
        }
    }

}
