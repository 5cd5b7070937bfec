/*
 * Extends EventItem with one nullable agency name, carried by its own builder. That builder
 * inherits every EventItem setter returning CarRentalTimelineItemBuilder, so agencyName can sit
 * anywhere in the chain.
 */
package com.pelratra.android.trips.details.items.timeline;

import androidx.annotation.Nullable;

/**
 * A car rental's pick-up or drop-off card: an event card that also names the rental agency.
 */
public class CarRentalTimelineItem extends EventItem {

    @Nullable
    private final String agencyName;

    protected CarRentalTimelineItem(CarRentalTimelineItemBuilder builder) {
        super(builder);
        this.agencyName = builder.agencyName;
    }

    @Nullable
    public String getAgencyName() {
        return agencyName;
    }

    public static class CarRentalTimelineItemBuilder extends EventItem.Builder<CarRentalTimelineItemBuilder> {
        private String agencyName;

        public CarRentalTimelineItemBuilder agencyName(@Nullable String agencyName) {
            this.agencyName = agencyName;
            return getThis();
        }

        /**
         * Overriding build is what keeps the agency name; the inherited build would make a plain
         * EventItem.
         */
        @Override
        public CarRentalTimelineItem build() {
            return new CarRentalTimelineItem(this);
        }
    }
}
