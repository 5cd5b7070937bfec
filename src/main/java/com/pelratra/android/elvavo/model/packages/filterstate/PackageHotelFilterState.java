/*
 * A Parcelable type with no fields: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so a round trip through a Parcel yields a new empty instance.
 */
package com.pelratra.android.elvavo.model.packages.filterstate;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageHotelFilterState implements Parcelable {

    public PackageHotelFilterState() { }

    protected PackageHotelFilterState(Parcel in) { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }

    /**
     * CREATOR is the static field Android uses to rebuild instances, and newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<PackageHotelFilterState> CREATOR = new Creator<PackageHotelFilterState>() {
        @Override
        public PackageHotelFilterState createFromParcel(Parcel in) {
            return new PackageHotelFilterState(in);
        }

        @Override
        public PackageHotelFilterState[] newArray(int size) {
            return new PackageHotelFilterState[size];
        }
    };

}
