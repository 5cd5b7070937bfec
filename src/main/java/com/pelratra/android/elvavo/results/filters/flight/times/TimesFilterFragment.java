/*
 * Shows the departure and arrival time sliders for each flight leg of a search and reports slider
 * changes back to the shared results view model. The view model is obtained in onViewCreated and
 * holds the filter data. TimesFilterState decides which leg rows appear, and updateUi rebuilds the
 * whole list of rows from scratch each time. Each row is a TimesFilterLayout that calls back into
 * this fragment through TimesFilterCallbacks for data, names, prices and scroll control. A per-leg
 * snapshot of the first-seen filter values is kept across recreation, so didFilterChange can
 * compare the current values against it.
 */
package com.pelratra.android.elvavo.results.filters.flight.times;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.scrollview.DisablableScrollView;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment;
import com.pelratra.android.elvavo.results.filters.FilterLayoutUtils;
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import explore.search.FilterTracking;

import java.util.HashMap;
import java.util.List;

import locator.ServiceLocator;

import viewmodel.ActivityViewModelProvider;
import viewmodels.FragmentModels;

public class TimesFilterFragment extends BaseFilterFragment implements TimesFilterLayout.TimesFilterCallbacks {

    private static final String KEY_INITIAL_DEPARTURES = "TimesFilterFragment.KEY_INITIAL_DEPARTURES";
    private static final String KEY_INITIAL_ARRIVALS = "TimesFilterFragment.KEY_INITIAL_ARRIVALS";

    /**
     * Both helpers are resolved from the service locator when the fragment object is constructed,
     * so they are ready before any lifecycle callback runs.
     */
    private final I18NUtils i18NUtils = ServiceLocator.get(I18NUtils.class);
    private final AppConfiguration buildConfigHelper = ServiceLocator.get(AppConfiguration.class);

    private DisablableScrollView scrollView;
    private LinearLayout timesContainer;

    /**
     * Snapshots are keyed by leg index and hold deep copies of each leg's filter as first seen.
     * They stay null until updateInitialFilterValues finds a visible filter with a non-null list,
     * and they are written to the saved state so a recreated fragment keeps the same baseline.
     */
    private HashMap<Integer, DateRangeFilter> initialDepartures;
    private HashMap<Integer, DateRangeFilter> initialArrivals;

    private FlightFilterTracker trackingModel;
    private FlightSearchResultsViewModel activityViewModel;

    public TimesFilterFragment() {
    }

    // region Protected Methods

    @Override
    protected boolean isShowResetOption() {
        // Reads activityViewModel, which is only assigned in onViewCreated, so this needs the view
        // to have been created first.
        return new TimesFilterState(activityViewModel, requireContext()).isActive();
    }

    @Override
    protected void resetFilter() {
        // When no filter data has arrived yet, the reset does nothing: no tracking, no rebuild and
        // no notification.
        FlightFilterData flightFilterData = activityViewModel.getFilterData();
        if (flightFilterData != null) {
            flightFilterData.resetTimes();
            trackingModel.trackReset();
            // The rows are rebuilt before the view model is notified, so the sliders show the
            // reset ranges. The change is tagged as user-made before onFilterStateChanged runs.
            updateUi();
            flightFilterData.setLastChangeSource(FilterSource.USER);
            activityViewModel.onFilterStateChanged();
        }
    }
    // endregion

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // updateInitialFilterValues and updateUi both read activityViewModel and the filter state
        // built from it, so these assignments must come first.
        trackingModel = FragmentModels.get(this, FlightFilterTracker.class);
        activityViewModel = ActivityViewModelProvider.get(this, FlightSearchResultsViewModel.class);

        // This runs after onCreateView has restored any saved snapshots, so legs already recorded
        // keep their original baseline and only unseen leg indices are copied.
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A restored map can be null if nothing was recorded before saving.
        // updateInitialFilterValues then creates the map lazily.
        if (savedInstanceState != null) {
            //noinspection unchecked
            initialArrivals = (HashMap<Integer, DateRangeFilter>) savedInstanceState.getSerializable(KEY_INITIAL_ARRIVALS);
            //noinspection unchecked
            initialDepartures = (HashMap<Integer, DateRangeFilter>) savedInstanceState.getSerializable(KEY_INITIAL_DEPARTURES);
        }

