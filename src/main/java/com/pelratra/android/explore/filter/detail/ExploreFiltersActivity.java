/*
 * Lets the user change the explore filters (budget, stops, trip length, flight length, activities,
 * temperature) on the exploreState inherited from the base activity, while the apply button shows
 * how many results match. Each filter layout gets the current values from the filter state
 * together with a callback. A callback writes the new value back into the filter state, logs an
 * analytics event, and then onFilterModified redraws that one layout, the apply button and the
 * options menu. While the screen is resumed, broadcasts replace exploreState: a loading broadcast
 * hides the content, and a results broadcast either queues an error dialog or redraws everything.
 */
package com.pelratra.android.explore.filter.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.explore.ExploreAnalytics;
import com.pelratra.android.explore.ExploreBaseActivity;
import com.pelratra.android.explore.ExploreFilterState;
import com.pelratra.android.explore.ExploreState;
import com.pelratra.android.explore.filter.FlightStopOption;
import com.pelratra.android.explore.filter.detail.view.ExploreActivitiesFilterLayout;
import com.pelratra.android.explore.filter.detail.view.ExploreBudgetFilterLayout;
import com.pelratra.android.explore.filter.detail.view.ExploreFlightDurationFilterLayout;
import com.pelratra.android.explore.filter.detail.view.ExploreStopsFilterLayout;
import com.pelratra.android.explore.filter.detail.view.ExploreTemperatureFilterLayout;
import com.pelratra.android.explore.filter.detail.view.ExploreTripDurationFilterLayout;
import com.pelratra.android.explore.model.EntertainmentType;
import com.pelratra.android.explore.model.ExploreTemperature;
import com.pelratra.android.explore.net.ExploreBroadcastAction;

public class ExploreFiltersActivity extends ExploreBaseActivity {

    private ScrollView scrollView;
    private View scrollRoot;
    private ExploreBudgetFilterLayout budgetFilterLayout;
    private ExploreStopsFilterLayout stopsFilterLayout;
    private ExploreTripDurationFilterLayout tripDurationFilterLayout;
    private ExploreFlightDurationFilterLayout flightDurationFilterLayout;
    private ExploreActivitiesFilterLayout activitiesFilterLayout;
    private ExploreTemperatureFilterLayout temperatureFilterLayout;
    private Button applyButton;

