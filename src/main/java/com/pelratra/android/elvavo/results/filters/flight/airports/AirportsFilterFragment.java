/*
 * Runs the airport option screen of the flight results, whose options are the airport lists of all
 * legs joined into one list. Options, price text and filter data come from the activity-scoped
 * FlightSearchResultsViewModel, and a fragment-scoped FlightFilterTracker records the screen and
 * its resets. Both models are looked up in onViewCreated, which must run before the other
 * overrides. User changes and resets mark the filter data as user-made and then call the view
 * model's onFilterStateChanged. The reset option follows a new AirportsFilterViewModel, which
 * joins the legs the same way.
 */
package com.pelratra.android.elvavo.results.filters.flight.airports;

import viewmodel.ActivityViewModelProvider;
import viewmodels.FragmentModels;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.flight.FlightsOptionFilterFragment;
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.ArrayList;
import java.util.List;

import explore.search.FilterTracking;

/**
 * Airport option filter for flight results: the airports of every leg. As the equipment filter, options, prices and filter data come from the
 * activity-scoped search results view model.
 */
public class AirportsFilterFragment extends FlightsOptionFilterFragment {

    private FlightFilterTracker trackingModel;
    private FlightSearchResultsViewModel activityViewModel;

    @Override
    protected List<OptionFilter> getFilterOptions() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData == null) {
            return null;
        }
        if (filterData.getAirports() == null) {
            return null;
        }
        // One list a leg: the rows show every leg's airports in leg order.
        List<OptionFilter> options = new ArrayList<>();
        // Null legs are skipped and nothing is merged. For legs [A, B], null, [B] the result is
        // [A, B, B], so an airport offered on two legs gives two entries. A null airport list
        // gives null, while a list holding only null legs gives an empty list.
        for (List<OptionFilter> legAirports : filterData.getAirports()) {
            if (legAirports != null) {
                options.addAll(legAirports);
            }
        }
        return options;
    }

    @Override
    protected String getFormattedPrice(int price) {
        return activityViewModel.formatPrice(price);
    }

    @Override
    public String getTrackingLabel() {
        return "Airports";
    }

    @Override
    protected boolean isFilterVisible() {
        // The joined list is rebuilt on each call, so visibility follows the current data. Null
        // filter data or null airports hide the screen without calling isAnyEnabled.
        List<OptionFilter> options = getFilterOptions();
        return options != null && OptionFilter.isAnyEnabled(options);
    }

    @Override
    protected boolean isShowResetOption() {
        // The state object is made per call and not kept. requireContext throws while the fragment
        // is not attached.
        return new AirportsFilterViewModel(activityViewModel, requireContext()).isActive();
    }

    @Override
    protected void onFilterStateChanged() {
        StreamingFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            filterData.setLastChangeSource(FilterSource.USER);
        }
        activityViewModel.onFilterStateChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // trackingModel was set in onViewCreated, which runs before onResume. With no arguments
        // the search id is null.
        trackingModel.setFilter(FilterTracking.FilterType.AIRPORTS);
        Bundle args = getArguments();
        trackingModel.setSearchId(args == null ? null : args.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both models are assigned before super.onViewCreated, so overrides reached from the base
        // class's onViewCreated find them set.
        trackingModel = FragmentModels.getFragmentViewModel(this, FlightFilterTracker.class);
        activityViewModel = ActivityViewModelProvider.getActivityViewModel(this, FlightSearchResultsViewModel.class);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void resetFilter() {
        final FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            // The reset and updateUi come before marking the change as user-made, tracking it and
            // notifying the view model. Without filter data the whole reset, tracking included, is
            // skipped.
            filterData.resetAirports();
            updateUi();
            filterData.setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            activityViewModel.onFilterStateChanged();
        }
    }

    @Override
    protected void setAllLabel(Button buttonToSet) {
        buttonToSet.setText(R.string.FILTERS_ALL_BUTTON_OPTIONS);
    }

    @Override
    protected void setNoneLabel(Button buttonToSet) {
        buttonToSet.setText(R.string.FILTERS_NONE_BUTTON_OPTIONS);
    }

}
