/*
 * Extends the shared trip data with the car rental's provider, pickup location and drop-off
 * location, read from JSON by Gson. The superclass parcels its own fields first, and the three car
 * fields follow in the same order in both the Parcel constructor and writeToParcel. sameDropOff
 * compares the two locations by address.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.api.WhiskyProviderInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyTripInfo;

public class CarTripInfo extends WhiskyTripInfo implements Parcelable {

    @SerializedName("providerInfo")
    private final WhiskyProviderInfo providerInfo;

    @SerializedName("pickupLocation")
    private final CarAgencyLocation pickupLocation;

    @SerializedName("dropoffLocation")
    private final CarAgencyLocation dropoffLocation;

    public static final Creator<CarTripInfo> CREATOR = new Creator<CarTripInfo>() {
        @Override
        public CarTripInfo createFromParcel(Parcel in) {
            return new CarTripInfo(in);
        }

        @Override
        public CarTripInfo[] newArray(int size) {
            return new CarTripInfo[size];
        }
    };

    /**
     * Allows reflective construction by Gson, which then fills the three fields from JSON.
     */
    @SuppressWarnings("unused")
    private CarTripInfo() {
        providerInfo = null;
        pickupLocation = null;
        dropoffLocation = null;
    }

    protected CarTripInfo(Parcel in) {
        // The superclass must read its fields first because writeToParcel calls
        // super.writeToParcel before writing anything else.
        super(in);
        // readParcelable uses the given class loader to find the CREATOR of the class that
        // writeParcelable recorded.
        providerInfo = in.readParcelable(WhiskyProviderInfo.class.getClassLoader());
        pickupLocation = in.readParcelable(CarAgencyLocation.class.getClassLoader());
        dropoffLocation = in.readParcelable(CarAgencyLocation.class.getClassLoader());
    }

    @Override
    public WhiskyProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public CarAgencyLocation getPickupLocation() {
        return pickupLocation;
    }

    public CarAgencyLocation getDropoffLocation() {
        return dropoffLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns true when no pickup location is set, when the addresses match ignoring case, or when
     * the drop-off address is empty. For example, pickup "1 Main St" and drop-off "1 MAIN ST" give
     * true.
     */
    public boolean sameDropOff() {
        return pickupLocation == null || pickupLocation.getAddress().equalsIgnoreCase(dropoffLocation.getAddress())
                || dropoffLocation.getAddress().equalsIgnoreCase("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(providerInfo, flags);
        dest.writeParcelable(pickupLocation, flags);
        dest.writeParcelable(dropoffLocation, flags);
    }
}
