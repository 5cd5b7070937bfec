/*
 * Runs the sites option filter screen. User toggles and resets both set the filter data's last
 * change source to USER before calling the view model's onFilterStateChanged, so the view model
 * sees the source already set. A fragment-scoped tracker gets the filter type and search id on
 * every resume and records each reset.
 */
package com.pelratra.android.elvavo.results.filters.flight.sites;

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

/**
 * Sites option filter for flight results, as the cabin filter: options, prices and filter data come
 * from the activity-scoped search results view model.
 */
public class SitesFilterFragment extends FlightsOptionFilterFragment {

    private FlightFilterTracker trackingModel;
    private FlightSearchResultsViewModel activityViewModel;

    @Override
    protected List<OptionFilter> getFilterOptions() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        // Null when no filter data has arrived yet.
        return filterData != null ? filterData.getSites() : null;
    }

    @Override
    protected String getFormattedPrice(int price) {
        return activityViewModel.formatPrice(price);
    }

    @Override
    public String getTrackingLabel() {
        return "Sites";
    }

    @Override
    protected boolean isFilterVisible() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        return filterData != null && OptionFilter.isAnyEnabled(filterData.getSites());
    }

    @Override
    protected boolean isShowResetOption() {
        // The reset option shows only while the sites filter is active, judged by a fresh
        // BookingSitesFilterViewModel on each call.
        return new BookingSitesFilterViewModel(activityViewModel, requireContext()).isActive();
    }

    @Override
    protected void onFilterStateChanged() {
        StreamingFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            // The source is set before notifying, as in resetFilter, so the view model reads USER
            // as the source.
            filterData.setLastChangeSource(FilterSource.USER);
        }
        activityViewModel.onFilterStateChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackingModel.setFilter(FilterTracking.FilterType.PROVIDER);
        Bundle args = getArguments();
        // The search id comes from the fragment arguments under this key. Without arguments it is
        // set to null.
        trackingModel.setSearchId(args == null ? null : args.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both fields are set before the base class's onViewCreated runs, so any hook it calls
        // finds them non-null.
        trackingModel = FragmentModels.getFragmentViewModel(this, FlightFilterTracker.class);
        activityViewModel = ActivityViewModelProvider.getActivityViewModel(this, FlightSearchResultsViewModel.class);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void resetFilter() {
        final FlightFilterData filterData = activityViewModel.getFilterData();
        // With no filter data nothing happens: no reset, no tracking and no notification.
        if (filterData != null) {
            filterData.resetSites();
            // The UI is refreshed from the reset data before the source is set and the view model
            // is told.
            updateUi();
            filterData.setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            activityViewModel.onFilterStateChanged();
        }
    }

    @Override
    protected void setAllLabel(Button buttonToSet) {
        buttonToSet.setText(R.string.FILTERS_ALL_BUTTON_BOOKINGSITES);
    }

    @Override
    protected void setNoneLabel(Button buttonToSet) {
        buttonToSet.setText(R.string.FILTERS_NONE_BUTTON_BOOKINGSITES);
    }

}
