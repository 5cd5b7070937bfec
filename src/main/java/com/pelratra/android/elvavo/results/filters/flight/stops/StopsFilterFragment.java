/*
 * Shows the advanced stops filter for a flight search as one titled block of stop choices per
 * requested leg, built from the filter data of the activity-scoped results view model. Both view
 * models are fetched in onViewCreated, and the later steps (resume tracking, reset, redraw) read
 * them, so none of these may run before that. Tapping a choice in a leg's block marks the data as
 * a per-leg selection, clears the overall stops filter and notifies the view model; reset clears
 * both kinds. Initial per-leg option values are copied into a map that is kept across
 * instance-state saving.
 */
package com.pelratra.android.elvavo.results.filters.flight.stops;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment;
import com.pelratra.android.elvavo.results.filters.FilterInitialValues;
import com.pelratra.android.elvavo.results.filters.FilterLayoutUtils;
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.elvavo.results.filters.flight.stops.view.FlightStopsLayout;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.HashMap;
import java.util.List;

import explore.search.FilterTracking;
import locator.ServiceLocator;
import viewmodel.ActivityViewModelProvider;
import viewmodels.FragmentModels;

public class StopsFilterFragment extends BaseFilterFragment {

    /**
     * Bundle key for the initial-values map; it is written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String KEY_INITIAL_RANGED_STOPS_BY_LEG = "StopsExposedFilterDelegate.KEY_INITIAL_RANGED_STOPS_BY_LEG";

    private final AppConfiguration buildConfigHelper = ServiceLocator.get(AppConfiguration.class);

    private FlightSearchResultsViewModel activityViewModel;

    private FlightFilterTracker trackingModel;

    /**
     * Filled by FilterInitialValues from the per-leg lists. It is declared as a HashMap because
     * the whole map goes into the saved-state Bundle as a Serializable and is cast back from it.
     */
    private HashMap<Integer, HashMap<String, OptionFilter>> initialRangedStopsByLegValues;

    private LinearLayout stopsContainer;

    @Override
    public String getTrackingLabel() {
        return "Stops";
    }

    @Override
    protected boolean isShowResetOption() {
        // A fresh status is built on each call, so the reset option follows the current filter
        // data; it shows only while some per-leg stop option counts as active.
        StopsFilterStatus stopsFilterStatus = new StopsFilterStatus(activityViewModel);
        return stopsFilterStatus.isRangedStopsByLegActive();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A first start begins with an empty map. After recreation, the map saved earlier is
        // restored before onViewCreated adds to it, so the earlier initial values are kept.
        if (savedInstanceState == null) {
            initialRangedStopsByLegValues = new HashMap<>();
        }
        else {
            initialRangedStopsByLegValues = (HashMap<Integer, HashMap<String, OptionFilter>>) savedInstanceState.getSerializable(KEY_INITIAL_RANGED_STOPS_BY_LEG);
        }

        View view = inflater.inflate(R.layout.elvavo_flights_filters_stopsfragment, container, false);
        stopsContainer = (LinearLayout) view.findViewById(R.id.stopsContainer);
        return view;
    }

    @Override
    public void onFilterDataChanged() {
        // Records initial values from the new data, then rebuilds every leg block from that data.
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Depends on trackingModel, which is set in onViewCreated. The search id comes from the
        // fragment arguments and is null when there are no arguments.
        trackingModel.setFilter(FilterTracking.FilterType.STOPS);
        Bundle arguments = getArguments();
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_INITIAL_RANGED_STOPS_BY_LEG, initialRangedStopsByLegValues);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both models must be set before the first redraw, because updateUi and the later
        // callbacks read them without null checks.
        trackingModel = FragmentModels.get(this, FlightFilterTracker.class);
        activityViewModel = ActivityViewModelProvider.get(this, FlightSearchResultsViewModel.class);

