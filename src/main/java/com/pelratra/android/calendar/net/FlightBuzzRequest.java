/*
 * A buzz request for a route between two airport codes, with a one-way flag. The three values live
 * in final fields and are written to and read from a Parcel in the same order. fetchBuzz passes
 * them to a FlightBuzzApi from ServiceFactory and returns its x<BuzzResponse> unchanged.
 */
package com.pelratra.android.calendar.net;

import android.os.Parcel;
import android.support.annotation.NonNull;

import com.pelratra.android.core.net.client.ServiceFactory;
import com.pelratra.android.core.util.ParcelUtils;

import d.c.f;
import d.c.s;
import d.c.t;

import io.c.x;

public class FlightBuzzRequest extends BuzzRequest {

    public static final Creator<FlightBuzzRequest> CREATOR = new Creator<FlightBuzzRequest>() {
        public FlightBuzzRequest createFromParcel(Parcel in) {
            return new FlightBuzzRequest(in);
        }

        public FlightBuzzRequest[] newArray(int size) {
            return new FlightBuzzRequest[size];
        }
    };

    private final String originAirportCode;
    private final String destinationAirportCode;
    private final boolean oneWay;

    public FlightBuzzRequest(@NonNull String originAirportCode, @NonNull String destinationAirportCode, boolean oneWay) {
        this.originAirportCode = originAirportCode;
        this.destinationAirportCode = destinationAirportCode;
        this.oneWay = oneWay;
    }

    /**
     * Must read origin, destination and oneWay in the same order writeToParcel writes them.
     */
    private FlightBuzzRequest(Parcel in) {
        originAirportCode = in.readString();
        destinationAirportCode = in.readString();
        oneWay = ParcelUtils.readBoolean(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originAirportCode);
        dest.writeString(destinationAirportCode);
        ParcelUtils.writeBoolean(dest, oneWay);
    }

    @NonNull
    @Override
    public x<BuzzResponse> fetchBuzz() {
        // Asks ServiceFactory for a new FlightBuzzApi on every call instead of keeping one in a
        // field.
        return ServiceFactory.newService(FlightBuzzApi.class).getFlightsBuzzData(originAirportCode, destinationAirportCode, oneWay);
    }

    @Override
    public String toString() {
        // For example, origin ABC, destination XYZ and oneWay true format as
        // FlightBuzzRequest(ABC-XYZ ow:true).
        return String.format("FlightBuzzRequest(%s-%s ow:%b)", originAirportCode, destinationAirportCode, oneWay);
    }

    /**
     * The path template has {origin} and {destination} placeholders that match the names on the
     * first two parameters. oneWay is named oneWay and has no placeholder in the path.
     */
    private interface FlightBuzzApi {
        @f(a = "/api/search/buzzCalendar/flights/{origin}/{destination}")
        x<BuzzResponse> getFlightsBuzzData(@s(a = "origin") String originAirportCode, @s(a = "destination") String destinationAirportCode, @t(a = "oneWay") boolean oneWay);
    }

}
