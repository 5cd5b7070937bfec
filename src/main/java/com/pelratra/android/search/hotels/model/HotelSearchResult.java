package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.math.BigDecimal;

/**
 * One stay of a stay poll response ("hotelset"). Gson reads it from the poll JSON; it travels
 * with its poll response as a Parcelable.
 */
public class HotelSearchResult implements Parcelable {

    public static final Parcelable.Creator<HotelSearchResult> CREATOR = new Parcelable.Creator<HotelSearchResult>() {
        @Override
        public HotelSearchResult createFromParcel(Parcel source) {
            return new HotelSearchResult(source);
        }

        @Override
        public HotelSearchResult[] newArray(int size) {
            return new HotelSearchResult[size];
        }
    };

    @SerializedName("id")
    private final String hotelId;
    @SerializedName("name")
    @Nullable
    private final String name;
    @SerializedName("city")
    @Nullable
    private final String city;
    @SerializedName("thumbnail")
    @Nullable
    private final String thumbnailPath;
    @SerializedName("stars")
    private final int starCount;
    @SerializedName("price")
    @Nullable
    private final BigDecimal price;

    private HotelSearchResult() {
        hotelId = null;
        name = null;
        city = null;
        thumbnailPath = null;
        starCount = 0;
        price = null;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    private HotelSearchResult(Parcel in) {
        hotelId = in.readString();
        name = in.readString();
        city = in.readString();
        thumbnailPath = in.readString();
        starCount = in.readInt();
        price = ParcelUtils.readBigDecimal(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelId);
        dest.writeString(name);
        dest.writeString(city);
        dest.writeString(thumbnailPath);
        dest.writeInt(starCount);
        ParcelUtils.writeBigDecimal(dest, price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHotelId() {
        return hotelId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getCity() {
        return city;
    }

    /** The path of the stay's thumbnail, relative to the image server. */
    @Nullable
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getStarCount() {
        return starCount;
    }

    /** The cheapest nightly price found; missing or zero is an info price. */
    @Nullable
    public BigDecimal getPrice() {
        return price;
    }
}
