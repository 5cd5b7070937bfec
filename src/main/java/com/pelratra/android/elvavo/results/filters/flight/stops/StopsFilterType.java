package com.pelratra.android.elvavo.results.filters.flight.stops;

import com.pelratra.android.search.filters.model.OptionFilter;

/**
 * The ranged stops choices: an option filter of the ranged stops list carries one of these server
 * values, the highest number of stops it lets through.
 */
public enum StopsFilterType {
    NONSTOP("0"),
    ONE_STOP("1"),
    ANY("2");

    private final String serverValue;

    StopsFilterType(String serverValue) {
        this.serverValue = serverValue;
    }

    public String getServerValue() {
        return serverValue;
    }

    /**
     * The type of a ranged stops option, by its value; an option with an unknown value is ANY.
     */
    public static StopsFilterType fromFilter(OptionFilter filter) {
        for (StopsFilterType type : values()) {
            if (type.serverValue.equals(filter.getValue())) {
                return type;
            }
        }
        return ANY;
    }

    public static boolean matchesFilter(StopsFilterType type, OptionFilter filter) {
        return fromFilter(filter) == type;
    }
}
