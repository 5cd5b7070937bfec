/*
 * Feeds the times filter layout one leg's arrival range and a title built from the leg's
 * destination code. The arrivals list drives both the slider and its visibility.
 */
package com.pelratra.android.elvavo.results.filters.flight.times;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.DateRangeFilter;

/**
 * One leg's slider for the landing (arrival) times at the leg's destination.
 */
public class TimesFilterLandingLayout extends TimesFilterLayout {
    public TimesFilterLandingLayout(Context context) {
        super(context);
    }

    @Override
    protected DateRangeFilter getFilter() {
        // legIndex picks this leg's entry, so the arrivals list must hold an entry at that index.
        return callbacks.getArrivals().get(legIndex);
    }

    @Override
    protected String getTitleAirportCode() {
        String code = callbacks.getRequest().getLegs().get(legIndex).getDestination().getDestinationCode();
        return callbacks.getCityCodeIfStation(code, false);
    }

    @Override
    protected int getTitleId() {
        return R.string.FLIGHTSEARCH_FILTER_LANDING_AT_TITLE;
    }

    @Override
    protected boolean isFilterVisible() {
        return TimesFilterState.isVisible(callbacks.getArrivals(), legIndex);
    }
}
