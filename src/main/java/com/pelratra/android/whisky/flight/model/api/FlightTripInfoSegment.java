/*
 * Describes a single flight segment: airports, marketing and operating airline codes, flight
 * number, cabin, duration, and departure and arrival times kept as raw API strings. The times stay
 * unparsed and DateTimeUtils.ofApiString converts them on every getter call. Parsing therefore
 * happens on read, not when Gson fills the object. The same nine fields are written to and read
 * from a Parcel in one fixed order.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.datetime.DateTimeUtils;

import org.b.a.g;

public class FlightTripInfoSegment implements Parcelable {
    public static final Parcelable.Creator<FlightTripInfoSegment> CREATOR = new Parcelable.Creator<FlightTripInfoSegment>() {
        public FlightTripInfoSegment createFromParcel(Parcel source) {
            return new FlightTripInfoSegment(source);
        }

        public FlightTripInfoSegment[] newArray(int size) {
            return new FlightTripInfoSegment[size];
        }
    };

    @SerializedName("originCode")
    private final String originCode;

    @SerializedName("destinationCode")
    private final String destinationCode;

    /**
     * Comes from the JSON key operatingAirline and is kept apart from airlineCode, so a segment
     * can carry two different airline codes.
     */
    @SerializedName("operatingAirline")
    private final String operatingAirlineCode;

    @SerializedName("airlineCode")
    private final String airlineCode;

    @SerializedName("flightNumber")
    private final String flightNumber;

    /**
     * Kept as the API string. getArrivalDateTime parses it on each call, so the Parcel carries
     * only the text.
     */
    @SerializedName("arriveTimeAirport")
    private final String arriveTimeAirport;

    @SerializedName("leaveTimeAirport")
    private final String leaveTimeAirport;

    @SerializedName("cabin")
    private final String cabinClass;

    @SerializedName("duration")
    private final int durationMinutes;

    /**
     * Gson fills the final fields by reflection after this constructor runs. The defaults only
     * satisfy the final assignment rule.
     */
    public FlightTripInfoSegment() {
        originCode = null;
        destinationCode = null;
        operatingAirlineCode = null;
        airlineCode = null;
        flightNumber = null;
        arriveTimeAirport = null;
        leaveTimeAirport = null;
        cabinClass = null;
        durationMinutes = 0;
    }

    public String getOriginAirportCode() {
        return originCode;
    }

    public String getDestinationAirportCode() {
        return destinationCode;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getOperatingAirlineCode() {
        return operatingAirlineCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public g getArrivalDateTime() {
        return DateTimeUtils.ofApiString(arriveTimeAirport);
    }

    public g getDepartureDateTime() {
        return DateTimeUtils.ofApiString(leaveTimeAirport);
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(operatingAirlineCode);
        dest.writeString(airlineCode);
        dest.writeString(flightNumber);
        dest.writeString(arriveTimeAirport);
        dest.writeString(leaveTimeAirport);
        dest.writeString(cabinClass);
        dest.writeInt(durationMinutes);
    }

    /**
     * Mirrors writeToParcel field for field. Arrival is written before departure, so both sides
     * must keep that order.
     */
    private FlightTripInfoSegment(Parcel source) {
        originCode = source.readString();
        destinationCode = source.readString();
        operatingAirlineCode = source.readString();
        airlineCode = source.readString();
        flightNumber = source.readString();
        arriveTimeAirport = source.readString();
        leaveTimeAirport = source.readString();
        cabinClass = source.readString();
        durationMinutes = source.readInt();
    }
}
