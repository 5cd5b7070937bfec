package com.pelratra.android.elvavo.results.filters.flight.airlines;

import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.elvavo.model.flight.AirlineOptionFilter;
import com.pelratra.android.elvavo.results.filters.FilterCounter;

import java.util.List;

/**
 * The counts of the airline and alliance options, with the multiple-airlines choice counted as one
 * more option when it is there.
 */
public class AirlineCounter extends FilterCounter {

    private final int extraEnabled;
    private final int extraSelected;

    public AirlineCounter(List<AirlineOptionFilter> filters, CategoryFilter multipleAirlines) {
        super(filters, true);
        extraEnabled = CategoryFilter.isEnabled(multipleAirlines) ? 1 : 0;
        extraSelected = multipleAirlines != null && multipleAirlines.isSelected() ? 1 : 0;
    }

    @Override
    public int getEnabledCount() {
        return super.getEnabledCount() + extraEnabled;
    }

    @Override
    public int getSelectedCount() {
        return super.getSelectedCount() + extraSelected;
    }
}
