/*
 * Wraps the FlightPriceInfo returned for a flight booking so it can act as the order info of a
 * WhiskyBookingResponse. Gson fills it from "priceInfo", and it is passed on as a Parcelable.
 */
package com.pelratra.android.whisky.flight.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.api.WhiskyBookingResponse;

public class FlightOrderInfo implements Parcelable, WhiskyBookingResponse.OrderInfo {

    @SerializedName("priceInfo")
    private final FlightPriceInfo priceInfo;

    private FlightOrderInfo() {
        priceInfo = null;
    }

    /**
     * readParcelable uses FlightPriceInfo's class loader to resolve the class name that
     * writeParcelable stored with the object. A null written value reads back as null.
     */
    protected FlightOrderInfo(Parcel parcel) {
        priceInfo = parcel.readParcelable(FlightPriceInfo.class.getClassLoader());
    }

    public FlightPriceInfo getPriceInfo() {
        return priceInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(priceInfo, i);
    }

    public static final Parcelable.Creator<FlightOrderInfo> CREATOR = new Parcelable.Creator<FlightOrderInfo>() {
        @Override
        public FlightOrderInfo createFromParcel(Parcel parcel) {
            return new FlightOrderInfo(parcel);
        }

        @Override
        public FlightOrderInfo[] newArray(int i) {
            return new FlightOrderInfo[i];
        }
    };

}
