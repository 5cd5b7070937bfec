/*
 * Holds one car rental that Gson reads from the trips service by field name and that moves between
 * Android components as a Parcel. The superclass writes the event type and shared EventDetails
 * fields first, then this class writes its own fields in a fixed order, which readFields reads
 * back in the same order. The pickup place supplies the start time zone, the trip name, the title
 * fallback and the sort destination, and the drop-off place supplies the end zone. The two
 * millisecond timestamps become wall-clock start and end times, and the sort date is taken from
 * the start.
 */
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

/**
 * A rental car, from pick-up to drop-off. Timestamps are timezone-independent (wall-clock time at the place, written as
 * UTC).
 */
public class CarRentalDetails extends EventDetails implements SortableItem {

    @SerializedName("pickupPlace")
    private Place pickupPlace;

    @SerializedName("dropoffPlace")
    private Place dropoffPlace;

    @SerializedName("pickupTimestamp")
    private long pickupTimestamp;

    @SerializedName("dropoffTimestamp")
    private long dropoffTimestamp;

    @SerializedName("agencyName")
    private String agencyName;

    @SerializedName("carType")
    private String carType;

    /** The car itself as booked (model, "or similar"); the card's title when present. */
    @SerializedName("carDetails")
    private String carDetails;

    @SerializedName("imageURL")
    private String imageURL;

    @SerializedName("logoURL")
    private String logoURL;

    /** The agency's review score; 0 when it has none. */
    @SerializedName("reviewScore")
    private float reviewScore;

    @SerializedName("pickupAgencyLocationInfo")
    private CarAgencyLocationInfo pickupAgencyLocationInfo;

    /** The engine that makes the car eco-friendly (electric, hybrid), if any. */
    @SerializedName("ecoBadge")
    private EngineType ecoBadge;

    @SerializedName("ecoFriendly")
    private boolean ecoFriendly;

    @SerializedName("bagCount")
    private int bagCount;

    @SerializedName("passengerCount")
    private int passengerCount;

    @SerializedName("doorCount")
    private int doorCount;

    public CarRentalDetails() {
        super();
    }

    /**
     * Used by CREATOR: the superclass reads the event type from the parcel before the shared
     * fields, so this fits the full form that writeToParcel produces.
     */
    protected CarRentalDetails(Parcel in) {
        super(in);
        readFields(in);
    }

    /**
     * For a reader that has already read the type to choose this subclass; reading the type again
     * here would shift every later field by one.
     */
    protected CarRentalDetails(Parcel in, EventType type) {
        super(in, type);
        readFields(in);
    }

    /**
     * Must read in exactly the order writeToParcel writes; a field added on one side only makes
     * every later read return the wrong value.
     */
    private void readFields(Parcel in) {
        pickupPlace = ParcelUtils.readParcelable(in, Place.CREATOR);
        dropoffPlace = ParcelUtils.readParcelable(in, Place.CREATOR);
        pickupTimestamp = in.readLong();
        dropoffTimestamp = in.readLong();
        agencyName = in.readString();
        carType = in.readString();
        imageURL = in.readString();
        logoURL = in.readString();
        carDetails = in.readString();
        reviewScore = in.readFloat();
        // Written with the platform's own writeParcelable, so it is read back with a class loader
        // rather than through ParcelUtils.
        pickupAgencyLocationInfo = in.readParcelable(CarAgencyLocationInfo.class.getClassLoader());
        // The engine travels as its enum name; a null string means no badge, and a name with no
        // matching EngineType constant makes valueOf throw IllegalArgumentException.
        String engine = in.readString();
        ecoBadge = engine == null ? null : EngineType.valueOf(engine);
        ecoFriendly = ParcelUtils.readBoolean(in);
        bagCount = in.readInt();
        passengerCount = in.readInt();
        doorCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes the event type and shared fields first, which both parcel
        // constructors rely on.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, pickupPlace, flags);
        ParcelUtils.writeParcelable(dest, dropoffPlace, flags);
        dest.writeLong(pickupTimestamp);
        dest.writeLong(dropoffTimestamp);
        dest.writeString(agencyName);
        dest.writeString(carType);
        dest.writeString(imageURL);
        dest.writeString(logoURL);
        dest.writeString(carDetails);
        dest.writeFloat(reviewScore);
        dest.writeParcelable(pickupAgencyLocationInfo, flags);
        dest.writeString(ecoBadge == null ? null : ecoBadge.name());
        ParcelUtils.writeBoolean(dest, ecoFriendly);
        dest.writeInt(bagCount);
        dest.writeInt(passengerCount);
        dest.writeInt(doorCount);
    }

    public String getCarDetails() {
        return carDetails;
    }

    public float getReviewScore() {
        return reviewScore;
    }

    public CarAgencyLocationInfo getPickupAgencyLocationInfo() {
        return pickupAgencyLocationInfo;
    }

    public EngineType getEcoBadge() {
        return ecoBadge;
    }

    public boolean isEcoFriendly() {
        return ecoFriendly;
    }

    public int getBagCount() {
        return bagCount;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public int getDoorCount() {
        return doorCount;
    }

    /**
     * The constructor it calls reads the event type itself, so it expects the whole form that
     * writeToParcel produces.
     */
    public static final Creator<CarRentalDetails> CREATOR = new Creator<CarRentalDetails>() {
        @Override
        public CarRentalDetails createFromParcel(Parcel in) {
            return new CarRentalDetails(in);
        }

        @Override
        public CarRentalDetails[] newArray(int size) {
            return new CarRentalDetails[size];
        }
    };

    public Place getPickupPlace() {
        return pickupPlace;
    }

    public Place getDropoffPlace() {
        return dropoffPlace;
    }

    public long getPickupTimestamp() {
        return pickupTimestamp;
    }

    public long getDropoffTimestamp() {
        return dropoffTimestamp;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getCarType() {
        return carType;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLogoURL() {
        return logoURL;
    }

    /** Named after the city of the event's (first) place; null when it has none. */
    @Override
    public String getSuggestedTripName() {
        return pickupPlace != null ? pickupPlace.getSuggestedTripPlaceName() : null;
    }

    @Nullable
    @Override
    public Place getOriginPlace() {
        return pickupPlace;
    }

    /** One title for the whole event, whatever leg and segment are asked for. */
    @Override
    public String getTitle(int legNum, int segNum) {
        // Falls back from the agency name to the pickup place's name, then to an empty string, so
        // the title is never null.
        return agencyName != null ? agencyName : (pickupPlace != null ? pickupPlace.getName() : "");
    }

    @Override
    public String getStartTimeZoneId() {
        // Null when there is no pickup place; the end zone comes from the drop-off place, so start
        // and end zones can differ on a one-way rental.
        return pickupPlace != null ? pickupPlace.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public String getEndTimeZoneId() {
        return dropoffPlace != null ? dropoffPlace.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public LocalDateTime getStartTime() {
        // Integer division drops the milliseconds, so 1500 ms gives second 1. Reading the seconds
        // at the UTC offset returns the stored wall-clock time with no zone shift.
        return LocalDateTime.ofEpochSecond(pickupTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime getEndTime() {
        // Same conversion from the drop-off timestamp; it is paired with the drop-off place's
        // zone.
        return LocalDateTime.ofEpochSecond(dropoffTimestamp / 1000, 0, ZoneOffset.UTC);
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
        // createDate is taken as epoch milliseconds.
        return Instant.ofEpochMilli(getCreateDate());
    }

    /** The city of the event's place; null when it has none. */
    @Nullable
    @Override
    public String getSortableDestination() {
        return pickupPlace != null ? pickupPlace.getCity() : null;
    }
}
