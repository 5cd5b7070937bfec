package com.pelratra.android.trips.details.items.timeline;

import androidx.annotation.Nullable;

import com.pelratra.android.trips.details.TripDetailsAdapterStickyHeader;

/**
 * One entry of the trip details timeline: an event, a note, a divider, a banner, ...
 */
public interface TimelineItem {

    /**
     * The day header the entry sits under; null for entries outside the days.
     *
     * @deprecated only a {@link StickyHeaderTimelineItem} carries a header; read it from there.
     */
    @Deprecated
    @Nullable
    default TripDetailsAdapterStickyHeader getStickyHeader() {
        return null;
    }
}
