/*
 * Carries the extra terms of a car offer: the mileage disclaimer, the free-cancellation flag,
 * pickup and dropoff opening hours, and nested policy and rental-terms objects. Gson fills it from
 * JSON, and it travels as a Parcelable in a fixed field order. The policy and terms getters do not
 * return stored fields; they forward to carPolicy or carRentalTerms, so those objects must be
 * present before these getters are called.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class CarExtraInfo implements Parcelable {

    public static final Creator<CarExtraInfo> CREATOR = new Creator<CarExtraInfo>() {
        @Override
        public CarExtraInfo createFromParcel(Parcel in) {
            return new CarExtraInfo(in);
        }

        @Override
        public CarExtraInfo[] newArray(int size) {
            return new CarExtraInfo[size];
        }
    };

    @SerializedName("mileageDisclaimer")
    private final String mileageDisclaimer;
    @SerializedName("freeCancellation")
    private final boolean freeCancellation;
    /**
     * Filled from pickupHoursOfOperations, and dropoffHours below from dropoffHoursOfOperations.
     */
    @SerializedName("pickupHoursOfOperations")
    private final String pickupHours;
    @SerializedName("dropoffHoursOfOperations")
    private final String dropoffHours;
    @SerializedName("carPolicy")
    private final CarPolicy carPolicy;
    @SerializedName("carRentalTerms")
    private final CarRentalTerms carRentalTerms;

    /**
     * Defaults Gson starts from: null objects and freeCancellation false when the key is absent.
     */
    private CarExtraInfo() {
        mileageDisclaimer = null;
        freeCancellation = false;
        pickupHours = null;
        dropoffHours = null;
        carPolicy = null;
        carRentalTerms = null;
    }

    /**
     * Must mirror the order of writeToParcel. freeCancellation uses the ParcelUtils boolean
     * helpers on both sides.
     */
    protected CarExtraInfo(Parcel in) {
        this.mileageDisclaimer = in.readString();
        this.freeCancellation = ParcelUtils.readBoolean(in);
        this.pickupHours = in.readString();
        this.dropoffHours = in.readString();
        this.carPolicy = in.readParcelable(CarPolicy.class.getClassLoader());
        this.carRentalTerms = in.readParcelable(CarRentalTerms.class.getClassLoader());
    }

    public String getMileageDisclaimer() {
        return mileageDisclaimer;
    }

    public boolean isFreeCancellation() {
        return freeCancellation;
    }

    public String getPickupHours() {
        return pickupHours;
    }

    public String getDropoffHours() {
        return dropoffHours;
    }

    /**
     * Each policy getter forwards to carPolicy and throws NullPointerException if the JSON had no
     * carPolicy object.
     */
    public List<String> getAdvisoryPolicies() {
        return carPolicy.getAdvisoryPolicies();
    }

    public List<String> getMileagePolicies() {
        return carPolicy.getMileagePolicies();
    }

    public List<String> getOtherPolicies() {
        return carPolicy.getOtherPolicies();
    }

    public List<String> getCancellationPolicies() {
        return carPolicy.getCancellationPolicies();
    }

    public List<String> getDepositPolicies() {
        return carPolicy.getDepositPolicies();
    }

    /**
     * Returns the subsections of carRentalTerms, which must be non-null.
     */
    public List<CarRentalTerms.SubSection> getCarRentalTerms() {
        return carRentalTerms.getSubSections();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mileageDisclaimer);
        ParcelUtils.writeBoolean(dest, this.freeCancellation);
        dest.writeString(this.pickupHours);
        dest.writeString(this.dropoffHours);
        dest.writeParcelable(this.carPolicy, flags);
        dest.writeParcelable(this.carRentalTerms, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