    /**
     * Created once, on the first onResume, and reused after that. It is registered in onResume and
     * unregistered in onPause, so broadcasts only reach it while the screen is resumed.
     */
    private ExploreBroadcastReceiver receiver;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_explore_filters, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.reset:
                // updateUi redraws every layout and also invalidates the menu, so the reset item
                // hides again once no detail filter is active.
                exploreState.getFilterState().resetToDefaults();
                updateUi();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem reset = menu.findItem(R.id.reset);
        // The null checks are needed because the menu can be prepared before any state or filter
        // state is available. The reset item shows only while some detail filter is active.
        boolean visibility = exploreState != null && exploreState.getFilterState() != null &&
                exploreState.getFilterState().isAnyDetailFilterActive();
        reset.setVisible(visibility);
        return true;
    }

    @Override
    protected boolean isFetchNewResultsOnFreshStart() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.explore_filters_activity);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollRoot = findViewById(R.id.scrollRoot);

        budgetFilterLayout = (ExploreBudgetFilterLayout) findViewById(R.id.budgetFilterLayout);
        stopsFilterLayout = (ExploreStopsFilterLayout) findViewById(R.id.stopsFilterLayout);
        tripDurationFilterLayout = (ExploreTripDurationFilterLayout) findViewById(R.id.tripDurationLayout);
        flightDurationFilterLayout = (ExploreFlightDurationFilterLayout) findViewById(R.id.flightDurationLayout);
        activitiesFilterLayout = (ExploreActivitiesFilterLayout) findViewById(R.id.activitiesFilterLayout);
        temperatureFilterLayout = (ExploreTemperatureFilterLayout) findViewById(R.id.temperatureFilterLayout);
        applyButton = (Button) findViewById(R.id.applyButton);
        // Applying only closes the screen, because every callback has already written its change
        // into the filter state.
        applyButton.setOnClickListener(view -> finish());

        // Only the button is set up here; if there is no filter state yet it is hidden. The filter
        // layouts are filled later through updateUi.
        updateApplyButton();
    }

    @Override
    protected void onStartingNetworking() {
        // Hides all filter content while a request is running; onExploreResponse shows it again
        // when usable results arrive.
        scrollRoot.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (receiver == null) {
            receiver = new ExploreBroadcastReceiver();
        }
        // Loading and results broadcasts share this one action string; the receiver tells them
        // apart with ExploreBroadcastAction.matches.
        IntentFilter filter = new IntentFilter("ExploreService.ACTION_EXPLORE_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        checkCurrencyFetchOrBroadcastResults();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Requires a non-null filter state, because each update method below dereferences
     * getFilterState() without checking it.
     */
    public void updateUi() {
        supportInvalidateOptionsMenu();
        updateApplyButton();
        updateBudgetUi();
        updateStopsUi();
        updateTripDurationUi();
        updateFlightDurationUi();
        updateActivitiesFilterUi();
        updateTemperatureFilterUi();
    }

    private void onExploreResponse() {
        // With no filter state, nothing is drawn and the content stays hidden, which keeps
        // updateUi away from the unchecked dereferences.
        if (exploreState.getFilterState() != null) {
            updateUi();
            scrollRoot.setVisibility(View.VISIBLE);
        } else {
            scrollRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Shared tail of every filter callback. The action redraws only the filter that changed; the
     * button count and the reset item depend on the whole filter state, so they are refreshed
     * every time.
     */
    private void onFilterModified(Action action) {
        action.call();
        updateApplyButton();
        supportInvalidateOptionsMenu();
    }

    private void updateBudgetUi() {
        ExploreFilterState filterState = exploreState.getFilterState();
        budgetFilterLayout.updateUi(filterState.getMaximumPrice(), filterState.getMinimumPrice(),
                filterState.getSelectedPrice(), filterState.isPriceFilterActive(), scrollView,
                appliedCurrency, this::onPriceSelectionChanged);
    }

    /**
     * atDefault comes from the layout and decides which event is logged. For example, moving the
     * price back to its default logs onBudgetFilterReset instead of onPriceFilterSet.
     */
    private void onPriceSelectionChanged(int newPrice, boolean atDefault) {
        exploreState.getFilterState().setSelectedPrice(newPrice);
        // The state is written before the redraw, so the layout, the result count and the reset
        // item all reflect the new price.
        onFilterModified(this::updateBudgetUi);

        if (atDefault) {
            ExploreAnalytics.onBudgetFilterReset();
        } else {
            ExploreAnalytics.onPriceFilterSet();
        }
    }

    private void updateStopsUi() {
        stopsFilterLayout.updateUi(exploreState.getFilterState().getSelectedStops(),
                exploreState.getFilterState().minPricesByStops(), this::onStopsSelectionChanged);
    }

    private void onStopsSelectionChanged(FlightStopOption option, boolean atDefault) {
        exploreState.getFilterState().setSelectedStops(option);
        onFilterModified(this::updateStopsUi);

        if (atDefault) {
            ExploreAnalytics.onStopsFilterReset();
        } else {
            ExploreAnalytics.onStopsFilterSet();
        }
    }

    private void updateTripDurationUi() {
        ExploreFilterState filterState = exploreState.getFilterState();
        // When hidden, the layout is not updated, so its values can be stale. updateUi checks the
        // flag again on every call and updates and shows the layout once the flag clears.
        if (filterState.isHideTripLengthFilter()) {
            tripDurationFilterLayout.setVisibility(View.GONE);
        } else {
            tripDurationFilterLayout.updateUi(
                    filterState.getMaximumTripLength(), filterState.getMinimumTripLength(),
                    filterState.getSelectedTripLength(), filterState.isTripLengthFilterActive(),
                    scrollView, this::onTripDurationChanged);
            tripDurationFilterLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onTripDurationChanged(int nightCount, boolean atDefault) {
        exploreState.getFilterState().setSelectedTripLength(nightCount);
        onFilterModified(this::updateTripDurationUi);

        if (atDefault) {
            ExploreAnalytics.onTripLengthFilterReset();
        } else {
            ExploreAnalytics.onTripLengthFilterSet();
        }
    }

    private void updateFlightDurationUi() {
        ExploreFilterState filterState = exploreState.getFilterState();
        flightDurationFilterLayout.updateUi(filterState.getMaximumFlightLength(),
                filterState.getMinimumFlightLength(), filterState.getSelectedFlightLength(),
                filterState.isFlightLengthFilterActive(), scrollView, this::onFlightDurationChanged);
    }

    private void onFlightDurationChanged(int newDuration, boolean atDefault) {
        exploreState.getFilterState().setSelectedFlightLength(newDuration);
        onFilterModified(this::updateFlightDurationUi);

        if (atDefault) {
            ExploreAnalytics.onFlightLengthFilterReset();
        } else {
            ExploreAnalytics.onFlightLengthFilterSet();
        }
    }

    private void updateActivitiesFilterUi() {
        ExploreFilterState filterState = exploreState.getFilterState();
        // filterState::isEntertainmentSelected is bound to the filter state object that exists at
        // the moment of this call. Because every redraw calls this method again, the layout is
        // rebound whenever exploreState is replaced.
        activitiesFilterLayout.updateUi(filterState.getAvailableEntertainments(),
                filterState.isActivitiesFilterActive(), this::onExploreActivitySelected,
                this::onExploreActivityRemoved, this::onExploreActivitiesReset, filterState::isEntertainmentSelected);
    }

    private void onExploreActivitySelected(EntertainmentType entertainmentType) {
        exploreState.getFilterState().addSelectedEntertainment(entertainmentType);
        // The analytics flag is true for adding a theme and false for removing one, as in
        // onExploreActivityRemoved.
        ExploreAnalytics.onThemesFilterSet(true);
        onFilterModified(this::updateActivitiesFilterUi);
    }

    private void onExploreActivityRemoved(EntertainmentType entertainmentType) {
        exploreState.getFilterState().removeSelectedEntertainment(entertainmentType);
        ExploreAnalytics.onThemesFilterSet(false);
        onFilterModified(this::updateActivitiesFilterUi);
    }

    private void onExploreActivitiesReset() {
        exploreState.getFilterState().resetThemesFilter();
        ExploreAnalytics.onThemesFilterReset();
        onFilterModified(this::updateActivitiesFilterUi);
    }

    private void updateTemperatureFilterUi() {
        // Unlike the other layouts, the temperature layout receives only the selected value and a
        // callback, with no range, active flag or scroll view.
        temperatureFilterLayout.updateUi(exploreState.getFilterState().getSelectedTemperature(), this::onExploreTemperatureSelectionChanged);
    }

    private void onExploreTemperatureSelectionChanged(ExploreTemperature selectedTemperature) {
        exploreState.getFilterState().setSelectedTemperature(selectedTemperature);
        ExploreAnalytics.onTemperatureFilterSet();
        onFilterModified(this::updateTemperatureFilterUi);
    }

    private void updateApplyButton() {
        if (exploreState != null && exploreState.getFilterState() != null) {
            // The count is passed twice: once to choose the plural form and once to fill the text.
            // For example, a count of 1 picks the singular wording.
            int count = exploreState.getFilteredResultsCount();
            applyButton.setText(getResources().getQuantityString(R.plurals.filtersSeeFlights, count, count));
            applyButton.setVisibility(View.VISIBLE);
        } else {
            applyButton.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so it can replace the activity's exploreState field and call its UI methods
     * directly.
     */
    private class ExploreBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is replaced before the action is checked, so even a loading broadcast
            // swaps in the new state.
            exploreState = (ExploreState) intent.getParcelableExtra("ExploreService.EXTRA_STATE");
            if (ExploreBroadcastAction.LOADING.matches(intent)) {
                onStartingNetworking();
            } else if (ExploreBroadcastAction.RESULTS.matches(intent)) {
                // On a fatal error the dialog is queued through addPendingAction instead of shown
                // at once, and the filter content is not redrawn.
                if (exploreState.isFatalError()) {
                    addPendingAction(() -> exploreState.showErrorDialog(ExploreFiltersActivity.this, getSupportFragmentManager()));
                } else {
                    onExploreResponse();
                }
            }
        }
    }

}
