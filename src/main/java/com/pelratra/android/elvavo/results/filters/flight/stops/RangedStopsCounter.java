package com.pelratra.android.elvavo.results.filters.flight.stops;

import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.FilterCounter;

import java.util.List;

/**
 * The counts of the overall (all legs at once) stops options.
 */
public class RangedStopsCounter extends FilterCounter {

    public RangedStopsCounter(List<OptionFilter> rangedStops) {
        super(rangedStops, true);
    }
}
