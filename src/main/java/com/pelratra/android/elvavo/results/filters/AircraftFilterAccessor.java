/*
 * Holds an immutable snapshot of an aircraft filter: a list of counts, an enabled flag and a
 * selected minimum and maximum. Instances compare and hash by all four values, so two snapshots
 * built from the same inputs are interchangeable.
 */
package com.pelratra.android.elvavo.results.filters;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

import java.util.List;

public class AircraftFilterAccessor {

    /**
     * Stored by reference as passed, so later changes to the caller's list show through here and
     * change equals and hashCode.
     */
    private final List<Integer> filterCounts;
    private final int selectedMinimum;
    private final int selectedMaximum;
    private final boolean filterEnabled;

    /**
     * Parameter order differs from field order: the enabled flag comes before the minimum and
     * maximum.
     */
    public AircraftFilterAccessor(List<Integer> filterCounts, boolean filterEnabled, int selectedMinimum, int selectedMaximum) {
        this.filterCounts = filterCounts;
        this.filterEnabled = filterEnabled;
        this.selectedMinimum = selectedMinimum;
        this.selectedMaximum = selectedMaximum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing exact classes means a subclass instance never equals a base instance, even
        // with identical values.
        if (o == null || getClass() != o.getClass())
            return false;

        AircraftFilterAccessor that = (AircraftFilterAccessor) o;

        return ObjectUtils.eq(filterCounts, that.filterCounts) &&
                ObjectUtils.eq(filterEnabled, that.filterEnabled) &&
                ObjectUtils.eq(selectedMinimum, that.selectedMinimum) &&
                ObjectUtils.eq(selectedMaximum, that.selectedMaximum);
    }

    public List<Integer> getFilterCounts() {
        return filterCounts;
    }

    public int getSelectedMaximum() {
        return selectedMaximum;
    }

    public int getSelectedMinimum() {
        return selectedMinimum;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares.
        int result = HashUtils.hashCode(filterCounts);
        result = HashUtils.updateHash(result, filterEnabled);
        result = HashUtils.updateHash(result, selectedMinimum);
        result = HashUtils.updateHash(result, selectedMaximum);
        return result;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }
}
