/*
 * Supplies the car-search feature options to the shared option-filter screen of
 * CarsOptionFilterFragment. The option list, price text and title all come from the hosting
 * activity, which is cast to CarFiltersHost on each call. The filter shows only when filter data
 * exists and at least one feature is enabled. The reset entry appears when a FeaturesFilterSummary
 * built from the same host reports it is active. User edits and resets set the data's last change
 * source to USER before the host is told that the state changed.
 */
package com.pelratra.android.elvavo.results.filters.car.features;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.car.CarFilterViewModel;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost;
import com.pelratra.android.elvavo.results.filters.car.CarsOptionFilterFragment;

import java.util.List;

import explore.search.FilterTracking;

public class FeaturesFilterFragment extends CarsOptionFilterFragment {

    /**
     * Set in onActivityCreated, which runs before onResume, so the tracking calls in onResume and
     * resetFilter find it set.
     */
    private CarFilterViewModel trackingModel;

    /**
     * The cast runs on every call, so the hosting activity must implement CarFiltersHost. It
     * yields null while the fragment is detached.
     */
    private CarFiltersHost getFilterHost() {
        return (CarFiltersHost) getActivity();
    }

    @Override
    protected List<OptionFilter> getFilterOptions() {
        return getFilterHost().getFilterData().getFeatures();
    }

    @Override
    protected String getFormattedPrice(int adjustedPrice) {
        return getFilterHost().getFormattedPrice(adjustedPrice);
    }

    @Override
    public String getTrackingLabel() {
        return "Options";
    }

    @Override
    protected boolean isFilterVisible() {
        return getFilterHost().getFilterData() != null
                && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getFeatures());
    }

    @Override
    protected boolean isShowResetOption() {
        // A new summary is built on each query, so it reads the host's current filter data rather
        // than an older snapshot.
        FeaturesFilterSummary filterSummary = new FeaturesFilterSummary(getFilterHost(), getResources());
        return filterSummary.isActive();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment, so later calls return the same instance for
        // the fragment's lifetime.
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);
    }

    @Override
    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracking.FilterKind.OPTIONS);
        Bundle arguments = getArguments();
        // The search id comes from the fragment arguments. Without arguments the tracking model
        // gets a null id.
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    protected void resetFilter() {
        // Without filter data the reset does nothing at all: nothing is reset, nothing is tracked
        // and the host is not notified.
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().resetFeatures();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();

            // The UI is redrawn from the reset data before the host hears of the change.
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    protected void setAllLabel(Button allButton) {
        allButton.setText(AppResources.StringResources.FILTERS_ALL_BUTTON_OPTIONS);
    }

    @Override
    protected void setNoneLabel(Button allButton) {
        allButton.setText(AppResources.StringResources.FILTERS_NONE_BUTTON_OPTIONS);
    }

    @Override
    protected void setTitle() {
        getFilterHost().setFilterTitle(AppResources.StringResources.CARS_FILTER_OPTIONS);
    }
}
