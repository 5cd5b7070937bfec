/*
 * Freezes the stops filter state at construction: the number of active overall stop options, the
 * number of active per-leg options, and whether the nonstop option is selected. The getters only
 * read these fields, so later changes to the lists are not seen.
 */
package com.pelratra.android.elvavo.results.filters.flight.stops;

import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.results.filters.FilterCounter;

import java.util.List;

public class StopsFilterSnapshot {

    private final boolean isNonstopsOnlySelected;

    private final int activeRangedStopsCount;

    private final int activeRangedStopsByLegCount;

    public StopsFilterSnapshot(List<OptionFilter> rangedStops, List<List<OptionFilter>> rangedStopsByLeg) {
        this.activeRangedStopsCount = new RangedStopsCounter(rangedStops).getActiveCount();
        this.activeRangedStopsByLegCount = new FilterCounter(rangedStopsByLeg).getActiveCount();
        this.isNonstopsOnlySelected = getIsNonstopsOnlySelected(rangedStops);
    }

    /**
     * Returns the selected state of the first option matching NONSTOP, and false for a null list
     * or a list without such an option. For example, with ANY unselected and NONSTOP selected, it
     * returns true.
     */
    private boolean getIsNonstopsOnlySelected(List<OptionFilter> rangedStops) {
        if (rangedStops != null) {
            for (OptionFilter rangedStop : rangedStops) {
                if (StopsFilterType.matchesFilter(StopsFilterType.NONSTOP, rangedStop)) {
                    return rangedStop.isSelected();
                }
            }
        }
        return false;
    }

    public boolean isNonstopsOnlySelected() {
        return isNonstopsOnlySelected;
    }

    public boolean isRangedStopsActive() {
        return activeRangedStopsCount > 0;
    }

    public boolean isRangedStopsByLegActive() {
        return activeRangedStopsByLegCount > 0;
    }

}
