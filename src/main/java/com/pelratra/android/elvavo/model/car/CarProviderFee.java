/*
 * Holds one provider fee as the raw status and code strings from JSON. It converts them to fee
 * types lazily on first access and caches the results in transient fields, which are neither
 * parceled nor serialized. Parceling writes the code before the status, and the Parcel constructor
 * reads them back in that same order.
 */
package com.pelratra.android.elvavo.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.car.search.model.business.CarExtraFeeType;
import com.pelratra.android.common.car.search.model.business.CarProviderFeeType;

public class CarProviderFee implements Parcelable {

    public static final Parcelable.Creator<CarProviderFee> CREATOR = new Parcelable.Creator<CarProviderFee>() {
        @Override
        public CarProviderFee createFromParcel(Parcel source) {
            return new CarProviderFee(source);
        }

        @Override
        public CarProviderFee[] newArray(int size) {
            return new CarProviderFee[size];
        }
    };

    @SerializedName("status")
    private String feeStatusString;
    @SerializedName("code")
    private String feeTypeString;

    /**
     * Caches filled by getStatus and getType. They are null after unparcelling, so the conversion
     * runs again on first use.
     */
    private transient CarProviderFeeType feeStatus;
    private transient CarExtraFeeType feeType;

    private CarProviderFee(Parcel source) {
        feeTypeString = source.readString();
        feeStatusString = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CarProviderFeeType getStatus() {
        if (feeStatus == null) {
            feeStatus = CarProviderFeeType.valueOf(feeStatusString);
        }
        return feeStatus;
    }

    public CarExtraFeeType getType() {
        if (feeType == null) {
            // Converts with unsafeValueOf, whereas getStatus uses valueOf.
            feeType = CarExtraFeeType.unsafeValueOf(feeTypeString);
        }
        return feeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feeTypeString);
        dest.writeString(feeStatusString);
    }
}
