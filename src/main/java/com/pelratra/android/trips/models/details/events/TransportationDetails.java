package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;

/**
 * A trip event that takes the traveller from one place to another on the ground: directions, a
 * taxi or limo ride, a transfer. The timeline shows them alike, from where and when they start.
 */
public abstract class TransportationDetails extends EventDetails {

    protected TransportationDetails() {
        super();
    }

    protected TransportationDetails(Parcel in) {
        super(in);
    }

    protected TransportationDetails(Parcel in, EventType type) {
        super(in, type);
    }

    public abstract Place getStartPlace();

    public abstract Place getEndPlace();

    public abstract long getStartTimestamp();
}
