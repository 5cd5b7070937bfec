/*
 * Immutable preview of one trip event, optionally carrying flight status data, that can be sent
 * through a Parcel and compared by value. The seven-argument constructor fills every field, and
 * the three-argument one sets fixed defaults for the flight fields. equals and hashCode cover the
 * same seven fields, so equal previews produce equal hashes.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class TripEventPreviewItem implements Parcelable {

    private final String title;
    private final long eventTimestamp;
    private final String flightStatus;
    private final int flightStatusColor;
    private final int eventId, legNum, segNum;

    public TripEventPreviewItem(String title, long eventTimestamp, String flightStatus, int flightStatusColor, int eventId, int legNum, int segNum) {
        this.title = title;
        this.eventTimestamp = eventTimestamp;
        this.flightStatus = flightStatus;
        this.flightStatusColor = flightStatusColor;
        this.eventId = eventId;
        this.legNum = legNum;
        this.segNum = segNum;
    }

    /**
     * Non-flight event: flightStatus is null, color 0 and legNum and segNum -1. These defaults
     * take part in equals, so two such previews with the same title, timestamp and event id are
     * equal.
     */
    public TripEventPreviewItem(String title, long eventTimestamp, int eventId) {
        this.title = title;
        this.eventTimestamp = eventTimestamp;
        this.flightStatus = null;
        this.flightStatusColor = 0;
        this.eventId = eventId;
        this.legNum = -1;
        this.segNum = -1;
    }

    /**
     * Must read in the order writeToParcel writes: title, timestamp, status, color, eventId,
     * legNum, segNum. A mismatch between the two methods puts values into the wrong fields.
     */
    private TripEventPreviewItem(Parcel parcel) {
        title = parcel.readString();
        eventTimestamp = parcel.readLong();
        flightStatus = parcel.readString();
        flightStatusColor = parcel.readInt();
        eventId = parcel.readInt();
        legNum = parcel.readInt();
        segNum = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all seven fields, with the primitives boxed into ObjectUtils.eq; because the check
     * uses instanceof, a subclass instance can compare equal to this one.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof TripEventPreviewItem) {
            TripEventPreviewItem otherEvent = (TripEventPreviewItem) o;
            return ObjectUtils.eq(title, otherEvent.getTitle()) &&
                    ObjectUtils.eq(eventTimestamp, otherEvent.getEventTimestamp()) &&
                    ObjectUtils.eq(flightStatus, otherEvent.getFlightStatus()) &&
                    ObjectUtils.eq(flightStatusColor, otherEvent.getFlightStatusColor()) &&
                    ObjectUtils.eq(eventId, otherEvent.getEventId()) &&
                    ObjectUtils.eq(legNum, otherEvent.getLegNum()) &&
                    ObjectUtils.eq(segNum, otherEvent.getSegNum());
        }
        return false;
    }

    public int getLegNum() {
        return legNum;
    }

    public int getSegNum() {
        return segNum;
    }

    public static final Creator<TripEventPreviewItem> CREATOR = new Creator<TripEventPreviewItem>() {
        @Override
        public TripEventPreviewItem createFromParcel(Parcel parcel) {
            return new TripEventPreviewItem(parcel);
        }

        @Override
        public TripEventPreviewItem[] newArray(int i) {
            return new TripEventPreviewItem[i];
        }
    };

    public int getEventId() {
        return eventId;
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public int getFlightStatusColor() {
        return flightStatusColor;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with 31 and folds in each field through HashUtils.updateHash, in the same
        // order as equals. A field added to equals must also be added here so that equal objects
        // keep equal hashes.
        int result = 31;
        result = HashUtils.updateHash(result, title);
        result = HashUtils.updateHash(result, eventTimestamp);
        result = HashUtils.updateHash(result, flightStatus);
        result = HashUtils.updateHash(result, flightStatusColor);
        result = HashUtils.updateHash(result, eventId);
        result = HashUtils.updateHash(result, legNum);
        result = HashUtils.updateHash(result, segNum);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(eventTimestamp);
        dest.writeString(flightStatus);
        dest.writeInt(flightStatusColor);
        dest.writeInt(eventId);
        dest.writeInt(legNum);
        dest.writeInt(segNum);
    }

}
