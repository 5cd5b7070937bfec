/*
 * Declares a Parcelable room-details type that carries no fields. Writing it adds nothing to the
 * Parcel and reading it back consumes nothing, so every instance round-trips as an empty object.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomDetails implements Parcelable {

    public static final Parcelable.Creator<RoomDetails> CREATOR = new Parcelable.Creator<RoomDetails>() {
        public RoomDetails createFromParcel(Parcel source) {
            return new RoomDetails(source);
        }

        public RoomDetails[] newArray(int size) {
            return new RoomDetails[size];
        }
    };

    private RoomDetails() {
    }

    /**
     * Reads nothing, which matches writeToParcel; any field added later needs a read here in the
     * same order as its write.
     */
    private RoomDetails(Parcel source) {
        //NOOP
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //NOOP
    }
}
