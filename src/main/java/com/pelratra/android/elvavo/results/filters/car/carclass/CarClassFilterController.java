/*
 * Binds the car-class part of the shared filter data, read through the activity cast to
 * CarFiltersHost, to a CarClassExposedFilterLayout and routes its taps. updateUi passes the
 * options, the reset state from CarClassFilterStatus and four callbacks. A row tap comes back as
 * onFilterStateChanged, while "more" and reset go to the CarFiltersNavigationFragment. Neither
 * path touches the layout when filter data is missing or no car class is enabled.
 */
package com.pelratra.android.elvavo.results.filters.car.carclass;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersNavigationFragment;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost;
import com.pelratra.android.elvavo.results.filters.BaseFilterController;

import java.util.List;

public class CarClassFilterController extends BaseFilterController {

    private CarClassExposedFilterLayout carClassExposedFilterLayout;

    private CarFiltersNavigationFragment navigationFragment;

    public CarClassFilterController(FragmentActivity activity, CarFiltersNavigationFragment navigationFragment, CarClassExposedFilterLayout carClassExposedFilterLayout) {
        super(activity);

        this.navigationFragment = navigationFragment;
        this.carClassExposedFilterLayout = carClassExposedFilterLayout;

    }

    private CarFiltersHost getFilterHost() {
        return ((CarFiltersHost) activity);
    }

    /**
     * The host formats the price; the layout reaches this through a lambda that unboxes the
     * Integer.
     */
    private String getFormattedPrice(int optionCost) {
        return getFilterHost().getFormattedPrice(optionCost);
    }

    private void onMoreClicked() {
        navigationFragment.openCarClassFilterFragment();
    }

    @Override
    protected List<OptionFilter> getFilterOptions() {
        return getFilterHost().getFilterData().getCarClass();
    }

    @Override
    protected boolean isFilterVisible() {
        return getFilterHost().getFilterData() != null
                && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getCarClass());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Refreshes only the reset button, not the rows, since the tapped row was already toggled in
     * place. Then it tags the change as user-made, rebuilds the options menu and lets the host
     * re-filter.
     */
    @Override
    protected void onFilterStateChanged() {
        if (isFilterVisible()) {
            CarClassFilterStatus carClassFilterStatus = new CarClassFilterStatus(getFilterHost(), activity.getResources());
            carClassExposedFilterLayout.updateResetButton(carClassFilterStatus.isActive(),
                    () -> navigationFragment.resetCarClassFilterState());
        }

        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }

        activity.invalidateOptionsMenu();

        getFilterHost().onFilterStateChanged();
    }

    /**
     * A new status is built per update, so the reset flag matches the current data.
     */
    public void updateUi() {
        if (isFilterVisible()) {

            CarClassFilterStatus carClassFilterStatus = new CarClassFilterStatus(getFilterHost(), activity.getResources());

            carClassExposedFilterLayout.updateUi(getFilterOptions(), carClassFilterStatus.isActive(),
                    price -> getFormattedPrice((int) price),
                    this::onFilterStateChanged,
                    this::onMoreClicked,
                    () -> navigationFragment.resetCarClassFilterState());
        }
    }

}
