/*
 * Decides whether the times filter is shown, whether each leg's departure or arrival slider is
 * shown, and whether the filter currently narrows results. It reads the filter data through
 * BaseFlightFilterState, and the fragment creates a fresh instance each time it needs an answer.
 */
package com.pelratra.android.elvavo.results.filters.flight.times;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.List;

public class TimesFilterState extends BaseFlightFilterState {
    /**
     * A leg's slider shows only if the list exists, has an entry at legIndex, and that entry is
     * non-null and enabled. For example, a list of size 2 with legIndex 2 gives false.
     */
    public static boolean isVisible(List<DateRangeFilter> dates, int legIndex) {
        return dates != null && dates.size() > legIndex && dates.get(legIndex) != null && dates.get(legIndex).isEnabled();
    }

    public TimesFilterState(FlightSearchResultsViewModel activityViewModel, Context context) {
        super(activityViewModel, context);
    }

    @Override
    public boolean isVisible() {
        FlightFilterData data = getFilterData();
        // The filter is visible when any leg's departure or arrival filter is enabled; null filter
        // data hides it.
        return data != null && (RangeFilter.isAnyEnabled(data.getDepartures()) || RangeFilter.isAnyEnabled(data.getArrivals()));
    }

    @Override
    public boolean isActive() {
        FlightFilterData data = getFilterData();
        return data != null && (RangeFilter.isAnyActive(data.getDepartures()) || RangeFilter.isAnyActive(data.getArrivals()));
    }

    @Override
    public String getSelectedCountText() {
        // Returns the generic custom subtitle when the filter is active, not a count, and null
        // otherwise.
        if (isActive()) {
            return this.appContext.getString(R.string.FILTERS_SUBTITLE_CUSTOM);
        }
        return null;
    }

    public boolean isDepartureVisible(int legIndex) {
        FlightFilterData flightFilterData = getFilterData();
        return flightFilterData != null && isVisible(flightFilterData.getDepartures(), legIndex);
    }

    public boolean isArrivalVisible(int legIndex) {
        FlightFilterData flightFilterData = getFilterData();
        return flightFilterData != null && isVisible(flightFilterData.getArrivals(), legIndex);
    }
}
