/*
 * Wraps the review summary that Gson reads under the response key and carries it between screens
 * as a Parcelable. Its one field may be null, and the same helper pair in ParcelUtils writes and
 * reads it.
 */
package com.pelratra.android.elvavo.model.hotel.modular.topsflops;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

/** The review summary section of a stay's details response. */
public class HotelModularTopsFlops implements Parcelable {

    public static final Parcelable.Creator<HotelModularTopsFlops> CREATOR = new Parcelable.Creator<HotelModularTopsFlops>() {

        @Override
        public HotelModularTopsFlops createFromParcel(Parcel in) {
            return new HotelModularTopsFlops(in);
        }

        @Override
        public HotelModularTopsFlops[] newArray(int size) {
            return new HotelModularTopsFlops[size];
        }

    };

    @Nullable
    @SerializedName("response")
    private final TopsFlopsResponse response;

    /**
     * Gson uses this and then sets response by reflection; if the JSON has no response key, it
     * stays null.
     */
    private HotelModularTopsFlops() {
        response = null;
    }

    private HotelModularTopsFlops(Parcel p) {
        // Must read with the helper that writeToParcel writes with.
        response = ParcelUtils.readParcelable(p, TopsFlopsResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public TopsFlopsResponse getResponse() {
        return response;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeParcelable(out, response, flags);
    }
}
