/*
 * Describes one flight segment: airline name and code, departure and arrival times, and origin and
 * destination codes. Gson fills it from the annotated JSON keys, and it is passed through Parcels.
 * The class is package-private, so only types in this package, such as a leg's segment list, use
 * it directly. Its getters return the stored values unchanged.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import org.threeten.bp.LocalDateTime;

class FlightSegment implements Parcelable {

    public static final Creator<FlightSegment> CREATOR = new Creator<FlightSegment>() {
        @Override
        public FlightSegment createFromParcel(Parcel parcel) {
            return new FlightSegment(parcel);
        }

        @Override
        public FlightSegment[] newArray(int size) {
            return new FlightSegment[size];
        }
    };

    @SerializedName("airline")
    private final String airline;

    @SerializedName("airlineCode")
    private String airlineCode;

    @SerializedName("leaveTimeAirport")
    private final LocalDateTime departureTime;

    @SerializedName("arriveTimeAirport")
    private final LocalDateTime arrivalTime;

    @SerializedName("originCode")
    private final String originCode;

    @SerializedName("destinationCode")
    private final String destinationCode;

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Swapping two string
     * reads would silently put, for example, the origin code into the destination field.
     */
    protected FlightSegment(Parcel parcel) {
        airline = parcel.readString();
        airlineCode = parcel.readString();
        // The two times go through ParcelUtils helpers rather than Parcel methods, and each read
        // helper must stay paired with its write helper.
        departureTime = ParcelUtils.readLocalDateTime(parcel);
        arrivalTime = ParcelUtils.readLocalDateTime(parcel);
        originCode = parcel.readString();
        destinationCode = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airline);
        dest.writeString(airlineCode);
        ParcelUtils.writeLocalDateTime(dest, departureTime);
        ParcelUtils.writeLocalDateTime(dest, arrivalTime);
        dest.writeString(originCode);
        dest.writeString(destinationCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAirline() {
        return airline;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public LocalDateTime getDepartureTime() {
        return departureTime;
    }

    public LocalDateTime getArrivalTime() {
        return arrivalTime;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestination() {
        return destinationCode;
    }
}
