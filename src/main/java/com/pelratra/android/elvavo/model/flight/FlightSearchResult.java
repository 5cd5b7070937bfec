package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.search.flight.data.model.FlightTransportType;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * One trip of a flight poll response ("tripset"): its providers and prices. Gson reads it from
 * the poll JSON; it travels with its poll response as a Parcelable.
 */
public class FlightSearchResult implements Parcelable {

    public static final Parcelable.Creator<FlightSearchResult> CREATOR = new Parcelable.Creator<FlightSearchResult>() {
        @Override
        public FlightSearchResult createFromParcel(Parcel source) {
            return new FlightSearchResult(source);
        }

        @Override
        public FlightSearchResult[] newArray(int size) {
            return new FlightSearchResult[size];
        }
    };

    @SerializedName("resultid")
    private final String resultId;
    @SerializedName("providers")
    @Nullable
    private final List<FlightProvider> providers;
    @SerializedName("split")
    private final boolean split;
    @SerializedName("price")
    @Nullable
    private final BigDecimal pricePerPerson;
    @SerializedName("totalPrice")
    @Nullable
    private final BigDecimal priceForAllTravelers;
    @SerializedName("shareURL")
    @Nullable
    private final String sharingPath;
    @SerializedName("bookingId")
    @Nullable
    private final String bookingId;
    @SerializedName("sponsored")
    private final boolean sponsored;
    @SerializedName("duration")
    private final int durationMinutes;
    @SerializedName("transportType")
    @Nullable
    private final FlightTransportType transportType;

    private FlightSearchResult() {
        resultId = null;
        providers = null;
        split = false;
        pricePerPerson = null;
        priceForAllTravelers = null;
        sharingPath = null;
        bookingId = null;
        sponsored = false;
        durationMinutes = 0;
        transportType = null;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    private FlightSearchResult(Parcel in) {
        resultId = in.readString();
        providers = in.createTypedArrayList(FlightProvider.CREATOR);
        split = ParcelUtils.readBoolean(in);
        pricePerPerson = ParcelUtils.readBigDecimal(in);
        priceForAllTravelers = ParcelUtils.readBigDecimal(in);
        sharingPath = in.readString();
        bookingId = in.readString();
        sponsored = ParcelUtils.readBoolean(in);
        durationMinutes = in.readInt();
        transportType = ParcelUtils.readEnum(in, FlightTransportType.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultId);
        dest.writeTypedList(providers);
        ParcelUtils.writeBoolean(dest, split);
        ParcelUtils.writeBigDecimal(dest, pricePerPerson);
        ParcelUtils.writeBigDecimal(dest, priceForAllTravelers);
        dest.writeString(sharingPath);
        dest.writeString(bookingId);
        ParcelUtils.writeBoolean(dest, sponsored);
        dest.writeInt(durationMinutes);
        ParcelUtils.writeEnum(dest, transportType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getResultId() {
        return resultId;
    }

    /** Never null: a trip without a "providers" list has none. */
    public List<FlightProvider> getProviders() {
        return providers != null ? providers : Collections.emptyList();
    }

    /**
     * The provider with the cheapest total price; info prices (missing or zero) count as the most
     * expensive, and the first of equal prices wins. Null when the trip has no providers.
     */
    @Nullable
    public FlightProvider getCheapestProvider() {
        FlightProvider cheapest = null;
        for (FlightProvider provider : getProviders()) {
            if (cheapest == null || PriceComparisons.compareCheapest(provider.getTotalPrice(), cheapest.getTotalPrice()) < 0) {
                cheapest = provider;
            }
        }
        return cheapest;
    }

    /** A hacker fare: the trip is booked as separate tickets. */
    public boolean isSplit() {
        return split;
    }

    @Nullable
    public BigDecimal getPricePerPerson() {
        return pricePerPerson;
    }

    @Nullable
    public BigDecimal getPriceForAllTravelers() {
        return priceForAllTravelers;
    }

    @Nullable
    public String getSharingPath() {
        return sharingPath;
    }

    @Nullable
    public String getBookingId() {
        return bookingId;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    /** A trip whose transport type is missing is a flight. */
    public FlightTransportType getTransportationType() {
        return transportType != null ? transportType : FlightTransportType.FLIGHT;
    }
}
