package com.pelratra.android.elvavo.results.filters.flight;

/**
 * Counts the active flight filters of a result list.
 */
public interface FlightFilterUtils {

    int getActiveFilterCount();

    /** True when the only active filter is "nonstop only". */
    boolean isNonstopFilterTheOnlySelectedFilter();
}