        updateInitialFilterValues();
        updateUi();
    }

    @Override
    protected void resetFilter() {
        // With no filter data there is nothing to reset, and neither tracking nor a redraw
        // happens.
        FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            // Clears both the per-leg and the overall stops selections, marks the last stops
            // choice as not per-leg and records the change as coming from the user. The UI is
            // redrawn before the view model is notified.
            filterData.resetRangedStopsByLeg();
            filterData.resetAllRangedStops();
            filterData.setLastStopsSelectionByLeg(false);
            filterData.setLastChangeSource(FilterSource.USER);

            trackingModel.trackReset();

            updateUi();
            activityViewModel.onFilterStateChanged();
        }
    }

    /**
     * Adds a leg heading that names the origin, using the view model's station lookup, formatted
     * into the take-off-from string.
     */
    private void appendTitle(LayoutInflater inflater, StreamingFlightSearchRequestLeg leg) {
        TextView titleView = (TextView) inflater.inflate(R.layout.elvavo_flights_filters_stops_leg_title, stopsContainer, false);
        FilterLayoutUtils.adjustHorizontalMargins(titleView);

        String cityCode = getCityCodeIfStation(leg.getOrigin().getAirportCode());
        titleView.setText(getString(R.string.FLIGHTSEARCH_FILTER_TAKE_OFF_FROM_NO_FORMATTING, cityCode));
        stopsContainer.addView(titleView);
    }

    private String getCityCodeIfStation(String airportCode) {
        return activityViewModel.getStationNameFor(airportCode);
    }

    /**
     * Runs after a leg's layout has already set the options' selection for a tap. It marks the
     * choice as per-leg, clears the overall ranged stops, notifies the view model, then redraws so
     * every leg block matches the data.
     */
    private void onFilterSelectionChanged() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            filterData.setLastStopsSelectionByLeg(true);
            filterData.resetRangedStops();
            filterData.setLastChangeSource(FilterSource.USER);

            activityViewModel.onFilterStateChanged();
            updateUi();
        }
    }

    private void updateInitialFilterValues() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        // Copies only when some leg has an enabled option, so empty or all-disabled data leaves
        // the stored map as it was.
        if (filterData != null && OptionFilter.isAnyEnabledList(filterData.getRangedStopsByLeg())) {
            FilterInitialValues.updateInitialStopsFilterValues(
                    filterData.getRangedStopsByLeg(),
                    initialRangedStopsByLegValues);
        }
    }

    private void updateUi() {
        // Old blocks are removed first because every call rebuilds all of them; without this,
        // repeated calls would stack duplicate views.
        stopsContainer.removeAllViews();

        FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null && OptionFilter.isAnyEnabledList(filterData.getRangedStopsByLeg())) {

            List<List<OptionFilter>> stopsFiltersByLeg = filterData.getRangedStopsByLeg();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            List<StreamingFlightSearchRequestLeg> legs = activityViewModel.getRequest().getLegs();

            // The i-th stops list is paired with the i-th request leg, which supplies its title.
            for (int i = 0; i < stopsFiltersByLeg.size(); i++) {
                List<OptionFilter> stopsFilters = stopsFiltersByLeg.get(i);

                appendTitle(inflater, legs.get(i));
                FlightStopsLayout stopsLayout = new FlightStopsLayout(getContext());
                StopsFilterFragment fragment = this;
                // The two true flags make configure check the option already selected in the data
                // and tag taps as advanced in tracking.
                stopsLayout.configure(stopsFilters, () -> fragment.onFilterSelectionChanged(), true, true);
                stopsContainer.addView(stopsLayout);
                FilterLayoutUtils.adjustHorizontalMargins(stopsLayout);

                // Dividers are added only between legs and only for the build the app
                // configuration flags. With three legs, they follow blocks 0 and 1 but not the
                // last block.
                if (buildConfigHelper.isMomondo()
                        && i < legs.size() - 1) {
                    View view = inflater.inflate(R.layout.stops_filter_divider, stopsContainer, false);
                    FilterLayoutUtils.adjustHorizontalMargins(view);
                    stopsContainer.addView(view);
                }
            }

        }
    }

}
