/*
 * Holds the flight part of a trip. Gson parses it from the JSON keys given in the @SerializedName
 * annotations, and it is sent across Parcel boundaries. writeToParcel and the Parcel constructor
 * share one fixed order: the parent's state first, then provider info, then legs, then the lookup
 * maps keyed by airline or airport code. The helper methods read those maps and the tree of legs
 * and segments. isMixedCabin walks every segment of every leg, while getAirlineName and
 * getAirlineLogourl look up a single airline code.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.parcel.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.AirportDetails;
import com.pelratra.android.whisky.common.model.api.WhiskyProviderInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyTripInfo;

import java.util.List;
import java.util.Map;

public class FlightTripInfo extends WhiskyTripInfo implements Parcelable {

    /**
     * Rebuilds instances through the private Parcel constructor, so a FlightTripInfo sent through
     * a Parcel comes back with the same field values.
     */
    public static final Parcelable.Creator<FlightTripInfo> CREATOR = new Parcelable.Creator<FlightTripInfo>() {
        public FlightTripInfo createFromParcel(Parcel source) {
            return new FlightTripInfo(source);
        }

        public FlightTripInfo[] newArray(int size) {
            return new FlightTripInfo[size];
        }
    };

    @SerializedName("providerInfo")
    private final WhiskyProviderInfo providerInfo;

    @SerializedName("legs")
    private final List<FlightTripInfoLeg> legs;

    @SerializedName("airlines")
    private final Map<String, String> airlines;

    @SerializedName("airlineLogos")
    private final Map<String, String> airlineLogos;

    @SerializedName("airlineLogosHosts")
    private final Map<String, String> airlineLogoHosts;

    @SerializedName("airlineBaggageFees")
    private final Map<String, String> airlineBaggageFees;

    @SerializedName("airportDetails")
    private final Map<String, AirportDetails> airportDetails;

    /**
     * Gives Gson an instance to fill by reflection. The null assignments only satisfy the final
     * fields.
     */
    private FlightTripInfo() {
        providerInfo = null;
        legs = null;
        airlines = null;
        airlineLogos = null;
        airlineLogoHosts = null;
        airlineBaggageFees = null;
        airportDetails = null;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the parent's own
     * state. Changing only one side moves every later read onto the wrong data.
     */
    private FlightTripInfo(Parcel source) {
        super(source);
        providerInfo = source.readParcelable(WhiskyProviderInfo.class.getClassLoader());
        legs = source.createTypedArrayList(FlightTripInfoLeg.CREATOR);
        airlines = ParcelUtils.createStringHashMap(source);
        airlineLogos = ParcelUtils.createStringHashMap(source);
        airlineLogoHosts = ParcelUtils.createStringHashMap(source);
        airlineBaggageFees = ParcelUtils.createStringHashMap(source);
        airportDetails = ParcelUtils.createTypedStringHashMap(source, AirportDetails.CREATOR);
    }

    @Override
    public WhiskyProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public List<FlightTripInfoLeg> getLegs() {
        return legs;
    }

    public Map<String, String> getAirlineNames() {
        return airlines;
    }

    public Map<String, String> getAirlineLogos() {
        return airlineLogos;
    }

    public Map<String, String> getAirlineLogoHosts() {
        return airlineLogoHosts;
    }

    public Map<String, String> getAirlineBaggageFeeLinks() {
        return airlineBaggageFees;
    }

    public Map<String, AirportDetails> getAirportDetails() {
        return airportDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(providerInfo, flags);
        dest.writeTypedList(legs);
        ParcelUtils.writeStringMap(dest, airlines);
        ParcelUtils.writeStringMap(dest, airlineLogos);
        ParcelUtils.writeStringMap(dest, airlineLogoHosts);
        ParcelUtils.writeStringMap(dest, airlineBaggageFees);
        ParcelUtils.writeTypedStringMap(dest, airportDetails, flags);
    }

    /**
     * Compares each segment's cabin with the first non-null cabin seen, because prevCabinClass is
     * set only once and never moved forward. For cabins economy, economy, business it returns true
     * at the third segment. legs and every leg's segment list must be non-null, or the loops
     * throw.
     */
    public boolean isMixedCabin() {
        boolean isMixedCabin = false;
        String prevCabinClass = null;
        for (FlightTripInfoLeg leg : legs) {
            for (FlightTripInfoSegment segment : leg.getSegments()) {
                if (prevCabinClass == null) {
                    prevCabinClass = segment.getCabinClass();
                }
                else if (!prevCabinClass.equals(segment.getCabinClass())) {
                    isMixedCabin = true;
                    break;
                }
            }
        }
        return isMixedCabin;
    }

    public String getAirlineName(String airlineCode) {
        return getAirlineNames().get(airlineCode);
    }

    /**
     * Joins the host entry and the logo entry for the same code with no separator added. A host of
     * "h/" and a logo of "ab.png" give "h/ab.png".
     */
    public String getAirlineLogourl(String airlineCode) {
        return getAirlineLogoHosts().get(airlineCode) + getAirlineLogos().get(airlineCode);
    }
}
