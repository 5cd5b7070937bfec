/*
 * Holds one hand-made event at a single place, parsed by Gson or carried as a Parcel after the
 * shared EventDetails fields. That one place gives the start zone, the end zone, the trip name and
 * the fallback title. The two millisecond timestamps become wall-clock start and end times. A new
 * event is built from its type and times with an empty Place, and its header and subheader stay
 * null until they are set.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * An event the user adds by hand (a restaurant, a meeting, a concert...), at one place. Timestamps are timezone-independent (wall-clock time at the place, written as
 * UTC).
 */
public class CustomEventDetails extends EventDetails {

    @SerializedName("place")
    private Place place;

    @SerializedName("startTimestamp")
    private long startTimestamp;

    @SerializedName("endTimestamp")
    private long endTimestamp;

    @SerializedName("header")
    private String header;

    @SerializedName("subheader")
    private String subheader;

    public CustomEventDetails() {
        super();
    }

    /** A new event of this kind, not yet in a trip, at a place still to be written. */
    public CustomEventDetails(EventType type, long startTimestamp, long endTimestamp) {
        // Assigns the protected type field directly. The implicit no-argument super constructor
        // leaves every shared field at its default, such as tripEventId 0 and booked false.
        this.type = type;
        // A blank Place rather than null, so getOriginPlace and the time zone getters reach the
        // place's own answers instead of the null branches.
        this.place = new Place();
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
    }

    protected CustomEventDetails(Parcel in) {
        super(in);
        readFields(in);
    }

    protected CustomEventDetails(Parcel in, EventType type) {
        super(in, type);
        readFields(in);
    }

    /**
     * The order must match writeToParcel field for field, after the shared fields the superclass
     * has read.
     */
    private void readFields(Parcel in) {
        place = ParcelUtils.readParcelable(in, Place.CREATOR);
        startTimestamp = in.readLong();
        endTimestamp = in.readLong();
        header = in.readString();
        subheader = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, place, flags);
        dest.writeLong(startTimestamp);
        dest.writeLong(endTimestamp);
        dest.writeString(header);
        dest.writeString(subheader);
    }

    public static final Creator<CustomEventDetails> CREATOR = new Creator<CustomEventDetails>() {
        @Override
        public CustomEventDetails createFromParcel(Parcel in) {
            return new CustomEventDetails(in);
        }

        @Override
        public CustomEventDetails[] newArray(int size) {
            return new CustomEventDetails[size];
        }
    };

    public Place getPlace() {
        return place;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSubheader() {
        return subheader;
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
        // The header comes first, then the place name, then an empty string when neither exists,
        // so callers never get null.
        return header != null ? header : (place != null ? place.getName() : "");
    }

    @Override
    public String getStartTimeZoneId() {
        return place != null ? place.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public String getEndTimeZoneId() {
        // Uses the same place as the start zone, so start and end always share one zone.
        return place != null ? place.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public LocalDateTime getStartTime() {
        // Dividing by 1000 drops the milliseconds, so 61999 ms gives 61 s. The seconds are read at
        // the UTC offset, so the stored wall-clock time comes back unchanged.
        return LocalDateTime.ofEpochSecond(startTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime getEndTime() {
        return LocalDateTime.ofEpochSecond(endTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
