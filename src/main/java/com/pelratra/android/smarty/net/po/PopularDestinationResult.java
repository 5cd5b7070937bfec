/*
 * Carries one popular-destination entry parsed from JSON, with an optional nested deal, and passes
 * between Android components as a Parcel. getStaysLocation turns it into a city-type stays search
 * location built from the destination name, city name and city id.
 */
package com.pelratra.android.smarty.net.po;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;

public class PopularDestinationResult implements Parcelable {

    @SerializedName("deal")
    private final PopularDestinationDeal deal;
    @SerializedName("destinationName")
    private final String destinationName;
    @SerializedName("cityImageUrl")
    private final String imageUrl;
    @SerializedName("originName")
    private final String originName;
    @SerializedName("cityId")
    private final String cityId;
    @SerializedName("cityName")
    private final String cityName;

    /**
     * Public, so Gson and other callers can create an instance; Gson then fills the final fields
     * by reflection, leaving null for absent keys.
     */
    @SuppressWarnings("UnusedDeclaration")
    public PopularDestinationResult() {
        this.deal = null;
        this.destinationName = null;
        this.imageUrl = null;
        this.originName = null;
        this.cityId = null;
        this.cityName = null;
    }

    /**
     * The read order must match writeToParcel field for field; the deal comes first, through the
     * ParcelUtils parcelable helpers used on both sides.
     */
    public PopularDestinationResult(Parcel in) {
        this.deal = ParcelUtils.readParcelable(in, PopularDestinationDeal.CREATOR);
        this.destinationName = in.readString();
        this.imageUrl = in.readString();
        this.originName = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, this.deal, flags);
        dest.writeString(this.destinationName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.originName);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
    }

    public static final Creator<PopularDestinationResult> CREATOR = new Creator<PopularDestinationResult>() {
        @Override
        public PopularDestinationResult createFromParcel(Parcel source) {
            return new PopularDestinationResult(source);
        }

        @Override
        public PopularDestinationResult[] newArray(int size) {
            return new PopularDestinationResult[size];
        }
    };

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public PopularDestinationDeal getDeal() {
        return deal;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Requires a non-null destinationName. When it splits on commas into exactly two parts, the
     * second part is used untrimmed, so "Paris, France" gives " France"; one or three parts keep
     * the whole name. String.split drops trailing empty strings, so "Paris," counts as one part.
     */
    public StaysSearchRequestLocation getStaysLocation() {
        String split;
        if (destinationName.split(",").length == 2) {
            split = destinationName.split(",")[1];
        } else {
            split = destinationName;
        }

        // cityName fills two slots, and cityId goes both into the simple ID object and into the
        // last argument; the type is always CITY.
        return new StaysSearchRequestLocation(
            destinationName,
            null,
            split,
            cityName,
            null,
            null,
            null,
            cityName,
            LocationType.CITY,
            new StaysSearchRequestLocationIDSimple(cityId),
            cityId
        );
    }
}
