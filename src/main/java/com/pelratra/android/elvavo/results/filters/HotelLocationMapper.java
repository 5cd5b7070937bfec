/*
 * Tallies flags across a nested list of option filters once, at construction, and then exposes the
 * three counts read-only.
 */
package com.pelratra.android.elvavo.results.filters;

import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.List;

/**
 * Counts how many of the given option filters are enabled, how many of the enabled ones are
 * selected, and how many are active.
 */
public class HotelLocationMapper {

    private int enabledCount = 0;
    private int activeCount = 0;
    private int enabledSelectedCount = 0;

    /**
     * A null outer list leaves all counts at zero; each inner list and each filter in it must be
     * non-null.
     */
    public HotelLocationMapper(List<List<OptionFilter>> allHotelLocationFilters) {
        if (allHotelLocationFilters != null) {
            for (List<OptionFilter> list : allHotelLocationFilters) {
                for (OptionFilter filter : list) {
                    // Selected filters count only when also enabled, while active counts
                    // regardless of enabled: an enabled selected filter plus a disabled selected
                    // active one gives enabled 1, enabledSelected 1, active 1.
                    if (filter.isEnabled()) {
                        enabledCount++;
                        if (filter.isSelected()) {
                            enabledSelectedCount++;
                        }
                    }
                    if (filter.isActive()) {
                        activeCount++;
                    }
                }
            }
        }
    }

    public int getActiveCount() {
        return activeCount;
    }

    public int getEnabledCount() {
        return enabledCount;
    }

    public int getEnabledSelectedCount() {
        return enabledSelectedCount;
    }
}
