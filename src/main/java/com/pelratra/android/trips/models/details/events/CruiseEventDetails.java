package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * A cruise from one port to another. Timestamps are timezone-independent (wall-clock time at the place, written as
 * UTC).
 */
public class CruiseEventDetails extends EventDetails {

    @SerializedName("departurePort")
    private Place departurePort;

    @SerializedName("arrivalPort")
    private Place arrivalPort;

    @SerializedName("departureTimestamp")
    private long departureTimestamp;

    @SerializedName("arrivalTimestamp")
    private long arrivalTimestamp;

    @SerializedName("cruiseLine")
    private String cruiseLine;

    @SerializedName("shipName")
    private String shipName;

    public CruiseEventDetails() {
        super();
    }

    protected CruiseEventDetails(Parcel in) {
        super(in);
        readFields(in);
    }

    protected CruiseEventDetails(Parcel in, EventType type) {
        super(in, type);
        readFields(in);
    }

    private void readFields(Parcel in) {
        departurePort = ParcelUtils.readParcelable(in, Place.CREATOR);
        arrivalPort = ParcelUtils.readParcelable(in, Place.CREATOR);
        departureTimestamp = in.readLong();
        arrivalTimestamp = in.readLong();
        cruiseLine = in.readString();
        shipName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, departurePort, flags);
        ParcelUtils.writeParcelable(dest, arrivalPort, flags);
        dest.writeLong(departureTimestamp);
        dest.writeLong(arrivalTimestamp);
        dest.writeString(cruiseLine);
        dest.writeString(shipName);
    }

    public static final Creator<CruiseEventDetails> CREATOR = new Creator<CruiseEventDetails>() {
        @Override
        public CruiseEventDetails createFromParcel(Parcel in) {
            return new CruiseEventDetails(in);
        }

        @Override
        public CruiseEventDetails[] newArray(int size) {
            return new CruiseEventDetails[size];
        }
    };

    public Place getDeparturePort() {
        return departurePort;
    }

    public Place getArrivalPort() {
        return arrivalPort;
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    public long getArrivalTimestamp() {
        return arrivalTimestamp;
    }

    public String getCruiseLine() {
        return cruiseLine;
    }

    public String getShipName() {
        return shipName;
    }

    /** Named after the city of the event's (first) place; null when it has none. */
    @Override
    public String getSuggestedTripName() {
        return departurePort != null ? departurePort.getSuggestedTripPlaceName() : null;
    }

    @Nullable
    @Override
    public Place getOriginPlace() {
        return departurePort;
    }

    /** One title for the whole event, whatever leg and segment are asked for. */
    @Override
    public String getTitle(int legNum, int segNum) {
        return cruiseLine != null ? cruiseLine : (departurePort != null ? departurePort.getName() : "");
    }

    @Override
    public String getStartTimeZoneId() {
        return departurePort != null ? departurePort.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public String getEndTimeZoneId() {
        return arrivalPort != null ? arrivalPort.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public LocalDateTime getStartTime() {
        return LocalDateTime.ofEpochSecond(departureTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime getEndTime() {
        return LocalDateTime.ofEpochSecond(arrivalTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
