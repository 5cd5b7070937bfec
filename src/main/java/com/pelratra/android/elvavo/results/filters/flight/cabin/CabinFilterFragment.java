/*
 * Lets the user pick cabin options for flight results. It feeds the shared base option-filter
 * screen with the cabin list from the activity-scoped results view model, prices formatted by that
 * model, and cabin-specific button labels. Edits and resets are written into the shared filter
 * data, tagged as user-made, and pushed to the view model. Each time the screen resumes, the
 * tracker records the filter type and the search id.
 */
package com.pelratra.android.elvavo.results.filters.flight.cabin;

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

import java.util.List;

import explore.search.FilterTracking;

public class CabinFilterFragment extends FlightsOptionFilterFragment {

    private FlightFilterTracker trackingModel;
    private FlightSearchResultsViewModel activityViewModel;

    @Override
    protected List<OptionFilter> getFilterOptions() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        // Returns null instead of a list while no filter data has arrived.
        return filterData != null ? filterData.getCabins() : null;
    }

    @Override
    protected String getFormattedPrice(int price) {
        return activityViewModel.formatPrice(price);
    }

    @Override
    public String getTrackingLabel() {
        return "Cabin";
    }

    @Override
    protected boolean isFilterVisible() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        // Hidden both before filter data exists and when no cabin option is enabled.
        return filterData != null && OptionFilter.isAnyEnabled(filterData.getCabins());
    }

    @Override
    protected boolean isShowResetOption() {
        // A new CabinFilter is built on each call, so the answer follows the current filter data
        // rather than a stored state.
        return new CabinFilter(activityViewModel, requireContext()).isActive();
    }

    @Override
    protected void onFilterStateChanged() {
        StreamingFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            // The source is set on the shared data before the view model is told, so the change it
            // reacts to is marked as coming from the user.
            filterData.setLastChangeSource(FilterSource.USER);
        }
        activityViewModel.onFilterStateChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackingModel.setFilter(FilterTracking.FilterType.CABIN);
        Bundle args = getArguments();
        // The search id comes from the fragment arguments and is null when none were supplied.
        trackingModel.setSearchId(args == null ? null : args.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        trackingModel = FragmentModels.getFragmentViewModel(this, FlightFilterTracker.class);
        // Both are assigned before the base call, so the overrides above, which read
        // activityViewModel, already have it if that setup invokes them.
        activityViewModel = ActivityViewModelProvider.getActivityViewModel(this, FlightSearchResultsViewModel.class);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void resetFilter() {
        final FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            // Cabins are reset before updateUi so the redrawn options show the cleared state. The
            // request's cabin data is then cleared as well before a new search is started.
            filterData.resetCabins();
            updateUi();
            filterData.setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            activityViewModel.onFilterStateChanged();
            activityViewModel.getRequest().clearCabinFilterData();
            activityViewModel.updateSearch();
        }
    }

    @Override
    protected void setAllLabel(Button buttonToSet) {
        buttonToSet.setText(R.string.FILTERS_ALL_BUTTON_CABIN);
    }

    @Override
    protected void setNoneLabel(Button buttonToSet) {
        buttonToSet.setText(R.string.FILTERS_NONE_BUTTON_CABIN);
    }

}
