/*
 * Car booking request that adds a carSelectionId, serialized by Gson under that same key, to the
 * common WhiskyBookingRequest. Instances are built only through the Builder, either from scratch
 * or copied from an existing request through newBuilder. Parceling writes the superclass fields
 * first and the id last, and the Parcel constructor reads them in that order.
 */
package com.pelratra.android.whisky.car.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.api.WhiskyBookingRequest;

public class CarWhiskyBookingRequest extends WhiskyBookingRequest implements Parcelable {

    @SerializedName("carSelectionId")
    private final String carSelectionId;

    private CarWhiskyBookingRequest(CarWhiskyBookingRequest.Builder builder) {
        super(builder);
        // Takes the id after the superclass copies its fields from the same builder; a builder
        // never given an id gives a null id.
        this.carSelectionId = builder.carSelectionId;
    }

    public String getCarSelectionId() {
        return carSelectionId;
    }

    @Override
    public CarWhiskyBookingRequest.Builder newBuilder() {
        return new CarWhiskyBookingRequest.Builder(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(carSelectionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The id must be read after super(in), so it sits at the position where writeToParcel wrote
     * it, after the superclass fields.
     */
    private CarWhiskyBookingRequest(Parcel in) {
        super(in);
        carSelectionId = in.readString();
    }

    public static final Creator<CarWhiskyBookingRequest> CREATOR = new Creator<CarWhiskyBookingRequest>() {
        @Override
        public CarWhiskyBookingRequest createFromParcel(Parcel source) {
            return new CarWhiskyBookingRequest(source);
        }

        @Override
        public CarWhiskyBookingRequest[] newArray(int size) {
            return new CarWhiskyBookingRequest[size];
        }
    };

    public static final class Builder extends WhiskyBookingRequest.WhiskyBookingRequestBuilder<CarWhiskyBookingRequest.Builder> {
        private String carSelectionId;

        public Builder() {
        }

        public Builder(CarWhiskyBookingRequest request) {
            super(request);
            // Copies the id along with the superclass fields, so a request rebuilt through
            // newBuilder keeps its car selection unless carSelectionId is called again.
            this.carSelectionId = request.carSelectionId;
        }

        public Builder carSelectionId(String val) {
            this.carSelectionId = val;
            return this;
        }

        @Override
        public CarWhiskyBookingRequest build() {
            return new CarWhiskyBookingRequest(this);
        }

        @Override
        public Builder getThis() {
            return this;
        }
    }
}
