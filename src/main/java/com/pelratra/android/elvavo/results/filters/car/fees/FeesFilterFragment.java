/*
 * Shows four fee toggles (young driver, senior driver, one-way and after-hours) as
 * CategoryFilterLayout rows, each bound to the matching CategoryFilter in the host's
 * CarFilterData. onCreateView inflates the layout and looks up the rows. onActivityCreated then
 * sets the title, snapshots the initial fee values and binds the rows, and onFilterDataChanged
 * repeats the snapshot and the binding. A click toggles both the row checkbox and the filter item,
 * marks the change source as USER and notifies the host. The snapshots survive recreation through
 * the saved instance state.
 */
package com.pelratra.android.elvavo.results.filters.car.fees;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment;
import com.pelratra.android.elvavo.results.filters.CategoryFilterLayout;
import com.pelratra.android.elvavo.results.filters.FilterLayoutHelper;
import com.pelratra.android.elvavo.results.filters.car.CarFilterViewModel;
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost;

import explore.search.FilterTracking;

public class FeesFilterFragment extends BaseFilterFragment implements CategoryFilterLayout.Listener {

    /**
     * Each key stores one fee snapshot in the saved Bundle.
     */
    private static final String KEY_YOUNG_DRIVER_FEE = "FeesFilterFragment.KEY_YOUNG_DRIVER_FEE";
    private static final String KEY_SENIOR_DRIVER_FEE = "FeesFilterFragment.KEY_SENIOR_DRIVER_FEE";
    private static final String KEY_ONE_WAY_FEE = "FeesFilterFragment.KEY_ONE_WAY_FEE";
    private static final String KEY_AFTER_HOURS_FEE = "FeesFilterFragment.KEY_AFTER_HOURS_FEE";

    private CarFilterViewModel trackingModel;

    /**
     * Deep copy of each fee as first seen while enabled, and null until then. Once set, a snapshot
     * is never overwritten by updateInitialFilterValues.
     */
    private CategoryFilter initialYoungDriverFee;
    private CategoryFilter initialSeniorDriverFee;
    private CategoryFilter initialOneWayFee;
    private CategoryFilter initialAfterHoursFee;

    private CategoryFilterLayout youngDriverFeeLayout;
    private CategoryFilterLayout seniorDriverFeeLayout;
    private CategoryFilterLayout oneWayFeeLayout;
    private CategoryFilterLayout afterHoursFeeLayout;

    private CarFiltersHost getFilterHost() {
        return (CarFiltersHost) getActivity();
    }

    /**
     * Fills only the snapshots that are still null, and only for fees that are enabled. Take a
     * one-way fee that is disabled at first and enabled by a later data update: it is captured at
     * that update, while fees captured earlier keep their first values. The deep copy keeps later
     * toggles on the live filter out of the snapshot.
     */
    private void updateInitialFilterValues() {
        final CarFilterData filterData = getFilterHost().getFilterData();

        if (filterData != null) {
            if (initialYoungDriverFee == null && CategoryFilter.isEnabled(filterData.getYoungDriverFee())) {
                initialYoungDriverFee = filterData.getYoungDriverFee().deepCopy();
            }
            if (initialSeniorDriverFee == null && CategoryFilter.isEnabled(filterData.getSeniorDriverFee())) {
                initialSeniorDriverFee = filterData.getSeniorDriverFee().deepCopy();
            }
            if (initialOneWayFee == null && CategoryFilter.isEnabled(filterData.getOneWayFee())) {
                initialOneWayFee = filterData.getOneWayFee().deepCopy();
            }
            if (initialAfterHoursFee == null && CategoryFilter.isEnabled(filterData.getAfterHoursFee())) {
                initialAfterHoursFee = filterData.getAfterHoursFee().deepCopy();
            }
        }
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(AppResources.StringResources.filters_fees_title);
    }

