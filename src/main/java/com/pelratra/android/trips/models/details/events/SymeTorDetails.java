/*
 * Models a transfer ride from a pick-up place to a drop-off place, read from the trips service's
 * JSON and carried as a Parcel. It answers the TransportationDetails and event-details methods the
 * timeline calls. The parent writes its own fields first and this class appends its six after
 * them, so readFields must run after the super constructor and in the same order as writeToParcel.
 * Start values come from the pick-up side and end values from the drop-off side. accept sends
 * visitors to their visit overload for this class.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * A transfer from a pick-up place to a drop-off place. Timestamps are timezone-independent (wall-clock time at the place, written as
 * UTC).
 */
public class SymeTorDetails extends TransportationDetails {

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

    @SerializedName("vehicleInfo")
    private SymeTorVehicleInfoDetail vehicleInfo;

    public SymeTorDetails() {
        super();
    }

    protected SymeTorDetails(Parcel in) {
        super(in);
        readFields(in);
    }

    /**
     * Passes an already known event type to the parent's constructor. This class's own fields are
     * then read exactly as in the other constructor.
     */
    protected SymeTorDetails(Parcel in, EventType type) {
        super(in, type);
        readFields(in);
    }

    /**
     * Must mirror writeToParcel field by field: the two places, the two timestamps, the agency
     * name, then the vehicle info. Reading them in any other order would shift every later value.
     */
    private void readFields(Parcel in) {
        pickupPlace = ParcelUtils.readParcelable(in, Place.CREATOR);
        dropoffPlace = ParcelUtils.readParcelable(in, Place.CREATOR);
        pickupTimestamp = in.readLong();
        dropoffTimestamp = in.readLong();
        agencyName = in.readString();
        vehicleInfo = ParcelUtils.readParcelable(in, SymeTorVehicleInfoDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because both constructors call super before readFields.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, pickupPlace, flags);
        ParcelUtils.writeParcelable(dest, dropoffPlace, flags);
        dest.writeLong(pickupTimestamp);
        dest.writeLong(dropoffTimestamp);
        dest.writeString(agencyName);
        ParcelUtils.writeParcelable(dest, vehicleInfo, flags);
    }

    public static final Creator<SymeTorDetails> CREATOR = new Creator<SymeTorDetails>() {
        @Override
        public SymeTorDetails createFromParcel(Parcel in) {
            return new SymeTorDetails(in);
        }

        @Override
        public SymeTorDetails[] newArray(int size) {
            return new SymeTorDetails[size];
        }
    };

    @Override
    public Place getStartPlace() {
        return pickupPlace;
    }

    @Override
    public Place getEndPlace() {
        return dropoffPlace;
    }

    /**
     * For the TransportationDetails contract the ride starts at pick-up, the same value
     * getSearchTimestamp returns.
     */
    @Override
    public long getStartTimestamp() {
        return pickupTimestamp;
    }

    public Place getPickupPlace() {
        return pickupPlace;
    }

    public Place getDropoffPlace() {
        return dropoffPlace;
    }

    public long getPickupTimestamp() {
        return pickupTimestamp;
    }

    /** When the transfer's search is for: its pickup time. */
    public long getSearchTimestamp() {
        return pickupTimestamp;
    }

    public long getDropoffTimestamp() {
        return dropoffTimestamp;
    }

    public SymeTorVehicleInfoDetail getVehicleInfo() {
        return vehicleInfo;
    }

    public String getAgencyName() {
        return agencyName;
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
        // Prefers the agency name, then the pick-up place's name. It falls back to "" only when
        // the pick-up place itself is missing, so a place without a name still yields null.
        return agencyName != null ? agencyName : (pickupPlace != null ? pickupPlace.getName() : "");
    }

    @Override
    public String getStartTimeZoneId() {
        // A pick-up place without a zone yields "UTC" through Place, so null comes back only when
        // the pick-up place itself is missing.
        return pickupPlace != null ? pickupPlace.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public String getEndTimeZoneId() {
        // Same rule as the start zone, but taken from the drop-off place, so a ride can start and
        // end in different zones.
        return dropoffPlace != null ? dropoffPlace.getTimeZoneIdForArithmetic() : null;
    }

    @Override
    public LocalDateTime getStartTime() {
        // Drops the milliseconds and reads the rest as UTC wall-clock time. For example, 3723999
        // ms becomes 3723 s, which is 01:02:03 on the epoch day, and the 999 ms are lost.
        return LocalDateTime.ofEpochSecond(pickupTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime getEndTime() {
        return LocalDateTime.ofEpochSecond(dropoffTimestamp / 1000, 0, ZoneOffset.UTC);
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        // Because the static type of this is SymeTorDetails, Java picks visit(SymeTorDetails) and
        // not the TransportationDetails overload.
        return visitor.visit(this);
    }
}
