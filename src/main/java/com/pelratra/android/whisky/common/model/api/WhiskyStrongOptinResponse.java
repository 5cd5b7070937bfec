/*
 * Keeps the subscription names from the JSON key "subscriptions" and moves them between Android
 * components as one string list in a Parcel.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WhiskyStrongOptinResponse implements Parcelable {

    @SerializedName("subscriptions")
    private final List<String> subscriptions;

    /**
     * createStringArrayList returns null when a null list was written, so a null field stays null
     * after the round trip.
     */
    private WhiskyStrongOptinResponse(Parcel in) {
        subscriptions = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single string list is the whole parcel form, so this write and the constructor's read
        // must stay in step.
        dest.writeStringList(this.subscriptions);
    }

    public static final Creator<WhiskyStrongOptinResponse> CREATOR = new Creator<WhiskyStrongOptinResponse>() {
        @Override
        public WhiskyStrongOptinResponse createFromParcel(Parcel source) {
            return new WhiskyStrongOptinResponse(source);
        }

        @Override
        public WhiskyStrongOptinResponse[] newArray(int size) {
            return new WhiskyStrongOptinResponse[size];
        }
    };
}