    /**
     * Rebinds every row to the current filter objects, with this fragment as the listener. Without
     * filter data all four rows are hidden. The row fields must already be set, so this method
     * needs onCreateView to have run.
     */
    private void updateUi() {
        final CarFilterData filterData = getFilterHost().getFilterData();
        if (filterData != null) {
            youngDriverFeeLayout.configure(filterData.getYoungDriverFee(), this);
            seniorDriverFeeLayout.configure(filterData.getSeniorDriverFee(), this);
            oneWayFeeLayout.configure(filterData.getOneWayFee(), this);
            afterHoursFeeLayout.configure(filterData.getAfterHoursFee(), this);
        }
        else {
            youngDriverFeeLayout.setVisibility(View.GONE);
            seniorDriverFeeLayout.setVisibility(View.GONE);
            oneWayFeeLayout.setVisibility(View.GONE);
            afterHoursFeeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFormattedAdjustedPrice(int adjustedPrice) {
        return getFilterHost().getFormattedPrice(adjustedPrice);
    }

    @Override
    public String getTrackingLabel() {
        return "Known fees";
    }

    @Override
    protected boolean isShowResetOption() {
        // A new summary on each query reads the current fee state.
        FeesFilterSummary filterSummary = new FeesFilterSummary(getFilterHost(), getResources());
        return filterSummary.isActive();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);

        // By this point onCreateView has set the row fields, so binding the rows here is possible.
        // The snapshot is taken before the first binding.
        updateTitle();
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onCategoryFilterLayoutClick(CategoryFilterLayout layout, CategoryFilter item) {
        // The checkbox and the filter item are toggled separately, so each one flips exactly once
        // per click.
        layout.toggleCheckbox();
        item.toggle();
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation nothing is restored, and the snapshots stay null until
        // updateInitialFilterValues sees enabled fees.
        if (savedInstanceState == null) {
            return;
        }

        // A key that is absent or stored as null leaves its snapshot null, so that fee can still
        // be captured later.
        initialYoungDriverFee = savedInstanceState.getParcelable(KEY_YOUNG_DRIVER_FEE);
        initialSeniorDriverFee = savedInstanceState.getParcelable(KEY_SENIOR_DRIVER_FEE);
        initialOneWayFee = savedInstanceState.getParcelable(KEY_ONE_WAY_FEE);
        initialAfterHoursFee = savedInstanceState.getParcelable(KEY_AFTER_HOURS_FEE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(AppResources.LayoutIds.elvavo_cars_filters_feesfragment, container, false);

        youngDriverFeeLayout = view.findViewById(AppResources.ViewIds.youngDriverFee);
        seniorDriverFeeLayout = view.findViewById(AppResources.ViewIds.seniorDriverFee);
        oneWayFeeLayout = view.findViewById(AppResources.ViewIds.oneWayFee);
        afterHoursFeeLayout = view.findViewById(AppResources.ViewIds.afterHoursFee);

        // Each row's horizontal padding is adjusted through the host, and this happens before the
        // view is returned.
        FilterLayoutHelper.adjustHorizontalPadding(getFilterHost(), youngDriverFeeLayout);
        FilterLayoutHelper.adjustHorizontalPadding(getFilterHost(), seniorDriverFeeLayout);
        FilterLayoutHelper.adjustHorizontalPadding(getFilterHost(), oneWayFeeLayout);
        FilterLayoutHelper.adjustHorizontalPadding(getFilterHost(), afterHoursFeeLayout);

        return view;
    }

    @Override
    public void onFilterDataChanged() {
        // New data may enable fees that had no snapshot yet, so the snapshot step runs before the
        // rows are rebound to the new objects.
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracking.FilterKind.KNOWN_FEES);
        Bundle arguments = getArguments();
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Snapshots that were never captured are stored as null and come back as null in onCreate.
        outState.putParcelable(KEY_YOUNG_DRIVER_FEE, initialYoungDriverFee);
        outState.putParcelable(KEY_SENIOR_DRIVER_FEE, initialSeniorDriverFee);
        outState.putParcelable(KEY_ONE_WAY_FEE, initialOneWayFee);
        outState.putParcelable(KEY_AFTER_HOURS_FEE, initialAfterHoursFee);
    }

    @Override
    protected void resetFilter() {
        // Without filter data the reset does nothing: nothing is tracked and the host is not
        // notified.
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().resetFees();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();

            // The rows are rebound after resetFees, so the checkboxes show the reset state before
            // the host is notified.
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }
}
