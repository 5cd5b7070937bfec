/*
 * Feeds the times filter layout one leg's departure range and a title built from the leg's origin
 * code. The departures list drives both the slider and its visibility.
 */
package com.pelratra.android.elvavo.results.filters.flight.times;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.DateRangeFilter;

/**
 * One leg's slider for the takeoff (departure) times from the leg's origin.
 */
public class TimesFilterTakeoffLayout extends TimesFilterLayout {
    public TimesFilterTakeoffLayout(Context context) {
        super(context);
    }

    @Override
    protected DateRangeFilter getFilter() {
        // legIndex picks this leg's entry, so the departures list must hold an entry at that
        // index.
        return callbacks.getDepartures().get(legIndex);
    }

    @Override
    protected String getTitleAirportCode() {
        String code = callbacks.getRequest().getLegs().get(legIndex).getOrigin().getDestinationCode();
        return callbacks.getCityCodeIfStation(code, false);
    }

    @Override
    protected int getTitleId() {
        return R.string.FLIGHTSEARCH_FILTER_TAKE_OFF_TITLE;
    }

    @Override
    protected boolean isFilterVisible() {
        return TimesFilterState.isVisible(callbacks.getDepartures(), legIndex);
    }
}
