/*
 * Holds a label and a link read from JSON, parceled as two strings. WhiskyProviderInfo keeps a
 * list of these and rebuilds it through this CREATOR.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WhiskyTermsAndCondition implements Parcelable {

    @SerializedName("label")
    private final String label;

    @SerializedName("link")
    private final String link;

    /**
     * The nulls are placeholders that let the final fields be assigned; JSON parsing replaces them
     * with the keys that are present.
     */
    private WhiskyTermsAndCondition() {
        label = null;
        link = null;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(link);
    }

    /**
     * Reads label then link in the same order writeToParcel uses; WhiskyProviderInfo depends on
     * this when it reads its typed list.
     */
    protected WhiskyTermsAndCondition(Parcel in) {
        label = in.readString();
        link = in.readString();
    }

    public static final Creator<WhiskyTermsAndCondition> CREATOR = new Creator<WhiskyTermsAndCondition>() {
        @Override
        public WhiskyTermsAndCondition createFromParcel(Parcel source) {
            return new WhiskyTermsAndCondition(source);
        }

        @Override
        public WhiskyTermsAndCondition[] newArray(int size) {
            return new WhiskyTermsAndCondition[size];
        }
    };
}
