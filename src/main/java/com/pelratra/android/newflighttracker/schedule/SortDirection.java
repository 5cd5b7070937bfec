/*
 * Gives each sort direction its arrow drawable and a way to apply that direction to a comparator;
 * toggle flips between the two directions.
 */
package com.pelratra.android.newflighttracker.schedule;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.ComparatorUtils;

import java.util.Comparator;

public enum SortDirection {
    ASCENDING(AppResources.DrawableResources.trips_drop_down_icon) {
        @Override
        public <T> Comparator<T> applyTo(Comparator<T> comparator) {
            // Ascending keeps the comparator's natural order unchanged.
            return comparator;
        }
    },

    DESCENDING(AppResources.DrawableResources.trips_drop_up_icon) {
        @Override
        public <T> Comparator<T> applyTo(Comparator<T> comparator) {
            // Descending reverses the given comparator through ComparatorUtils.
            return ComparatorUtils.reversed(comparator);
        }
    };

    /**
     * Arrow icon the sort header shows for this direction.
     */
    public final int drawableId;

    SortDirection(int drawableId) {
        this.drawableId = drawableId;
    }

    public abstract <T> Comparator<T> applyTo(Comparator<T> comparator);

    public SortDirection toggle() {
        // Flips between the two directions, so sorting the same column twice reverses its order.
        return this == ASCENDING ? DESCENDING : ASCENDING;
    }
}
