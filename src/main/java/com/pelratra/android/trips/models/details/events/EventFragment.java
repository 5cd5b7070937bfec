/*
 * Holds one timeline entry as the trips service sends it in JSON, read through the Gson
 * SerializedName keys, and carries it between Android components as a Parcel. The Parcel
 * constructor reads the nine serialized fields in exactly the order writeToParcel writes them, so
 * a field that is added or moved must change in both places together. The id and the trip-day id
 * are transient: Gson skips them and the Parcel methods never write them, so a fragment rebuilt
 * from JSON or a Parcel has them only if a caller sets them again.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

/**
 * One entry of a trip day's timeline: a moment (subtype) of an event, and for transit events the
 * leg and segment it belongs to.
 */
public class EventFragment implements Parcelable {

    @SerializedName("tripEventId")
    private int tripEventId;

    @SerializedName("legnum")
    private int legnum;

    @SerializedName("segnum")
    private int segnum;

    @SerializedName("type")
    private EventType type;

    @SerializedName("subtype")
    private EventSubtype subtype;

    @SerializedName("timeZoneId")
    private String timeZoneId;

    /**
     * Filled from the JSON key "timestamp", not "fragmentTimestamp", so renaming this field keeps
     * the mapping, but changing the annotation breaks it.
     */
    @SerializedName("timestamp")
    private long fragmentTimestamp;

    @SerializedName("searchTimestamp")
    private long searchTimestamp;

    @SerializedName("savedGroupEventIds")
    private List<Integer> savedGroupEventIds;

    /** Row key of the stored fragment; 0 until stored. */
    private transient long id;

    /** Id of the stored trip day this fragment belongs to. */
    private transient String tripDayId;

    /**
     * Gson can build instances through this no-argument constructor; every field keeps its default
     * (0 or null) until JSON or a setter fills it.
     */
    public EventFragment() {
    }

    /**
     * Reads in the same order as writeToParcel. The id and tripDayId are not in the parcel, so
     * they stay 0 and null here.
     */
    protected EventFragment(Parcel in) {
        tripEventId = in.readInt();
        legnum = in.readInt();
        segnum = in.readInt();
        type = ParcelUtils.readEnum(in, EventType.class);
        subtype = ParcelUtils.readEnum(in, EventSubtype.class);
        timeZoneId = in.readString();
        fragmentTimestamp = in.readLong();
        searchTimestamp = in.readLong();
        // The id list is the last value written, so it must stay the last value read.
        savedGroupEventIds = ParcelUtils.createIntegerArrayList(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tripEventId);
        dest.writeInt(legnum);
        dest.writeInt(segnum);
        ParcelUtils.writeEnum(dest, type);
        ParcelUtils.writeEnum(dest, subtype);
        dest.writeString(timeZoneId);
        dest.writeLong(fragmentTimestamp);
        dest.writeLong(searchTimestamp);
        ParcelUtils.writeIntegerList(dest, savedGroupEventIds);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android calls this to rebuild a fragment, or to make an array of them, when it reads one
     * back from a Parcel.
     */
    public static final Creator<EventFragment> CREATOR = new Creator<EventFragment>() {
        @Override
        public EventFragment createFromParcel(Parcel in) {
            return new EventFragment(in);
        }

        @Override
        public EventFragment[] newArray(int size) {
            return new EventFragment[size];
        }
    };

    public int getTripEventId() {
        return tripEventId;
    }

    public void setTripEventId(int tripEventId) {
        this.tripEventId = tripEventId;
    }

    public int getLegnum() {
        return legnum;
    }

    public void setLegnum(int legnum) {
        this.legnum = legnum;
    }

    public int getSegnum() {
        return segnum;
    }

    public void setSegnum(int segnum) {
        this.segnum = segnum;
    }

    public EventType getType() {
        return type;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public EventSubtype getSubtype() {
        return subtype;
    }

    public void setSubtype(EventSubtype subtype) {
        this.subtype = subtype;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public long getFragmentTimestamp() {
        return fragmentTimestamp;
    }

    public void setFragmentTimestamp(long fragmentTimestamp) {
        this.fragmentTimestamp = fragmentTimestamp;
    }

    public long getSearchTimestamp() {
        return searchTimestamp;
    }

    public void setSearchTimestamp(long searchTimestamp) {
        this.searchTimestamp = searchTimestamp;
    }

    public List<Integer> getSavedGroupEventIds() {
        return savedGroupEventIds;
    }

    public void setSavedGroupEventIds(List<Integer> savedGroupEventIds) {
        this.savedGroupEventIds = savedGroupEventIds;
    }

    /**
     * The storage row key. It is 0 on any fragment that came from JSON or a Parcel until a caller
     * sets it.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTripDayId() {
        return tripDayId;
    }

    public void setTripDayId(String tripDayId) {
        this.tripDayId = tripDayId;
    }
}
