package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pelratra.android.trips.models.details.Permissions;

/**
 * One event of a trip as an event screen shows it: the trip it belongs to, the leg and segment
 * asked for, and the user's permissions on the trip. The edit screens carry it in their intents and
 * saved state.
 */
public class TripEventDetails implements Parcelable {

    private final String tripId;
    @Nullable
    private final EventDetails eventDetails;
    private final int legNumber;
    private final int segmentNumber;
    @Nullable
    private final Permissions permissions;

    public TripEventDetails(String tripId, @Nullable EventDetails eventDetails, int legNumber, int segmentNumber, @Nullable Permissions permissions) {
        this.tripId = tripId;
        this.eventDetails = eventDetails;
        this.legNumber = legNumber;
        this.segmentNumber = segmentNumber;
        this.permissions = permissions;
    }

    /** The argument order the event details fragments use. */
    public TripEventDetails(@Nullable EventDetails eventDetails, @Nullable Permissions permissions, String tripId, int legNumber, int segmentNumber) {
        this(tripId, eventDetails, legNumber, segmentNumber, permissions);
    }

    /** The same event pointing at another leg and segment. */
    public TripEventDetails(TripEventDetails source, int legNumber, int segmentNumber) {
        this(source.tripId, source.eventDetails, legNumber, segmentNumber, source.permissions);
    }

    public String getTripId() {
        return tripId;
    }

    public EventDetails getEventDetails() {
        return eventDetails;
    }

    public int getTripEventId() {
        return eventDetails != null ? eventDetails.getTripEventId() : 0;
    }

    @Nullable
    public EventType getEventType() {
        return eventDetails != null ? eventDetails.getType() : null;
    }

    public int getLegNumber() {
        return legNumber;
    }

    public int getSegmentNumber() {
        return segmentNumber;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    /** Editors may edit the event. */
    public boolean isEditable() {
        return permissions != null && permissions.isEditor();
    }

    /** The trip has no such event (a new one has no id yet). */
    public boolean isEventEmpty() {
        return eventDetails == null || eventDetails.getTripEventId() == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tripId);
        dest.writeParcelable(eventDetails, flags);
        dest.writeInt(legNumber);
        dest.writeInt(segmentNumber);
        dest.writeParcelable(permissions, flags);
    }

    public static final Creator<TripEventDetails> CREATOR = new Creator<TripEventDetails>() {
        @Override
        public TripEventDetails createFromParcel(Parcel in) {
            String tripId = in.readString();
            EventDetails eventDetails = in.readParcelable(EventDetails.class.getClassLoader());
            int legNumber = in.readInt();
            int segmentNumber = in.readInt();
            Permissions permissions = in.readParcelable(Permissions.class.getClassLoader());
            return new TripEventDetails(tripId, eventDetails, legNumber, segmentNumber, permissions);
        }

        @Override
        public TripEventDetails[] newArray(int size) {
            return new TripEventDetails[size];
        }
    };
}
