/*
 * Holds one message with its type and popup timing. Gson fills it from the JSON keys named in the
 * annotations, and Android passes it between components as a Parcelable through CREATOR,
 * writeToParcel and the Parcel constructor.
 */
package com.pelratra.android.elvavo.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HotelUrgencyMessage implements Parcelable {

    public static final Creator<HotelUrgencyMessage> CREATOR = new Creator<HotelUrgencyMessage>() {
        public HotelUrgencyMessage createFromParcel(Parcel in) {
            return new HotelUrgencyMessage(in);
        }

        public HotelUrgencyMessage[] newArray(int size) {
            return new HotelUrgencyMessage[size];
        }
    };

    public static final String URGENCY_TYPE = "INFO";

    @SerializedName("message")
    private final String message;

    @SerializedName("type")
    private final String type;

    @SerializedName("popupDisplayStartAfter")
    private final long displayDelayMillis;

    @SerializedName("popupDisplayDuration")
    private final long displayDurationMillis;

    /**
     * Gives Gson a no-argument constructor to start from, so any key missing from the JSON leaves
     * its field at these values: null for the strings and -1 for both timings.
     */
    private HotelUrgencyMessage() {
        message = null;
        type = null;
        displayDelayMillis = -1;
        displayDurationMillis = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor, because parcel
        // values are read by position and not by name.
        out.writeString(message);
        out.writeString(type);
        out.writeLong(displayDelayMillis);
        out.writeLong(displayDurationMillis);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public HotelUrgencyMessage(Parcel in) {
        message = in.readString();
        type = in.readString();
        displayDelayMillis = in.readLong();
        displayDurationMillis = in.readLong();
    }

    public long getDisplayDelayMilliseconds() {
        return displayDelayMillis;
    }

    public long getDisplayDurationMilliseconds() {
        return displayDurationMillis;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }


}
