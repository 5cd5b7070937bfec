/*
 * Full-screen car-class option list on top of CarsOptionFilterFragment; options, prices and the
 * title come from the hosting activity, which must implement CarFiltersHost. A user toggle or
 * reset tags the shared filter data with FilterSource.USER, then asks the host to re-apply
 * filters. CarClassFilterStatus decides whether reset is offered. A fragment-scoped
 * CarFilterViewModel, created in onActivityCreated ahead of onResume, records the filter kind, the
 * search id and resets.
 */
package com.pelratra.android.elvavo.results.filters.car.carclass;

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

public class CarClassFilterFragment extends CarsOptionFilterFragment {

    private CarFilterViewModel trackingModel;

    /**
     * The source tag is skipped when there is no filter data; the host is notified regardless.
     */
    @Override
    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }

        getFilterHost().onFilterStateChanged();

    }

    /**
     * Casting fails with ClassCastException if the activity is not a CarFiltersHost, and there is
     * no activity before attachment.
     */
    private CarFiltersHost getFilterHost() {
        return ((CarFiltersHost) getActivity());
    }

    @Override
    protected String getFormattedPrice(int optionCost) {
        return getFilterHost().getFormattedPrice(optionCost);
    }

    @Override
    protected void setTitle() {
        getFilterHost().setFilterTitle(AppResources.StringResources.CAR_FILTER_SCREEN_TAB_BY_CLASS_SENTENCE_CASE);
    }

    @Override
    protected boolean isFilterVisible() {
        return getFilterHost().getFilterData() != null
                && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getCarClass());
    }

    /**
     * Built anew per call, so the answer follows the current car-class data.
     */
    @Override
    protected boolean isShowResetOption() {
        return new CarClassFilterStatus(getFilterHost(), getResources()).isActive();
    }

    /**
     * Clear and tag first, then track, redraw and notify, so both the list and the host see the
     * reset state. Missing filter data turns the whole reset into a no-op.
     */
    @Override
    protected void resetFilter() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().resetCarClass();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);

            trackingModel.trackReset();
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    protected void setAllLabel(Button allButton) {
        allButton.setText(AppResources.StringResources.FILTERS_ALL_BUTTON_CLASS);
    }

    @Override
    protected void setNoneLabel(Button noneButton) {
        noneButton.setText(AppResources.StringResources.FILTERS_NONE_BUTTON_CLASS);
    }

    /**
     * Expects the host to already hold filter data; no null check is made here.
     */
    @Override
    protected List<OptionFilter> getFilterOptions() {
        return getFilterHost().getFilterData().getCarClass();
    }

    /**
     * Reports this screen as the TYPE kind and refreshes the search id from arguments on every
     * resume, using null when there are none.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracking.FilterKind.TYPE);
        Bundle arguments = getArguments();
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    /**
     * The model is scoped to this fragment and must exist before onResume or resetFilter reads it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);
    }

    @Override
    public String getTrackingLabel() {
        return "Class";
    }
}
