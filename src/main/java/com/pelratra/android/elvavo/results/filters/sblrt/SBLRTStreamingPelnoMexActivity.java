/*
 * Hosts the flight filter screens for a streaming round-trip search, showing one filter fragment
 * at a time in the content container. While the activity is resumed, it listens for local
 * broadcasts from SBLFlightSearchService. Each broadcast replaces the stored search state and then
 * either shows an error dialog or attaches the progress bar and refreshes the menu, the apply
 * button and the current fragment. Fragments read search data and open or close other fragments
 * through the FiltersHost methods. The apply button only finishes the activity. Selected legs come
 * from the launching intent and are exposed through getSelectedLegs.
 */
package com.pelratra.android.elvavo.results.filters.sblrt;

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
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultLeg;
import com.pelratra.android.elvavo.results.filters.FilterDataListener;
import com.pelratra.android.elvavo.results.filters.FilterMenuHandler;
import com.pelratra.android.elvavo.results.filters.flight.FiltersHost;
import com.pelratra.android.elvavo.results.filters.flight.PelnoMexNavigationFragment;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.sblflight.SBLFlightSearchService;
import com.pelratra.android.elvavo.service.sblflight.SBLFlightSearchState;
import com.pelratra.android.tracking.HotelTracker;

import java.util.ArrayList;
import java.util.List;

public class SBLRTStreamingPelnoMexActivity extends BaseActivity implements FiltersHost<SBLFlightSearchState> {

