/*
 * Summarizes the quality filter for the results screen from the same five options the quality
 * screen shows, reading the filter data anew on each call. It is visible when any of the five is
 * enabled, active when any is active, and its text counts the active ones.
 */
package com.pelratra.android.elvavo.results.filters.flight.quality;

import android.content.Context;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.Arrays;
import java.util.List;

/**
 * The quality filter (red-eye, wifi, code-share, bad itineraries, hacker fares) as the results
 * screen summarizes it.
 */
public class QualityFilterState extends BaseFlightFilterState {

    public QualityFilterState(FlightSearchResultsViewModel viewModel, Context appContext) {
        super(viewModel, appContext);
    }

    private List<CategoryFilter> getFilters() {
        FlightFilterData data = getFilterData();
        return data == null ? null
                : Arrays.asList(data.getRedEye(), data.getWifi(), data.getCodeShare(), data.getBadItin(), data.getHackFares());
    }

    @Override
    public boolean isVisible() {
        List<CategoryFilter> filters = getFilters();
        if (filters != null) {
            // A single enabled option is enough to show the filter. Null filter data gives false.
            for (CategoryFilter filter : filters) {
                if (CategoryFilter.isEnabled(filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isActive() {
        return getActiveCount() > 0;
    }

    private int getActiveCount() {
        int count = 0;
        List<CategoryFilter> filters = getFilters();
        if (filters != null) {
            for (CategoryFilter filter : filters) {
                // Options are counted with CategoryFilter.isActive, not isSelected. With red-eye
                // and wifi active and the rest not, the count is 2.
                if (CategoryFilter.isActive(filter)) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public String getSelectedCountText() {
        // With that count of 2, the FILTERS_SELECTED_COUNT string is formatted with 2. When none
        // is active the result is null. The options are walked twice, once inside isActive and
        // once for the count.
        return isActive() ? appContext.getString(AppResources.StringResources.FILTERS_SELECTED_COUNT, getActiveCount()) : null;
    }
}
