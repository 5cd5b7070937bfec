package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;

/** The wait between two travel segments of a leg; only its duration is known. */
public class TransitLayoverSegment extends TransitSegment {

    public TransitLayoverSegment() {
        super();
        layover = true;
    }

    public TransitLayoverSegment(int durationMinutes) {
        super(true, durationMinutes);
    }

    protected TransitLayoverSegment(Parcel in, boolean layover) {
        super(in, layover);
    }
}
