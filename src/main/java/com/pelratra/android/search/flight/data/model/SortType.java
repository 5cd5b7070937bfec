/*
 * Lists the five ways flight results can be sorted. Each constant carries request keys for sorting
 * whole trips and single legs, analytics labels, a subtitle string resource and a display
 * position. Two numbers exist side by side: getIndex returns the declaration ordinal, while
 * getSortIndex returns the explicit position passed to each constant.
 */
package com.pelratra.android.search.flight.data.model;

import com.pelratra.android.search.common.SearchCommonResources;

/**
 * Do not change the order of this enum: {@link #getIndex()} is based on the ordinal.
 */
public enum SortType {

    /**
     * A null leg key, as for CHEAPEST and RECOMMENDED, makes canSortByLeg return false.
     */
    CHEAPEST("price", null, "price-cheapest", "price", "asc", SearchCommonResources.CarLocationStrings.filters_sort_subtitle_cheapest, 1),
    SHORTEST("duration", "duration", "duration-shortest", "duration", "asc", SearchCommonResources.CarLocationStrings.filters_sort_subtitle_duration, 2),
    /**
     * EARLIEST_DEPARTURE has ordinal 2 but sortIndex 4, and RECOMMENDED has ordinal 4 but
     * sortIndex 0, so the two indices cannot stand in for each other.
     */
    EARLIEST_DEPARTURE("depart", "depart", "departure-earliest", "origintakeoff", "asc", SearchCommonResources.CarLocationStrings.filters_sort_subtitle_leave_earliest, 4),
    LESS_CO2("co2", "co2", "less-co2", "less-co2", "asc", SearchCommonResources.CarLocationStrings.filters_sort_subtitle_less_co2, 3),
    RECOMMENDED("bestValue", null, "recommended-best", "recommended", null, SearchCommonResources.CarLocationStrings.filters_sort_subtitle_recommended, 0),;

    private final String tripSortMapKey;
    private final String legSortMapKey;
    private final String trackingLabel;
    private final String lannenexEventObject;
    private final String lannenexEventValue;
    private final int sortName;
    /**
     * isVisible reads this field. Each constant declared here passes a value from 0 to 4, so all
     * five report visible.
     */
    int sortIndex;

    SortType(String tripSortMapKey, String legSortMapKey, String trackingLabel,
            String lannenexEventObject, String lannenexEventValue, int sortName, int sortIndex) {
        this.tripSortMapKey = tripSortMapKey;
        this.legSortMapKey = legSortMapKey;
        this.trackingLabel = trackingLabel;
        this.lannenexEventObject = lannenexEventObject;
        this.lannenexEventValue = lannenexEventValue;
        this.sortName = sortName;
        this.sortIndex = sortIndex;
    }

    public boolean canSortByLeg() {
        return legSortMapKey != null;
    }

    public int getIndex() {
        return ordinal();
    }

    public String getLegSortMapKey() {
        return legSortMapKey;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getSortName() {
        return sortName;
    }

    public String getTrackingLabel() {
        return trackingLabel;
    }

    public String getTripSortMapKey() {
        return tripSortMapKey;
    }

    public String getLannenexEventObject() {
        return lannenexEventObject;
    }

    public String getLannenexEventValue() {
        return lannenexEventValue;
    }

    public boolean isVisible() {
        return sortIndex >= 0;
    }
}
