/*
 * Holds a label and a value, where the JSON key "value" is kept as id, and parcels the two strings
 * in the order label then id.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WhiskyRecordLocator implements Parcelable {

    @SerializedName("label")
    private final String label;

    @SerializedName("value")
    private final String id;

    /**
     * Final fields need an assignment; the nulls stand only until JSON parsing overwrites them
     * with the keys that are present.
     */
    private WhiskyRecordLocator() {
        label = null;
        id = null;
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(id);
    }

    public static final Creator<WhiskyRecordLocator> CREATOR = new Creator<WhiskyRecordLocator>() {
        public WhiskyRecordLocator createFromParcel(Parcel source) {
            return new WhiskyRecordLocator(source);
        }

        public WhiskyRecordLocator[] newArray(int size) {
            return new WhiskyRecordLocator[size];
        }
    };

    /**
     * Reads label then id, the same order writeToParcel uses.
     */
    private WhiskyRecordLocator(Parcel in) {
        label = in.readString();
        id = in.readString();
    }
}
