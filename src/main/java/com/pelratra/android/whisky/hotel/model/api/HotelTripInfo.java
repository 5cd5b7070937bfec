/*
 * Hotel trip info that narrows the base provider info to HotelProviderInfo. Gson fills
 * providerInfo from the "providerInfo" key after the private constructor sets it to null, and
 * parceling appends it after the base class data.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.api.WhiskyTripInfo;

public class HotelTripInfo extends WhiskyTripInfo implements Parcelable {

    @SerializedName("providerInfo")
    private final HotelProviderInfo providerInfo;

    private HotelTripInfo() {
        providerInfo = null;
    }

    /**
     * The covariant return type lets callers such as HotelWhiskyFetchResponse reach the hotel-only
     * provider fields without a cast.
     */
    @Override
    public HotelProviderInfo getProviderInfo() {
        return providerInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(providerInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private HotelTripInfo(Parcel source) {
        super(source);
        // This field is read after super(source) to match the order that writeToParcel uses.
        providerInfo = source.readParcelable(HotelProviderInfo.class.getClassLoader());
    }

    public static final Creator<HotelTripInfo> CREATOR = new Creator<HotelTripInfo>() {
        @Override
        public HotelTripInfo createFromParcel(Parcel source) {
            return new HotelTripInfo(source);
        }

        @Override
        public HotelTripInfo[] newArray(int size) {
            return new HotelTripInfo[size];
        }
    };
}
