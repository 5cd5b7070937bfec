/*
 * Holds one priced seat option: an id, a refundable flag, a description and a WhiskyPrice. Gson
 * deserializes it, and it is passed between Android components as a Parcelable. The parcel layout
 * is id, flag, description, price, and both the Parcel constructor and writeToParcel follow that
 * sequence. The price goes through ParcelUtils helpers that are paired on both sides.
 */
package com.pelratra.android.whisky.flight.model.api.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;

public class SeatType implements Parcelable {

    /**
     * Only Gson calls this. Fields keep these defaults when their keys are absent, so refundable
     * reads false when the JSON does not specify it.
     */
    @SuppressWarnings("unused")
    private SeatType() {
        this.seatPriceId = null;
        this.refundable = false;
        this.description = null;
        this.price = null;
    }

    /**
     * Reads in writeToParcel's order. Swapping any two reads would assign the wrong strings or
     * throw the rest of the stream out of step.
     */
    private SeatType(Parcel in) {
        seatPriceId = in.readString();
        refundable = ParcelUtils.readBoolean(in);
        description = in.readString();
        price = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
    }

    @SerializedName("seatPriceId")
    private final String seatPriceId;

    @SerializedName("refundable")
    private final boolean refundable;

    @SerializedName("description")
    private final String description;

    @SerializedName("price")
    private final WhiskyPrice price;

    public WhiskyPrice getPrice() {
        return price;
    }

    public String getSeatPriceId() {
        return seatPriceId;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seatPriceId);
        ParcelUtils.writeBoolean(dest, refundable);
        dest.writeString(description);
        ParcelUtils.writeParcelable(dest, price, flags);
    }

    public static final Creator<SeatType> CREATOR = new Creator<SeatType>() {
        @Override
        public SeatType createFromParcel(Parcel source) {
            return new SeatType(source);
        }

        @Override
        public SeatType[] newArray(int size) {
            return new SeatType[size];
        }
    };
}
