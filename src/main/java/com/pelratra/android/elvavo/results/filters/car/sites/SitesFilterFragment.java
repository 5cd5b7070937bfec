package com.pelratra.android.elvavo.results.filters.car.sites;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.elvavo.results.filters.car.CarsOptionFilterFragment;
import com.pelratra.android.elvavo.results.filters.car.CarFilterViewModel;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost;

import java.util.List;

import explore.search.FilterTracking;

/**
 * Booking sites filter screen of the car results, as the agency one: it reads and writes the site
 * options held in the host activity's filter data.
 */
public class SitesFilterFragment extends CarsOptionFilterFragment {

    private CarFilterViewModel trackingModel;

    @Override
    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            // The change is marked as user-made before the host is notified, so the host already
            // sees the USER source when it reacts.
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    private CarFiltersHost getFilterHost() {
        // The hosting activity must implement CarFiltersHost, or this cast throws
        // ClassCastException.
        return ((CarFiltersHost) getActivity());
    }

    @Override
    protected String getFormattedPrice(int optionCost) {
        return getFilterHost().getFormattedPrice(optionCost);
    }

    @Override
    protected void setTitle() {
        getFilterHost().setFilterTitle(AppResources.StringResources.FILTERS_BOOKING_SITES_TITLE);
    }

    @Override
    protected boolean isFilterVisible() {
        // The screen is hidden when there is no filter data or when no site option is enabled.
        return getFilterHost().getFilterData() != null
                && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getSites());
    }

    @Override
    protected boolean isShowResetOption() {
        // A new status is built on each call, so it reflects the current site selection.
        return new SitesFilterSummary(getFilterHost(), getResources()).isActive();
    }

    @Override
    protected void resetFilter() {
        // With no filter data, reset does nothing, including tracking.
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().resetSites();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);

            // The data is already cleared at this point, so the redrawn UI and the host both see
            // the reset state.
            trackingModel.trackReset();
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    protected void setAllLabel(Button allButton) {
        allButton.setText(AppResources.StringResources.FILTERS_ALL_BUTTON_BOOKINGSITES);
    }

    @Override
    protected void setNoneLabel(Button noneButton) {
        noneButton.setText(AppResources.StringResources.FILTERS_NONE_BUTTON_BOOKINGSITES);
    }

    @Override
    protected List<OptionFilter> getFilterOptions() {
        // This assumes filter data is present, unlike the null-checked callers above.
        return getFilterHost().getFilterData().getSites();
    }

    @Override
    public void onResume() {
        super.onResume();
        // trackingModel is assigned in onActivityCreated, which runs before onResume.
        trackingModel.setFilter(FilterTracking.FilterKind.PROVIDER);
        Bundle arguments = getArguments();
        // The search id is null when the fragment has no arguments.
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);
    }

    @Override
    public String getTrackingLabel() {
        return "Sites";
    }
}
