/*
 * Carries three integer lists from a package's "filter" JSON object, for board type, room type and
 * start date, and moves them through Parcels. The Parcel constructor and writeToParcel handle the
 * three lists in the same order through ParcelUtils helpers. The getters return the stored lists
 * themselves rather than copies.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.io.Serializable;
import java.util.List;

public class PackageFilterBuckets implements Parcelable, Serializable {

    public static final Creator<PackageFilterBuckets> CREATOR = new Creator<PackageFilterBuckets>() {
        @Override
        public PackageFilterBuckets createFromParcel(Parcel parcel) {
            return new PackageFilterBuckets(parcel);
        }

        @Override
        public PackageFilterBuckets[] newArray(int size) {
            return new PackageFilterBuckets[size];
        }
    };

    @SerializedName("boardType")
    private final List<Integer> boardType;

    @SerializedName("roomType")
    private final List<Integer> roomType;

    @SerializedName("startDate")
    private final List<Integer> startDate;

    /**
     * In the shown code, only this constructor and the CREATOR build instances. The read order of
     * boardType, roomType and startDate must match writeToParcel.
     */
    protected PackageFilterBuckets(Parcel parcel) {
        boardType = ParcelUtils.createIntegerArrayList(parcel);
        roomType = ParcelUtils.createIntegerArrayList(parcel);
        startDate = ParcelUtils.createIntegerArrayList(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeIntegerList(dest, boardType);
        ParcelUtils.writeIntegerList(dest, roomType);
        ParcelUtils.writeIntegerList(dest, startDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Integer> getStartDate() {
        return startDate;
    }

    public List<Integer> getRoomType() {
        return roomType;
    }

    public List<Integer> getBoardType() {
        return boardType;
    }
}
