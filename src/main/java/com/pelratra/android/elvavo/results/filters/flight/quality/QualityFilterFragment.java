/*
 * Shows the quality filter screen. It builds its own checkable rows from five CategoryFilter
 * options of the shared filter data and toggles each option directly on a tap. Filter data and
 * price formatting come from the activity-scoped FlightSearchResultsViewModel, and a
 * fragment-scoped FlightFilterTracker records the screen and its resets. onCreateView sets the
 * container that updateUi fills, and onViewCreated looks up both models before the first updateUi.
 * Every change marks the data as user-made and then calls the view model's onFilterStateChanged,
 * and onFilterDataChanged redraws the rows when the data changes.
 */
package com.pelratra.android.elvavo.results.filters.flight.quality;

import viewmodel.ActivityViewModelProvider;
import viewmodels.FragmentModels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment;
import com.pelratra.android.elvavo.results.filters.FilterLayoutUtils;
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.Arrays;
import java.util.List;

import explore.search.FilterTracking;

/**
 * The quality filter screen: one checkable row a quality option (red-eye, wifi, code-share, bad
 * itineraries, hacker fares) the search offers. Filter data comes from the activity-scoped search
 * results view model.
 */
public class QualityFilterFragment extends BaseFilterFragment {

    private FlightFilterTracker trackingModel;
    private FlightSearchResultsViewModel activityViewModel;
    private LinearLayout optionsContainer;

    /**
     * The fixed order of the five options sets the row order. QualityFilterState lists the same
     * five, so adding an option means changing both lists. Null filter data gives null.
     */
    private List<CategoryFilter> getFilters() {
        FlightFilterData data = activityViewModel.getFilterData();
        return data == null ? null
                : Arrays.asList(data.getRedEye(), data.getWifi(), data.getCodeShare(), data.getBadItin(), data.getHackFares());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.elvavo_filters_optionsfragment, container, false);
        // The quality options are switched one by one: no all/none buttons.
        view.findViewById(R.id.buttonsContainer).setVisibility(View.GONE);
        // optionsContainer stays null until this point, which is why onFilterDataChanged checks it
        // before redrawing.
        optionsContainer = view.findViewById(R.id.optionsContainer);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        trackingModel = FragmentModels.getFragmentViewModel(this, FlightFilterTracker.class);
        activityViewModel = ActivityViewModelProvider.getActivityViewModel(this, FlightSearchResultsViewModel.class);
        // The rows are drawn only after super.onViewCreated, once the view and both models are in
        // place.
        super.onViewCreated(view, savedInstanceState);
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracking.FilterType.QUALITY);
        Bundle args = getArguments();
        trackingModel.setSearchId(args == null ? null : args.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    private void updateUi() {
        // Removing all rows first makes each call rebuild the list rather than add a second set.
        // With no filter data the container is left empty.
        optionsContainer.removeAllViews();
        List<CategoryFilter> filters = getFilters();
        if (filters == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (CategoryFilter filter : filters) {
            // An option the search does not offer gets no row.
            if (!CategoryFilter.isEnabled(filter)) {
                continue;
            }
            View row = inflater.inflate(R.layout.elvavo_filters_optionsitem, optionsContainer, false);
            FilterLayoutUtils.adjustHorizontalPadding(row);
            ((TextView) row.findViewById(R.id.label)).setText(filter.getLabel());
            Integer price = filter.getPrice();
            ((TextView) row.findViewById(R.id.price)).setText(price == null ? null : activityViewModel.formatPrice(price));
            CheckBox checkBox = row.findViewById(R.id.checkbox);
            checkBox.setChecked(filter.isSelected());
            // The checkbox and the option are toggled separately and both start from isSelected,
            // so after a tap the box shows the option's new state. For example, a selected wifi
            // option becomes unselected and its box unchecked.
            row.setOnClickListener(v -> {
                checkBox.toggle();
                filter.toggle();
                onFilterStateChanged();
            });
            optionsContainer.addView(row);
        }
    }

    private void onFilterStateChanged() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            filterData.setLastChangeSource(FilterSource.USER);
        }
        activityViewModel.onFilterStateChanged();
    }

    @Override
    protected boolean isShowResetOption() {
        // Built per call, so the reset option follows the options as they are now. requireContext
        // throws when the fragment is detached.
        return new QualityFilterState(activityViewModel, requireContext()).isActive();
    }

    @Override
    protected void resetFilter() {
        FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            // updateUi rebuilds every row, so each checkbox reads the reset selection before the
            // change is marked, tracked and handed on. Without filter data the reset and its
            // tracking are skipped.
            filterData.resetQuality();
            updateUi();
            filterData.setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            activityViewModel.onFilterStateChanged();
        }
    }

    @Override
    public String getTrackingLabel() {
        return "Quality";
    }

    @Override
    public void onFilterDataChanged() {
        // Before onCreateView there is no container to fill, so a data change at that point is
        // ignored. onViewCreated draws the rows later.
        if (optionsContainer != null) {
            updateUi();
        }
    }
}
