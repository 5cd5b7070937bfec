/*
 * Holds the car-specific part of a fetch response, namely the car trip info and the car info, on
 * top of the shared response data, and is parcelled after its superclass fields. withUserData
 * produces a new instance through the copy constructor, which hands the user data to the
 * superclass and reuses the same tripInfo and carInfo objects. Order id and accepted card brands
 * are taken from the nested trip and car objects.
 */
package com.pelratra.android.whisky.car.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.common.model.api.WhiskyUserDataResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarWhiskyFetchResponse extends WhiskyFetchResponse implements Parcelable {

    @SerializedName("tripInfo")
    private final CarTripInfo tripInfo;

    @SerializedName("carInfo")
    private final CarInfo carInfo;

    /**
     * Rebuilds the response from a Parcel. The superclass fields come first, then trip info and
     * car info.
     */
    public static final Creator<CarWhiskyFetchResponse> CREATOR = new Creator<CarWhiskyFetchResponse>() {
        @Override
        public CarWhiskyFetchResponse createFromParcel(Parcel in) {
            return new CarWhiskyFetchResponse(in);
        }

        @Override
        public CarWhiskyFetchResponse[] newArray(int size) {
            return new CarWhiskyFetchResponse[size];
        }
    };

    /**
     * Keeps references to the original response's trip and car info instead of copying them, so
     * both instances share those objects.
     */
    public CarWhiskyFetchResponse(CarWhiskyFetchResponse response, WhiskyUserDataResponse userDataResponse) {
        super(response, userDataResponse);
        tripInfo = response.tripInfo;
        carInfo = response.carInfo;
    }

    protected CarWhiskyFetchResponse(Parcel in) {
        super(in);
        tripInfo = in.readParcelable(CarTripInfo.class.getClassLoader());
        carInfo = in.readParcelable(CarInfo.class.getClassLoader());
    }

    @Override
    public CarTripInfo getTripInfo() {
        return tripInfo;
    }

    @Override
    public String getOrderId() {
        // Requires tripInfo to be set, because the order id is read from it.
        return tripInfo.getOrderId();
    }

    /**
     * Takes the brands from the car choice. A null list becomes a new empty list, so callers
     * always get a non-null list, though it is a fresh one each time brands are missing.
     */
    @Override
    public List<String> getValidCreditCardBrands() {
        List<String> brands = carInfo.getCarChoice().getSupportedCreditCards();
        if (brands == null) {
            return new ArrayList<>();
        }
        return brands;
    }

    /**
     * Callers must handle the null this returns.
     */
    @Override
    public Map<String, WhiskyPrice> getPaymentFees() {
        // Car fetch responses carry no payment fees.
        return null;
    }

    @Override
    public WhiskyFetchResponse withUserData(WhiskyUserDataResponse userDataResponse) {
        return new CarWhiskyFetchResponse(this, userDataResponse);
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public CarChoice getCarChoice() {
        return carInfo.getCarChoice();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data is written first to match super(in) in the Parcel constructor,
        // followed by tripInfo and then carInfo.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(tripInfo, flags);
        dest.writeParcelable(carInfo, flags);
    }
}
