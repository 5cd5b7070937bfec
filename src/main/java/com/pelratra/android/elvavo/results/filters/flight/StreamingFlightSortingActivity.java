/*
 * Lets the user pick the flight sort order, driven by search state that the streaming search
 * service broadcasts. Each of the four option views maps to one SortType. A tap writes that type
 * into the most recently received state, marks sorting as changed, updates the selected buttons
 * and tracks the change. While the screen is resumed, a local receiver is registered and the
 * service is asked to broadcast its current state right away. Each received state closes the
 * screen, handles an error, or attaches the progress indicator and refreshes the buttons. The
 * apply button only finishes the activity.
 */
package com.pelratra.android.elvavo.results.filters.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.flight.FlightSearchState;
import com.pelratra.android.elvavo.service.flight.FlightSearchUiState;
import com.pelratra.android.search.flight.data.model.SortType;
import com.pelratra.android.elvavo.service.flight.StreamingFlightSearchService;
import com.pelratra.android.tracking.HotelTracker;

public class StreamingFlightSortingActivity extends BaseActivity {

    /**
     * Null until the first broadcast arrives. The receiver replaces it with each new broadcast.
     */
    private FlightSearchState searchState;
    private BroadcastReceiver searchReceiver;

    private View progressIndicator;
    private Button applyButton;
    private View cheapest;
    private View best;
    private View quickest;
    private View earliest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.elvavo_flights_sorting_activity);

        progressIndicator = findViewById(R.id.progressIndicator);

        applyButton = (Button) findViewById(R.id.applyButton);
        // The sort is written into the state as soon as an option is tapped, so applying only
        // needs to close the screen.
        applyButton.setOnClickListener(v -> finish());

        cheapest = findViewById(R.id.cheapest);
        best = findViewById(R.id.best);
        quickest = findViewById(R.id.quickest);
        earliest = findViewById(R.id.earliest);

        cheapest.setOnClickListener(c -> setSorter(SortType.CHEAPEST));
        best.setOnClickListener(c -> setSorter(SortType.RECOMMENDED));
        quickest.setOnClickListener(c -> setSorter(SortType.SHORTEST));
        earliest.setOnClickListener(c -> setSorter(SortType.EARLIEST_DEPARTURE));

        setTitle(R.string.filters_sort_title);

    }

    private void setSorter(SortType newSort) {
        // Taps that arrive before any state has been received do nothing.
        if (searchState != null) {
            searchState.setSort(newSort);
            searchState.setSortingWasChanged();
            updateSortButtons(newSort);
            HotelTracker.trackFlightEvent("sort-changed", newSort.getTrackingLabel());
        }
    }

    private void updateSortButtons(SortType sort) {
        // Exactly one option is selected when the sort is one of these four types. Any other
        // SortType leaves all four unselected.
        cheapest.setSelected((sort == SortType.CHEAPEST));
        best.setSelected((sort == SortType.RECOMMENDED));
        quickest.setSelected((sort == SortType.SHORTEST));
        earliest.setSelected((sort == SortType.EARLIEST_DEPARTURE));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is created once and reused across resume cycles, so onPause unregisters the
        // same instance that was registered.
        if (searchReceiver == null) {
            searchReceiver = new SearchStateReceiver();
        }
        IntentFilter filter = new IntentFilter("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, filter);

        // Asks the service to send its current state now, so the buttons and progress fill in
        // without waiting for the next update.
        StreamingFlightSearchService.broadcastCurrentState(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        if (searchState != null) {
            // Detaching the indicator stops poll progress from driving this view while the screen
            // is paused.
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

    /**
     * Returns filter data only for a successful poll response. It returns null when there is no
     * state, no response, or a failed one.
     */
    private FlightFilterData getFilterData() {
        if (searchState != null && (searchState.getPollResponse() != null
                && searchState.getPollResponse().isSuccessful())) {
            return searchState.getPollResponse().getFilterData();
        }

        return null;
    }

    private void updateApplyButton() {
        if (getFilterData() != null) {
            // A non-null result from getFilterData guarantees the state and response exist here.
            // With 12 filtered results, the plural string is chosen and formatted with 12.
            int numberOfFlights = searchState.getPollResponse().getFilteredResults().size();
            applyButton.setText(getResources().getQuantityString(R.plurals.filtersSeeFlights, numberOfFlights, numberOfFlights));
            applyButton.setVisibility(View.VISIBLE);
        } else {
            applyButton.setVisibility(View.GONE);
        }
    }

    private class SearchStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // State is processed only when this check passes.
            if (InvalidInconsistentStateMarker.check(StreamingFlightSortingActivity.this, intent)) {

                searchState = intent.getParcelableExtra("StreamingFlightSearchService.EXTRA_SEARCH_STATE");
                final Throwable fatalCause = (Throwable) intent.getSerializableExtra("StreamingFlightSearchService.EXTRA_FATAL_CAUSE");

                // the search was reset, so there is nothing left to sort
                if (searchState.getUiState() == FlightSearchUiState.SEARCH_NOT_STARTED) {
                    finish();
                }
                // on a polling error, show an error dialog unless the repoll handle has expired
                else if (searchState.isFatalOrPollError()) {
                    hideProgressBarForError();
                    if (!intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false)) {
                        // The dialog is queued through addPendingAction rather than shown at once,
                        // and it captures the fatal cause read from this broadcast.
                        addPendingAction(() -> searchState.showErrorDialog(outerActivity(), getSupportFragmentManager(), fatalCause));
                    }

                } else {
                    // attach the progress bar to the given search state
                    attachProgressBarToSearch();
                    // Syncs the button selection with the sort held in the received state, which
                    // may differ from the last tap.
                    updateSortButtons(searchState.getSort());
                    updateApplyButton();
                }

            }

        }

        /**
         * Lets the queued lambda reach the activity, since this inside the receiver refers to the
         * receiver.
         */
        private StreamingFlightSortingActivity outerActivity() {
            return StreamingFlightSortingActivity.this;
        }
    }

}
