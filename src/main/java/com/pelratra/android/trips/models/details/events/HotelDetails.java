package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.base.SortableItem;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A stay at a hotel, from check-in to check-out. Timestamps are timezone-independent (wall-clock time at the place, written as
 * UTC).
 */
public class HotelDetails extends EventDetails implements SortableItem {

    @SerializedName("place")
    private Place place;

    @SerializedName("checkinTimestamp")
    private long checkinTimestamp;

    @SerializedName("checkoutTimestamp")
    private long checkoutTimestamp;

    @SerializedName("hid")
    private String hid;

    /** The stay's star class may not be shown (some sites forbid it). */
    @SerializedName("starsProhibited")
    private boolean starsProhibited;

    @SerializedName("stars")
    private Integer stars;

    @SerializedName("numberOfGuests")
    private Integer numberOfGuests;

    @SerializedName("numberOfRooms")
    private Integer numberOfRooms;

    @SerializedName("roomDescription")
    private String roomDescription;

    @SerializedName("hotelImageURL")
    private String hotelImageURL;

    /** The stay's review score as the service formats it; null when it has none. */
    @SerializedName("reviewScore")
    private String reviewScore;

    /** When the booking was canceled (0 when it was not). */
    @SerializedName("cancellationTimestamp")
    private long cancellationTimestamp;

    /** The stay's booking is watched by the business rebooking service. */
    @SerializedName("tripBam")
    private boolean tripBam;

    @SerializedName("eventOrderDetail")
    @Nullable
    private EventOrderDetail eventOrderDetail;

    /** The booked stay's policies (such as whether cancelling is refunded); null when none are given. */
    @SerializedName("policies")
    @Nullable
    private List<EventPolicy> policies;

    public HotelDetails() {
        super();
    }

    protected HotelDetails(Parcel in) {
        super(in);
        readFields(in);
    }

    protected HotelDetails(Parcel in, EventType type) {
        super(in, type);
        readFields(in);
    }

    private void readFields(Parcel in) {
        place = ParcelUtils.readParcelable(in, Place.CREATOR);
        checkinTimestamp = in.readLong();
        checkoutTimestamp = in.readLong();
        hid = in.readString();
        starsProhibited = ParcelUtils.readBoolean(in);
        stars = ParcelUtils.readInteger(in);
        numberOfGuests = ParcelUtils.readInteger(in);
        numberOfRooms = ParcelUtils.readInteger(in);
        roomDescription = in.readString();
        hotelImageURL = in.readString();
        reviewScore = in.readString();
        cancellationTimestamp = in.readLong();
        tripBam = ParcelUtils.readBoolean(in);
        eventOrderDetail = in.readParcelable(EventOrderDetail.class.getClassLoader());
        // EventPolicy is not Parcelable, so each policy is read as its type and refund flag.
        final int policyCount = in.readInt();
        if (policyCount >= 0) {
            policies = new ArrayList<>(policyCount);
            for (int i = 0; i < policyCount; i++) {
                policies.add(new EventPolicy(ParcelUtils.readEnum(in, EventStatus.class), ParcelUtils.readBooleanObject(in)));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, place, flags);
        dest.writeLong(checkinTimestamp);
        dest.writeLong(checkoutTimestamp);
        dest.writeString(hid);
        ParcelUtils.writeBoolean(dest, starsProhibited);
        ParcelUtils.writeInteger(dest, stars);
        ParcelUtils.writeInteger(dest, numberOfGuests);
        ParcelUtils.writeInteger(dest, numberOfRooms);
        dest.writeString(roomDescription);
        dest.writeString(hotelImageURL);
        dest.writeString(reviewScore);
        dest.writeLong(cancellationTimestamp);
        ParcelUtils.writeBoolean(dest, tripBam);
        dest.writeParcelable(eventOrderDetail, flags);
        dest.writeInt(policies == null ? -1 : policies.size());
        if (policies != null) {
            for (EventPolicy policy : policies) {
                ParcelUtils.writeEnum(dest, policy.getType());
                ParcelUtils.writeBooleanObject(dest, policy.isRefundable());
            }
        }
    }

    public static final Creator<HotelDetails> CREATOR = new Creator<HotelDetails>() {
        @Override
        public HotelDetails createFromParcel(Parcel in) {
            return new HotelDetails(in);
        }

        @Override
        public HotelDetails[] newArray(int size) {
            return new HotelDetails[size];
        }
    };

    /** The id of the stay's city, from its place. */
    public String getCityId() {
        return place == null ? null : place.getCityId();
    }

    public boolean isStarsProhibited() {
        return starsProhibited;
    }

    public Place getPlace() {
        return place;
    }

    public long getCheckinTimestamp() {
        return checkinTimestamp;
    }

    public long getCheckoutTimestamp() {
        return checkoutTimestamp;
    }

    public String getHid() {
        return hid;
    }

    public Integer getStars() {
        return stars;
    }

    public Integer getNumberOfGuests() {
        return numberOfGuests;
    }

    public Integer getNumberOfRooms() {
        return numberOfRooms;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    @Nullable
    public List<EventPolicy> getPolicies() {
        return policies;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public String getHotelImageURL() {
        return hotelImageURL;
    }

    /** The stay's images: its one image, or none. */
    public List<String> getHotelImageURLs() {
        return hotelImageURL == null ? Collections.emptyList() : Collections.singletonList(hotelImageURL);
    }

    /** The check-in day (the timestamp is wall-clock time at the hotel, written as UTC). */
    public LocalDate getCheckinDate() {
        return getStartTime().toLocalDate();
    }

    /** The check-out day (the timestamp is wall-clock time at the hotel, written as UTC). */
    public LocalDate getCheckoutDate() {
        return getEndTime().toLocalDate();
    }

    public long getCancellationTimestamp() {
        return cancellationTimestamp;
    }

    public boolean isTripBam() {
        return tripBam;
    }

    @Nullable
    public EventOrderDetail getEventOrderDetail() {
        return eventOrderDetail;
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
        return LocalDateTime.ofEpochSecond(checkinTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime getEndTime() {
        return LocalDateTime.ofEpochSecond(checkoutTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }

    /** The day the event starts, at its own place. */
    @Override
    public LocalDate getSortableStartDate() {
        return getStartTime().toLocalDate();
    }

    @Override
    public Instant getSortableCreationInstant() {
        return Instant.ofEpochMilli(getCreateDate());
    }

    /** The city of the event's place; null when it has none. */
    @Nullable
    @Override
    public String getSortableDestination() {
        return place != null ? place.getCity() : null;
    }
}