    /**
     * Intent extra key for the parcelable list of legs read in onCreate.
     */
    public static final String KEY_SELECTED_LEGS = "SBLStreamingPelnoMexActivity.KEY_SELECTED_LEGS";
    /**
     * Stays null until the first accepted broadcast. getRequest, getAirlineLogoUrl and getCurrency
     * dereference it without a check, so they need a state to have arrived first.
     */
    private SBLFlightSearchState searchState;
    private BroadcastReceiver searchReceiver;
    private View progressIndicator;
    private Button applyButton;
    /**
     * Only replaced when the intent carries the extra, so getSelectedLegs never returns null.
     */
    private List<SBLMergedFlightSearchResultLeg> selectedLegs = new ArrayList<>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_result_filter_streaming, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A fresh handler is built per menu click with the reset action and the tracking listener.
        // If it consumes the item id the result is true, otherwise the superclass handles the
        // item.
        return new FilterMenuHandler(this, this::resetFiltersAndSorter, new TrackingListener())
                .consume(item.getItemId())
                || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Logs which filter fragment is showing before back navigation closes it.
        doLogging();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elvavo_filters_activity);

        progressIndicator = findViewById(R.id.progressIndicator);
        // Pivot at x=0 anchors any horizontal scaling of the progress indicator to its left edge.
        progressIndicator.setPivotX(0f);

        applyButton = (Button) findViewById(R.id.applyButton);
        // Apply only closes the screen and sends nothing itself.
        applyButton.setOnClickListener(view -> finish());

        final Intent intent = getIntent();
        final ArrayList<SBLMergedFlightSearchResultLeg> selectedLegs =
                intent.getParcelableArrayListExtra(KEY_SELECTED_LEGS);
        if (selectedLegs != null) {
            this.selectedLegs = selectedLegs;
        }

        // The first navigation fragment is added only on a fresh start. After recreation the
        // restored fragment is kept, so no duplicate is added.
        if (savedInstanceState == null) {
            // The fragment change runs as a pending action rather than immediately.
            addPendingAction(() -> getSupportFragmentManager().a()
                    .b(R.id.content, new PelnoMexNavigationFragment())
                    .c());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // One receiver instance is kept across resume cycles so onPause unregisters the same
        // object that was registered.
        if (searchReceiver == null) {
            searchReceiver = new SearchStateReceiver();
        }
        IntentFilter statusFilter = new IntentFilter("SBLFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, statusFilter);
        // Asks the service to broadcast its current state so the screen fills in straight away
        // instead of waiting for the next search update.
        SBLFlightSearchService.broadcastCurrentState(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        // The null check covers a pause before any broadcast arrived. Detaching stops poll
        // progress from driving the indicator while paused.
        if (searchState != null) {
            searchState.getPollProgress().clearTargetView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        progressIndicator.setVisibility(View.GONE);
    }

    private void attachProgressBarToSearch() {
        searchState.getPollProgress().setTargetView(progressIndicator);
    }

    private void hideProgressBarForError() {
        searchState.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void setFilterTitle(int titleId) {
        getSupportActionBar().b(titleId);
    }

    @Override
    public void openFragment(android.support.v4.app.g fragment) {
        // Like the initial fragment, this change is queued through addPendingAction.
        addPendingAction(() -> getSupportFragmentManager().a()
                .b(R.id.content, fragment)
                .a((String) null)
                .c());
    }

    @Override
    public void closeFragment(android.support.v4.app.g fragment) {
        addPendingAction(() -> getSupportFragmentManager().c());
    }

    @Override
    public void notifyFragments() {
        // Only the fragment in the content container is notified, and only if it implements
        // FilterDataListener.
        Fragment fragment = getSupportFragmentManager().a(R.id.content);
        if (fragment instanceof FilterDataListener) {
            ((FilterDataListener) fragment).onFilterDataChanged();
        }
    }

    @Override
    public void broadcastCurrentState() {
        SBLFlightSearchService.broadcastCurrentState(this);
    }

    @Override
    public void updateSearch() {
        SBLFlightSearchService.updateSearch(this);
    }

    @Override
    public SBLFlightSearchState getSearchState() {
        return searchState;
    }

    @Override
    public FlightFilterData getFilterData() {
        // Returns null unless a state has arrived with a poll response that succeeded.
        // updateApplyButton uses that null to hide the button.
        if (searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSuccessful()) {
            return searchState.getPollResponse().getFilterData();
        } else {
            return null;
        }
    }

    @Override
    public boolean isDualPane() {
        return false;
    }

    @Override
    public StreamingFlightSearchRequest getRequest() {
        return getSearchState().getRequest();
    }

    @Override
    public String getAirlineLogoUrl(String carrierCode) {
        return getSearchState().getPollResponse().getAirlineLogoUrl(carrierCode);
    }

    @Override
    public void onFilterStateChanged() {
        supportInvalidateOptionsMenu();
        updateApplyButton();
    }

    private void updateApplyButton() {
        FlightFilterData filterData = getFilterData();
        if (filterData != null) {
            int numFlights = searchState.getPollResponse().getFilteredRoundTripResults().size();
            // The filtered round-trip count picks the plural form and fills it in: 1 gives the
            // singular text, 12 the plural text with 12.
            applyButton.setText(getResources().getQuantityString(R.plurals.filtersSeeFlights, numFlights, numFlights));
            applyButton.setVisibility(View.VISIBLE);
        } else {
            applyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFormattedPrice(int value) {
        return getCurrency().formatPriceRounded(this, value);
    }

    @Override
    public Currency getCurrency() {
        // The currency is looked up from the poll response's code, so prices follow the search's
        // currency.
        return Currencies.fromCode(getSearchState().getPollResponse().getCurrencyCode());
    }

    public List<SBLMergedFlightSearchResultLeg> getSelectedLegs() {
        return selectedLegs;
    }

    private void resetFiltersAndSorter() {
        // Before any broadcast there is no state, so reset does nothing.
        if (searchState != null) {
            searchState.resetFiltersAndSorter(this);
        }
    }

    public void doLogging() {
        HotelTracker.trackFlightFilterFragment(getSupportFragmentManager().a(R.id.content));
    }

    private class SearchStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents that fail this check are ignored, and the previous search state is kept.
            if (InvalidInconsistentStateMarker.check(SBLRTStreamingPelnoMexActivity.this, intent)) {
                searchState = intent.getParcelableExtra("SBLFlightSearchService.EXTRA_SEARCH_STATE");
                final Throwable fatalCause = (Throwable) intent.getSerializableExtra(
                        "SBLFlightSearchService.EXTRA_FATAL_CAUSE");
                // On error the progress view is detached and hidden, and the error dialog is
                // queued. Otherwise progress is attached, then the menu and apply button are
                // refreshed before the fragment reloads its data.
                if (searchState.isFatalOrPollError()) {
                    hideProgressBarForError();
                    addPendingAction(
                            () -> searchState.showErrorDialog(outerActivity(), getSupportFragmentManager(), fatalCause));
                }
                else {
                    attachProgressBarToSearch();
                    onFilterStateChanged();
                    notifyFragments();
                }
            }
        }

        /**
         * Lets the queued lambda pass the enclosing activity to showErrorDialog.
         */
        private SBLRTStreamingPelnoMexActivity outerActivity() {
            return SBLRTStreamingPelnoMexActivity.this;
        }

    }

    /**
     * Maps filter menu events to flight tracking events. Filter-change logging reuses doLogging,
     * which logs the fragment currently shown.
     */
    private class TrackingListener implements FilterMenuHandler.FilterMenuLogger {
        @Override
        public void logClosePressed() {
            HotelTracker.trackFlightEvent("close");
        }

        @Override
        public void logResetPressed() {
            HotelTracker.trackFlightEvent("reset");
        }

        @Override
        public void logIfFilterChanged() {
            doLogging();
        }
    }

}
