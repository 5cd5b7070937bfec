/*
 * Answers visibility and activity questions about the duration filter from the current flight
 * filter data, for both the fragment and its summary subtitle.
 */
package com.pelratra.android.elvavo.results.filters.flight.duration;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.List;

public class DurationFilterState extends BaseFlightFilterState {

    public DurationFilterState(FlightSearchResultsViewModel viewModel, Context context) {
        super(viewModel, context);
    }

    @Override
    public String getSelectedCountText() {
        // Yields the custom-subtitle string only while some range is active, otherwise null.
        return isActive() ? appContext.getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

    @Override
    public boolean isActive() {
        FlightFilterData filterData = getFilterData();
        // Active when either the layover list or the leg-length list has an active range. False
        // while no filter data exists.
        return filterData != null && (RangeFilter.isAnyActive(filterData.getLayover())
                || RangeFilter.isAnyActive(filterData.getLegLength()));
    }

    public boolean isLayoverVisible(int legIndex) {
        FlightFilterData filterData = getFilterData();
        List<RangeFilter> layovers = filterData == null ? null : filterData.getLayover();
        // False for a leg index past the end of the list or for a null entry, so callers may pass
        // any request leg index.
        return layovers != null && layovers.size() > legIndex && layovers.get(legIndex) != null && layovers.get(legIndex).isEnabled();
    }

    public boolean isLegVisible(int legIndex) {
        FlightFilterData filterData = getFilterData();
        List<RangeFilter> legLengths = filterData == null ? null : filterData.getLegLength();
        return legLengths != null && legLengths.size() > legIndex && legLengths.get(legIndex) != null && legLengths.get(legIndex).isEnabled();
    }

    @Override
    public boolean isVisible() {
        FlightFilterData filterData = getFilterData();
        // Visible when any range in either list is enabled, whether or not it is active.
        return filterData != null && (RangeFilter.isAnyEnabled(filterData.getLayover())
                || RangeFilter.isAnyEnabled(filterData.getLegLength()));
    }
}
