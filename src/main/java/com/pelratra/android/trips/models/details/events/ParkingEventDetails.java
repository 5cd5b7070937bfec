package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * A parking booking at one place, from drop-off of the car to its pick-up. Timestamps are timezone-independent (wall-clock time at the place, written as
 * UTC).
 */
public class ParkingEventDetails extends EventDetails {

    @SerializedName("place")
    private Place place;

    @SerializedName("pickupTimestamp")
    private long pickupTimestamp;

    @SerializedName("dropoffTimestamp")
    private long dropoffTimestamp;

    @SerializedName("pickupTimeZoneId")
    private String pickupTimeZoneId;

    @SerializedName("dropoffTimeZoneId")
    private String dropoffTimeZoneId;

    /** The parking's name, shown as the card's title over its address. */
    @SerializedName("header")
    private String header;

    public ParkingEventDetails() {
        super();
    }

    protected ParkingEventDetails(Parcel in) {
        super(in);
        readFields(in);
    }

    protected ParkingEventDetails(Parcel in, EventType type) {
        super(in, type);
        readFields(in);
    }

    private void readFields(Parcel in) {
        place = ParcelUtils.readParcelable(in, Place.CREATOR);
        pickupTimestamp = in.readLong();
        dropoffTimestamp = in.readLong();
        header = in.readString();
        pickupTimeZoneId = in.readString();
        dropoffTimeZoneId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, place, flags);
        dest.writeLong(pickupTimestamp);
        dest.writeLong(dropoffTimestamp);
        dest.writeString(header);
        dest.writeString(pickupTimeZoneId);
        dest.writeString(dropoffTimeZoneId);
    }

    public static final Creator<ParkingEventDetails> CREATOR = new Creator<ParkingEventDetails>() {
        @Override
        public ParkingEventDetails createFromParcel(Parcel in) {
            return new ParkingEventDetails(in);
        }

        @Override
        public ParkingEventDetails[] newArray(int size) {
            return new ParkingEventDetails[size];
        }
    };

    public String getHeader() {
        return header;
    }

    public Place getPlace() {
        return place;
    }

    public long getPickupTimestamp() {
        return pickupTimestamp;
    }

    public long getDropoffTimestamp() {
        return dropoffTimestamp;
    }

    /** The zone of the pick-up time; null or empty when the service gives none. */
    public String getPickupTimeZoneId() {
        return pickupTimeZoneId;
    }

    /** The zone of the drop-off time; null or empty when the service gives none. */
    public String getDropoffTimeZoneId() {
        return dropoffTimeZoneId;
    }

    /** Named after the city of the event's (first) place; null when it has none. */
    @Override
    public String getSuggestedTripName() {
        return place != null ? place.getSuggestedTripPlaceName() : null;
    }

    @Nullable
    @Override
    public Place getOriginPlace() {
        return place;
    }

    /** One title for the whole event, whatever leg and segment are asked for. */
    @Override
    public String getTitle(int legNum, int segNum) {
        return place != null ? place.getName() : "";
    }

    @Override
    public String getStartTimeZoneId() {
        return place != null ? place.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public String getEndTimeZoneId() {
        return place != null ? place.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public LocalDateTime getStartTime() {
        return LocalDateTime.ofEpochSecond(pickupTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime getEndTime() {
        return LocalDateTime.ofEpochSecond(dropoffTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
