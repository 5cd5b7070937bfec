/*
 * Shows layover and total-leg duration sliders for each flight leg and keeps the choice in the
 * shared filter data held by the activity-scoped results view model. On view creation and on every
 * filter-data update, it first snapshots the first-seen range of each leg. It then rebuilds one
 * DurationFilterLegLayout per leg that has an enabled range. The layouts call back through
 * DurationFilterCallbacks to read the ranges and report user edits. The snapshots survive
 * recreation through the saved instance state, and didFilterChange compares against them.
 */
package com.pelratra.android.elvavo.results.filters.flight.duration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.scrollview.DisablableScrollView;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment;
import com.pelratra.android.elvavo.results.filters.FilterLayoutUtils;
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.HashMap;
import java.util.List;

import locator.ServiceLocator;

import explore.search.FilterTracking;

import viewmodel.ActivityViewModelProvider;
import viewmodels.FragmentModels;

public class DurationFilterFragment extends BaseFilterFragment implements DurationFilterLegLayout.DurationFilterCallbacks {

    /**
     * Bundle keys for the two snapshot maps, written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String KEY_INITIAL_LAYOVERS = "DurationFilterFragment.KEY_INITIAL_LAYOVERS";
    private static final String KEY_INITIAL_LEG_DURATIONS = "DurationFilterFragment.KEY_INITIAL_LEG_DURATIONS";

    private final AppConfiguration buildConfigHelper = ServiceLocator.get(AppConfiguration.class);

    private FlightSearchResultsViewModel activityViewModel;

    /**
     * Snapshots of each leg's layover range, keyed by leg index and holding the value first seen
     * for that index. Stays null until a visible filter with layover data has been seen.
     */
    @Nullable
    private HashMap<Integer, RangeFilter> initialLayovers;
    @Nullable
    private HashMap<Integer, RangeFilter> initialLegDurations;

    private DisablableScrollView scrollView;
    private LinearLayout durationsContainer;

    private FlightFilterTracker trackingModel;

    private boolean isFilterVisible() {
        return new DurationFilterState(activityViewModel, requireContext()).isVisible();
    }

    private void updateInitialFilterValues() {
        if (isFilterVisible()) {
            FlightFilterData filterData = activityViewModel.getFilterData();
            List<RangeFilter> layovers = filterData != null ? filterData.getLayover() : null;
            if (layovers != null) {
                if (initialLayovers == null) {
                    initialLayovers = new HashMap<>();
                }
                for (int i = 0; i < layovers.size(); i++) {
                    RangeFilter item = layovers.get(i);
                    // Existing entries are never overwritten, so later updates add only legs not
                    // yet recorded. For example, with entries for legs 0 and 1, a new three-leg
                    // list adds only index 2.
                    if (!initialLayovers.containsKey(i)) {
                        // The leg layouts update the live RangeFilter objects in place when a
                        // slider is released, so the snapshot goes through RangeFilter.deepCopy
                        // rather than storing the live object.
                        initialLayovers.put(i, RangeFilter.deepCopy(item));
                    }
                }
            }

            List<RangeFilter> legLengths = filterData != null ? filterData.getLegLength() : null;
            if (legLengths != null) {
                // Leg-length snapshots follow the same first-seen, keyed-by-index rule as the
                // layovers above.
                if (initialLegDurations == null) {
                    initialLegDurations = new HashMap<>();
                }
                for (int i = 0; i < legLengths.size(); i++) {
                    RangeFilter item = legLengths.get(i);
                    if (!initialLegDurations.containsKey(i)) {
                        initialLegDurations.put(i, RangeFilter.deepCopy(item));
                    }
                }
            }
        }
    }

    private void updateUi() {
        // Remove the old views from the container
        durationsContainer.removeAllViews();

        // Add a duration layout for each leg
        List<StreamingFlightSearchRequestLeg> legs = activityViewModel.getRequest().getLegs();
        // The same index i is used for the request leg and for the layover and leg-length lists
        // that the state checks.
        final int legsSize = legs.size();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DurationFilterState filterState = new DurationFilterState(activityViewModel, requireContext());
        for (int i = 0; i < legsSize; i++) {
            boolean isLayoverVisible = filterState.isLayoverVisible(i);
            boolean isLegVisible = filterState.isLegVisible(i);

            // A leg with neither range enabled gets no layout and no divider.
            if (!isLayoverVisible && !isLegVisible) {
                continue;
            }

            // Create layout and add it to the container
            final DurationFilterLegLayout leg = new DurationFilterLegLayout(requireContext());
            // A null station name makes the layout resolve its title through getCityCodeIfStation.
            leg.configure(this, isLayoverVisible, isLegVisible, legs.get(i).getOrigin(), i, null);
            durationsContainer.addView(leg);

            FilterLayoutUtils.adjustHorizontalMargins(leg);

            // The divider depends only on the index, so every shown leg except the one at the last
            // index is followed by one. With three legs, dividers can follow legs 0 and 1.
            if (i < legsSize - 1) {
                View divider = inflater.inflate(R.layout.filter_divider, durationsContainer, false);
                durationsContainer.addView(divider);
            }
        }
    }

