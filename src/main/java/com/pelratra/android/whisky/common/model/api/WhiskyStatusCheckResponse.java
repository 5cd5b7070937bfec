/*
 * Extends the base booking response with the placed order, an error flag and a count read from
 * JSON. A booking counts as successful only when the base response reports success, no error
 * occurred and an order is present. Parceling writes and reads the superclass part first, then the
 * three fields in the same order.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

/**
 * Response object representing result of a status check. When response is successful, it should contain
 * a {@link com.pelratra.android.whisky.common.model.api.WhiskyPlacedOrder}.
 */
public class WhiskyStatusCheckResponse extends WhiskyBookingResponse implements Parcelable {

    @SerializedName("order")
    private final WhiskyPlacedOrder placedOrder;

    @SerializedName("errorOccurred")
    private final boolean errorOccurred;

    @SerializedName("count")
    private final int count;

    private WhiskyStatusCheckResponse() {
        placedOrder = null;
        errorOccurred = false;
        count = 0;
    }

    @Override
    public WhiskyPlacedOrder getPlacedOrder() {
        return placedOrder;
    }

    @Override
    public boolean isBookingSuccessful() {
        // All three conditions must hold; for example, isSuccess true with errorOccurred false but
        // no order still gives false.
        return isSuccess() && !errorOccurred && placedOrder != null;
    }

    public boolean isErrorOccurred() {
        return errorOccurred;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data must come first because the Parcel constructor calls super(in)
        // before reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.placedOrder, flags);
        ParcelUtils.writeBoolean(dest, this.errorOccurred);
        dest.writeInt(this.count);
    }

    protected WhiskyStatusCheckResponse(Parcel in) {
        super(in);
        // The class loader of WhiskyPlacedOrder lets the nested object be found; a null order
        // written by writeParcelable is read back as null.
        this.placedOrder = in.readParcelable(WhiskyPlacedOrder.class.getClassLoader());
        this.errorOccurred = ParcelUtils.readBoolean(in);
        this.count = in.readInt();
    }

    public static final Creator<WhiskyStatusCheckResponse> CREATOR = new Creator<WhiskyStatusCheckResponse>() {
        @Override
        public WhiskyStatusCheckResponse createFromParcel(Parcel source) {
            return new WhiskyStatusCheckResponse(source);
        }

        @Override
        public WhiskyStatusCheckResponse[] newArray(int size) {
            return new WhiskyStatusCheckResponse[size];
        }
    };
}
