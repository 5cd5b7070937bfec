package com.pelratra.android.trips.details.items.timeline;

import androidx.annotation.Nullable;

import com.pelratra.android.trips.details.TripDetailsAdapterStickyHeader;

/**
 * A timeline entry that sits under a day's sticky header. The day builder sets the header of
 * every such entry of the day, over any header the entry was created with.
 */
public abstract class StickyHeaderTimelineItem implements TimelineItem {

    @Nullable
    private TripDetailsAdapterStickyHeader stickyHeader;

    protected StickyHeaderTimelineItem() {
        this(null);
    }

    protected StickyHeaderTimelineItem(@Nullable TripDetailsAdapterStickyHeader stickyHeader) {
        this.stickyHeader = stickyHeader;
    }

    @Nullable
    @Override
    public TripDetailsAdapterStickyHeader getStickyHeader() {
        return stickyHeader;
    }

    public void setStickyHeader(@Nullable TripDetailsAdapterStickyHeader stickyHeader) {
        this.stickyHeader = stickyHeader;
    }
}
