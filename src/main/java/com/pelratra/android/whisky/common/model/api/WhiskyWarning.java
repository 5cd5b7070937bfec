/*
 * Holds one warning (message, suppression flag and id) that Gson reads from JSON under the
 * annotated key names, and carries it between Android components as a Parcelable. The private
 * no-argument constructor gives Gson an instance whose final fields it then overwrites from the
 * JSON. The parcel constructor must read the fields in the same order that writeToParcel writes
 * them.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WhiskyWarning implements Parcelable {

    @SerializedName("message")
    private final String message;

    @SerializedName("isSuppressed")
    private final boolean isSuppressed;

    @SerializedName("id")
    private final int id;

    private WhiskyWarning() {
        message = null;
        isSuppressed = false;
        id = 0;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuppressed() {
        return isSuppressed;
    }

    public int getId() {
        return id;
    }

    public static final Creator<WhiskyWarning> CREATOR = new Creator<WhiskyWarning>() {
        @Override
        public WhiskyWarning createFromParcel(Parcel source) {
            return new WhiskyWarning(source);
        }

        @Override
        public WhiskyWarning[] newArray(int size) {
            return new WhiskyWarning[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        // The boolean travels as one byte, 1 or 0, and the parcel constructor reads any nonzero
        // byte back as true.
        dest.writeByte(this.isSuppressed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
    }

    /**
     * Reads message, flag byte and id in exactly the order writeToParcel wrote them; swapping
     * either side would misassign values or read past the written data.
     */
    private WhiskyWarning(Parcel in) {
        this.message = in.readString();
        this.isSuppressed = in.readByte() != 0;
        this.id = in.readInt();
    }
}