    /**
     * Returns true as soon as any leg's current layover or leg-length range differs from its
     * snapshot, checked through RangeFilter.isChanged. Returns false when the filter is hidden or
     * no data has arrived.
     */
    public boolean didFilterChange() {
        if (isFilterVisible()) {
            FlightFilterData filterData = activityViewModel.getFilterData();
            List<RangeFilter> layovers = filterData != null ? filterData.getLayover() : null;
            List<RangeFilter> legLengths = filterData != null ? filterData.getLegLength() : null;
            if (layovers != null) {
                for (int i = 0; i < layovers.size(); i++) {
                    if (RangeFilter.isChanged(initialLayovers.get(i), layovers.get(i))) {
                        return true;
                    }
                }
            }
            if (legLengths != null) {
                for (int i = 0; i < legLengths.size(); i++) {
                    if (RangeFilter.isChanged(initialLegDurations.get(i), legLengths.get(i))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public String getCityCodeIfStation(final String airportCode) {
        // Delegates to the view model's station-name lookup for the given airport code.
        return activityViewModel.getStationNameFor(airportCode);
    }

    @Override
    public List<RangeFilter> getLayover() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        // The leg layouts index this getter and getLegLength by leg number. Both return null
        // before filter data exists.
        return filterData != null ? filterData.getLayover() : null;
    }

    @Override
    public List<RangeFilter> getLegLength() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        return filterData != null ? filterData.getLegLength() : null;
    }

    @Override
    public DisablableScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public String getTrackingLabel() {
        return "Duration";
    }

    @Override
    protected boolean isShowResetOption() {
        // Reset is offered only while some layover or leg-length range is active, judged from the
        // current data.
        return new DurationFilterState(activityViewModel, requireContext()).isActive();
    }

    @Override
    public void notifyFilterStateChanged() {
        StreamingFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            // Marks the edit as user-made before notifying the view model. The leg layouts call
            // this when a slider is released.
            filterData.setLastChangeSource(FilterSource.USER);
        }
        activityViewModel.onFilterStateChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.elvavo_flights_filters_durationfragment, container, false);

        scrollView = (DisablableScrollView) v.findViewById(R.id.scrollView);
        durationsContainer = (LinearLayout) v.findViewById(R.id.durationsContainer);

        // Restored here, before onViewCreated runs updateInitialFilterValues, so the saved
        // snapshots are kept and only missing legs are added.
        if (savedInstanceState != null) {
            initialLayovers = (HashMap<Integer, RangeFilter>) savedInstanceState.getSerializable(KEY_INITIAL_LAYOVERS);
            initialLegDurations = (HashMap<Integer, RangeFilter>) savedInstanceState.getSerializable(KEY_INITIAL_LEG_DURATIONS);
        }

        return v;
    }

    @Override
    public void onFilterDataChanged() {
        // Snapshots are updated before the rebuild so newly arrived legs get their first-seen
        // value recorded.
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackingModel.setFilter(FilterTracking.FilterType.DURATION);
        Bundle args = getArguments();
        trackingModel.setSearchId(args == null ? null : args.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_INITIAL_LAYOVERS, initialLayovers);
        outState.putSerializable(KEY_INITIAL_LEG_DURATIONS, initialLegDurations);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trackingModel = FragmentModels.getFragmentViewModel(this, FlightFilterTracker.class);
        activityViewModel = ActivityViewModelProvider.getActivityViewModel(this, FlightSearchResultsViewModel.class);

        // Snapshot first, then build the per-leg layouts from the current data.
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    protected void resetFilter() {
        final FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            // After the durations are reset, updateUi redraws the sliders from the reset ranges.
            // The view model is notified last.
            filterData.resetDuration();
            filterData.setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            updateUi();
            activityViewModel.onFilterStateChanged();
        }
    }
}