        View v = inflater.inflate(R.layout.elvavo_flights_filters_timesfragment, container, false);

        // scrollView is handed to each row through getScrollView, so a slider drag can suspend
        // scrolling.
        scrollView = v.findViewById(R.id.scrollView);
        timesContainer = v.findViewById(R.id.timesContainer);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking context is reapplied on every resume. The search id is read from the host's
        // arguments and is null when the fragment has no arguments.
        trackingModel.setFilter(FilterTracking.FilterType.TIMES);

        Bundle arguments = getArguments();
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The snapshots are saved so didFilterChange still compares against the values first seen,
        // not against the values present after recreation.
        outState.putSerializable(KEY_INITIAL_ARRIVALS, initialArrivals);
        outState.putSerializable(KEY_INITIAL_DEPARTURES, initialDepartures);
    }

    private void updateUi() {
        // Every call discards all existing rows and inflates fresh ones, so slider listeners and
        // graphs are rebuilt against the current filter objects.
        timesContainer.removeAllViews();

        TimesFilterState timeFilterState = new TimesFilterState(activityViewModel, requireContext());

        if (timeFilterState.isVisible()) {
            // The loop runs over the request's legs, not over the filter lists. isDepartureVisible
            // and isArrivalVisible return false for a leg index past the end of a list, so such a
            // leg gets no rows.
            int numberOfLegs = activityViewModel.getRequest().getLegs().size();

            LayoutInflater layoutInflater = LayoutInflater.from(getContext());

            for (int i = 0; i < numberOfLegs; i++) {
                boolean isDepartureFilterVisible = timeFilterState.isDepartureVisible(i);
                boolean isArrivalFilterVisible = timeFilterState.isArrivalVisible(i);

                // A leg's title appears once when either of its sliders is shown. Origin and
                // destination are given as station names, because cityCodeOnly is false.
                if (isDepartureFilterVisible || isArrivalFilterVisible) {
                    TextView titleView = (TextView) layoutInflater.inflate(R.layout.elvavo_flights_filters_times_leg_title, timesContainer, false);
                    titleView.setText(i18NUtils.getString(
                            R.string.FLIGHT_LEG_AIRPORTS,
                            getCityCodeIfStation(getRequest().getLegs().get(i).getOrigin().getDestinationCode(), false),
                            getCityCodeIfStation(getRequest().getLegs().get(i).getDestination().getDestinationCode(), false)));
                    timesContainer.addView(titleView);

                    FilterLayoutUtils.adjustHorizontalMargins(titleView);
                }

                if (isDepartureFilterVisible) {
                    TimesFilterLayout timesFilterLayout = new TimesFilterTakeoffLayout(getContext());
                    timesFilterLayout.configure(this, i);
                    timesContainer.addView(timesFilterLayout);

                    FilterLayoutUtils.adjustHorizontalMargins(timesFilterLayout);

                    // A divider separates the takeoff and landing sliders of the same leg only
                    // when both are shown and the configuration flag checked here is set.
                    if (buildConfigHelper.isMomondo() && isArrivalFilterVisible) {
                        View filterDivider = layoutInflater.inflate(R.layout.filter_divider, timesContainer, false);
                        timesContainer.addView(filterDivider);

                        FilterLayoutUtils.adjustHorizontalMargins(filterDivider);
                    }
                }

                if (isArrivalFilterVisible) {
                    TimesFilterLayout timesFilterLayout = new TimesFilterLandingLayout(getContext());
                    timesFilterLayout.configure(this, i);
                    timesContainer.addView(timesFilterLayout);

                    FilterLayoutUtils.adjustHorizontalMargins(timesFilterLayout);
                }

                // A divider follows each shown leg except the last leg index. For example, with
                // three legs, dividers can follow legs 0 and 1 but never leg 2.
                if ((isDepartureFilterVisible || isArrivalFilterVisible) && i < (numberOfLegs - 1)) {
                    View filterDivider = layoutInflater.inflate(R.layout.filter_divider, timesContainer, false);
                    timesContainer.addView(filterDivider);
                }
            }
        }
    }

    @Override
    public String getTrackingLabel() {
        return "Times";
    }


    // region TimesFilterLayout.TimesFilterCallbacks

    @Override
    public StreamingFlightSearchRequest getRequest() {
        return activityViewModel.getRequest();
    }

    @Override
    public List<DateRangeFilter> getDepartures() {
        FlightFilterData flightFilterData = activityViewModel.getFilterData();
        if (flightFilterData != null) {
            return flightFilterData.getDepartures();
        }
        return null;
    }

    @Override
    public List<DateRangeFilter> getArrivals() {
        FlightFilterData flightFilterData = activityViewModel.getFilterData();
        if (flightFilterData != null) {
            return flightFilterData.getArrivals();
        }
        return null;
    }

    /**
     * Despite the parameter name, true returns the view model's city name for the code and false
     * returns its station name.
     */
    @Override
    public String getCityCodeIfStation(String station, boolean cityCodeOnly) {
        if (cityCodeOnly) {
            return activityViewModel.getCityNameFor(station);
        }
        return activityViewModel.getStationNameFor(station);
    }

    @Override
    public String getFormattedAdjustedPrice(int price) {
        return activityViewModel.formatPrice(price);
    }

    @Override
    public void notifyFilterStateChanged() {
        // The change is tagged as user-made only when filter data exists, but the view model is
        // notified in either case.
        StreamingFilterData streamingFilterData = activityViewModel.getFilterData();
        if (streamingFilterData != null) {
            streamingFilterData.setLastChangeSource(FilterSource.USER);
        }
        activityViewModel.onFilterStateChanged();
    }

    @Override
    public DisablableScrollView getScrollView() {
        return scrollView;
    }
    // endregion

    @Override
    public void onFilterDataChanged() {
        // New filter data can bring more legs. Existing snapshot entries are kept, and only unseen
        // indices are copied before the rows are rebuilt.
        updateInitialFilterValues();
        updateUi();
    }

    private boolean isFilterVisible() {
        TimesFilterState timesFilterState = new TimesFilterState(activityViewModel, requireContext());
        return timesFilterState.isVisible();
    }

    private void updateInitialFilterValues() {
        if (isFilterVisible()) {
            FlightFilterData flightFilterData = activityViewModel.getFilterData();

            List<DateRangeFilter> arrivals = flightFilterData != null ? flightFilterData.getArrivals() : null;
            if (arrivals != null) {
                if (initialArrivals == null) {
                    initialArrivals = new HashMap<>();
                }

                // containsKey keeps the first copy per index, so later calls never overwrite a
                // baseline. deepCopy keeps later slider edits to the live filter out of the
                // snapshot.
                for (int i = 0; i < arrivals.size(); i++) {
                    DateRangeFilter arrivalsRangeFilter = arrivals.get(i);
                    if (!initialArrivals.containsKey(i)) {
                        initialArrivals.put(i, DateRangeFilter.deepCopy(arrivalsRangeFilter));
                    }
                }
            }

            List<DateRangeFilter> departures = flightFilterData != null ? flightFilterData.getDepartures() : null;
            if (departures != null) {
                if (initialDepartures == null) {
                    initialDepartures = new HashMap<>();
                }

                for (int i = 0; i < departures.size(); i++) {
                    DateRangeFilter departuresRangeFilter = departures.get(i);
                    if (!initialDepartures.containsKey(i)) {
                        initialDepartures.put(i, DateRangeFilter.deepCopy(departuresRangeFilter));
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as any leg's arrival range, then departure range, differs from its
     * snapshot according to RangeFilter.isChanged. It returns false when the filter is hidden, the
     * data is null or every leg matches.
     */
    public boolean didFilterChange() {
        TimesFilterState timesFilterState = new TimesFilterState(activityViewModel, requireContext());
        if (timesFilterState.isVisible()) {
            FlightFilterData flightFilterData = activityViewModel.getFilterData();

            List<DateRangeFilter> arrivals = flightFilterData != null ? flightFilterData.getArrivals() : null;
            List<DateRangeFilter> departures = flightFilterData != null ? flightFilterData.getDepartures() : null;

            if (arrivals != null) {
                for (int i = 0; i < arrivals.size(); i++) {
                    // Snapshots are looked up by list position, matching how
                    // updateInitialFilterValues stored them.
                    if (RangeFilter.isChanged(initialArrivals.get(i), arrivals.get(i))) {
                        return true;
                    }
                }
            }

            if (departures != null) {
                for (int i = 0; i < departures.size(); i++) {
                    if (RangeFilter.isChanged(initialDepartures.get(i), departures.get(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
