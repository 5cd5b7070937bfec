/*
 * Holds one cruise that Gson parses from the trips service and that travels between components as
 * a Parcel, after the shared EventDetails fields. The ports are plain strings with their time zone
 * ids stored beside them. The start and end zones come from those ids, with UTC used when an id is
 * missing or empty, and the two millisecond timestamps become wall-clock start and end times.
 * Setters can change the port names, the cruise line and the ship name; the zones and timestamps
 * come only from JSON or a parcel.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * A cruise from one port to another: the ports by name, each with its time zone (as the edit form
 * and the timeline read them). Timestamps are timezone-independent (wall-clock time at the place,
 * written as UTC).
 */
public class CruiseEventDetails extends EventDetails {

    @SerializedName("departurePort")
    private String departurePort;

    @SerializedName("arrivalPort")
    private String arrivalPort;

    @SerializedName("departureTimeZoneId")
    private String departureTimeZoneId;

    @SerializedName("arrivalTimeZoneId")
    private String arrivalTimeZoneId;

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

    /**
     * Used by CREATOR; the superclass reads the event type before the shared fields.
     */
    protected CruiseEventDetails(Parcel in) {
        super(in);
        readFields(in);
    }

    /**
     * For a caller that has already read the type; the shared fields follow straight after it in
     * the parcel.
     */
    protected CruiseEventDetails(Parcel in, EventType type) {
        super(in, type);
        readFields(in);
    }

    /**
     * Same order as writeToParcel; a change to one must be made to the other, or every later field
     * is misread.
     */
    private void readFields(Parcel in) {
        departurePort = in.readString();
        arrivalPort = in.readString();
        departureTimeZoneId = in.readString();
        arrivalTimeZoneId = in.readString();
        departureTimestamp = in.readLong();
        arrivalTimestamp = in.readLong();
        cruiseLine = in.readString();
        shipName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(departurePort);
        dest.writeString(arrivalPort);
        dest.writeString(departureTimeZoneId);
        dest.writeString(arrivalTimeZoneId);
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

    public String getDeparturePort() {
        return departurePort;
    }

    public void setDeparturePort(String departurePort) {
        this.departurePort = departurePort;
    }

    public String getArrivalPort() {
        return arrivalPort;
    }

    public void setArrivalPort(String arrivalPort) {
        this.arrivalPort = arrivalPort;
    }

    public String getDepartureTimeZoneId() {
        return departureTimeZoneId;
    }

    public String getArrivalTimeZoneId() {
        return arrivalTimeZoneId;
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

    public void setCruiseLine(String cruiseLine) {
        this.cruiseLine = cruiseLine;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    /** Named after the departure port; null when it has none. */
    @Override
    public String getSuggestedTripName() {
        // Returned as stored, so an empty port name gives an empty trip name.
        return departurePort;
    }

    /** The ports are names only: no place. */
    @Nullable
    @Override
    public Place getOriginPlace() {
        // Callers that need a place get null for every cruise, even when both port names are set.
        return null;
    }

    /** One title for the whole event, whatever leg and segment are asked for. */
    @Override
    public String getTitle(int legNum, int segNum) {
        // Cruise line first, then the departure port, then an empty string; the ship name is never
        // used for the title.
        return cruiseLine != null ? cruiseLine : (departurePort != null ? departurePort : "");
    }

    @Override
    public String getStartTimeZoneId() {
        // TextUtils.isEmpty covers both null and "", and either gives "UTC", so unlike the
        // place-based events this never returns null.
        return TextUtils.isEmpty(departureTimeZoneId) ? "UTC" : departureTimeZoneId;
    }

    @Override
    public String getEndTimeZoneId() {
        return TextUtils.isEmpty(arrivalTimeZoneId) ? "UTC" : arrivalTimeZoneId;
    }

    @Override
    public LocalDateTime getStartTime() {
        // Division by 1000 truncates toward zero, so -1500 ms becomes second -1. Reading the
        // seconds at the UTC offset gives back the stored wall-clock time.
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
