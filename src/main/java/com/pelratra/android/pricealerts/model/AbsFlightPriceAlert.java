/*
 * Holds the flight-specific part of a price alert: origin airport names and code, a nonstop-only
 * flag and six traveler counts. Gson fills it from the JSON keys named in the annotations, or it
 * is restored from a Parcel. Parcel reading and writing extend the AbsPriceAlert parent, which
 * goes first in both directions, so subclasses must keep the same order after these fields. The
 * traveler counts become a cached PtcParams on demand, and subclasses supply how departure and
 * return timeframes are formatted.
 */
package com.pelratra.android.pricealerts.model;

import android.content.Context;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.params.ptc.PtcParams;

public abstract class AbsFlightPriceAlert extends AbsPriceAlert {

    @SerializedName(value = "baseAirportName")
    private final String originAirportCity;

    @SerializedName(value = "baseAirportCity")
    private final String originAirportCityOnly;

    @SerializedName(value = "baseAirportCode")
    private final String originAirportCode;

    @SerializedName(value = "nonStop")
    private final boolean nonstopOnly;

    @SerializedName(value = "travelersAdult")
    private final int adultsCount;

    @SerializedName(value = "travelersSenior")
    private final int seniorsCount;

    @SerializedName(value = "travelersYouth")
    private final int youthsCount;

    @SerializedName(value = "travelersChild")
    private final int childrenCount;

    @SerializedName(value = "travelersSeatInfant")
    private final int seatInfantsCount;

    @SerializedName(value = "travelersLapInfant")
    private final int lapInfantsCount;

    /**
     * Transient, so Gson skips it, and it is never parcelled. It is built lazily by getPtcParams
     * from the counts above, so a restored alert rebuilds it on first use.
     */
    private transient PtcParams ptcParams;

    /**
     * Gson creates instances through this no-argument constructor and then sets the final fields
     * reflectively, so these defaults survive only for keys the JSON lacks.
     */
    public AbsFlightPriceAlert() {
        this.originAirportCity = null;
        this.originAirportCityOnly = null;
        this.originAirportCode = null;
        this.nonstopOnly = false;
        this.adultsCount = 0;
        this.seniorsCount = 0;
        this.youthsCount = 0;
        this.childrenCount = 0;
        this.seatInfantsCount = 0;
        this.lapInfantsCount = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the parent's fields.
     * Changing one side without the other shifts every later value.
     */
    protected AbsFlightPriceAlert(Parcel in) {
        super(in);
        originAirportCity = in.readString();
        originAirportCityOnly = in.readString();
        originAirportCode = in.readString();
        // The boolean goes through ParcelUtils so it pairs with ParcelUtils.writeBoolean in
        // writeToParcel.
        nonstopOnly = ParcelUtils.readBoolean(in);
        adultsCount = in.readInt();
        seniorsCount = in.readInt();
        youthsCount = in.readInt();
        childrenCount = in.readInt();
        seatInfantsCount = in.readInt();
        lapInfantsCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(originAirportCity);
        dest.writeString(originAirportCityOnly);
        dest.writeString(originAirportCode);
        ParcelUtils.writeBoolean(dest, nonstopOnly);
        dest.writeInt(adultsCount);
        dest.writeInt(seniorsCount);
        dest.writeInt(youthsCount);
        dest.writeInt(childrenCount);
        dest.writeInt(seatInfantsCount);
        dest.writeInt(lapInfantsCount);
    }

    public abstract String formatTimeframeForDeparture(Context context);

    public abstract String formatTimeframeForReturn(Context context);

    /**
     * Returns the value of the JSON key baseAirportName; getOriginAirportCityOnly returns
     * baseAirportCity.
     */
    public String getOriginAirportCity() {
        return originAirportCity;
    }

    public String getOriginAirportCityOnly() {
        return originAirportCityOnly;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public boolean isNonstopOnly() {
        return nonstopOnly;
    }

    /**
     * Builds PtcParams once from the six traveler counts and reuses it. The counts are final, so
     * the cached value can't go stale.
     */
    public PtcParams getPtcParams() {
        if (ptcParams == null) {
            ptcParams = new PtcParams.Builder()
                    .setAdultsCount(adultsCount)
                    .setSeniorsCount(seniorsCount)
                    .setYouthsCount(youthsCount)
                    .setChildrenCount(childrenCount)
                    .setSeatInfantsCount(seatInfantsCount)
                    .setLapInfantsCount(lapInfantsCount)
                    .buildUnsafe();
        }
        return ptcParams;
    }
}
