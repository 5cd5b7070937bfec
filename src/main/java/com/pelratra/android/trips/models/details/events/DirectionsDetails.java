/*
 * Holds a route from a start place to an end place with a single start timestamp, parsed by Gson
 * or carried as a Parcel after the fields its TransportationDetails superclass writes. The start
 * place supplies the trip name, the title and the start zone, and the end place supplies the end
 * zone. Both the start and the end time come from the one timestamp, so the event has no length.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * Directions from one place to another. Timestamps are timezone-independent (wall-clock time at the place, written as
 * UTC).
 */
public class DirectionsDetails extends TransportationDetails {

    @SerializedName("startPlace")
    private Place startPlace;

    @SerializedName("endPlace")
    private Place endPlace;

    @SerializedName("startTimestamp")
    private long startTimestamp;

    public DirectionsDetails() {
        super();
    }

    protected DirectionsDetails(Parcel in) {
        super(in);
        readFields(in);
    }

    protected DirectionsDetails(Parcel in, EventType type) {
        super(in, type);
        readFields(in);
    }

    /**
     * Mirrors the order in which writeToParcel writes the two places and the timestamp.
     */
    private void readFields(Parcel in) {
        startPlace = ParcelUtils.readParcelable(in, Place.CREATOR);
        endPlace = ParcelUtils.readParcelable(in, Place.CREATOR);
        startTimestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, startPlace, flags);
        ParcelUtils.writeParcelable(dest, endPlace, flags);
        dest.writeLong(startTimestamp);
    }

    public static final Creator<DirectionsDetails> CREATOR = new Creator<DirectionsDetails>() {
        @Override
        public DirectionsDetails createFromParcel(Parcel in) {
            return new DirectionsDetails(in);
        }

        @Override
        public DirectionsDetails[] newArray(int size) {
            return new DirectionsDetails[size];
        }
    };

    public Place getStartPlace() {
        return startPlace;
    }

    public Place getEndPlace() {
        return endPlace;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    /** Named after the city of the event's (first) place; null when it has none. */
    @Override
    public String getSuggestedTripName() {
        return startPlace != null ? startPlace.getSuggestedTripPlaceName() : null;
    }

    @Nullable
    @Override
    public Place getOriginPlace() {
        return startPlace;
    }

    /** One title for the whole event, whatever leg and segment are asked for. */
    @Override
    public String getTitle(int legNum, int segNum) {
        // Uses only the start place's name; without a start place it is an empty string, never
        // null.
        return startPlace != null ? startPlace.getName() : "";
    }

    @Override
    public String getStartTimeZoneId() {
        return startPlace != null ? startPlace.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public String getEndTimeZoneId() {
        // Taken from the end place even though the end time equals the start time, so the same
        // wall-clock moment can be paired with two different zones.
        return endPlace != null ? endPlace.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public LocalDateTime getStartTime() {
        return LocalDateTime.ofEpochSecond(startTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime getEndTime() {
        // Uses startTimestamp as well, since there is no end timestamp; an end that differs from
        // the start cannot be represented.
        return LocalDateTime.ofEpochSecond(startTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
