/*
 * Wraps the response to selecting a room: the chosen Room, a success flag and an error message,
 * all final and read from the JSON keys room, success and errorMessage. It crosses component
 * boundaries as a Parcel, with the reading constructor taking room, flag and message in the same
 * order writeToParcel writes them.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class RoomSelected implements Parcelable {

    public static final Parcelable.Creator<RoomSelected> CREATOR = new Parcelable.Creator<RoomSelected>() {
        public RoomSelected createFromParcel(Parcel source) {
            return new RoomSelected(source);
        }

        public RoomSelected[] newArray(int size) {
            return new RoomSelected[size];
        }
    };

    @SerializedName("room")
    private final Room room;

    @SerializedName("success")
    private final boolean success;

    @SerializedName("errorMessage")
    private final String errorMessage;

    /**
     * Starting values for Gson, so a response missing success reads as a failure with no room and
     * no message.
     */
    private RoomSelected() {
        room = null;
        success = false;
        errorMessage = null;
    }

    private RoomSelected(Parcel source) {
        // Uses Room's class loader to locate the nested Parcelable; a null room written by
        // writeParcelable comes back as null.
        room = source.readParcelable(Room.class.getClassLoader());
        success = ParcelUtils.readBoolean(source);
        errorMessage = source.readString();
    }

    public Room getRoom() {
        return room;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(room, flags);
        ParcelUtils.writeBoolean(dest, success);
        dest.writeString(errorMessage);
    }
}
