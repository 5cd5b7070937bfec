/*
 * Provider display name and logo URL from the API, read from JSON by Gson and passed between
 * components as a two-string Parcelable.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WhiskyCustomerSupport implements Parcelable {

    public static final Creator<WhiskyCustomerSupport> CREATOR = new Creator<WhiskyCustomerSupport>() {
        @Override
        public WhiskyCustomerSupport createFromParcel(Parcel in) {
            return new WhiskyCustomerSupport(in);
        }

        @Override
        public WhiskyCustomerSupport[] newArray(int size) {
            return new WhiskyCustomerSupport[size];
        }
    };

    @SerializedName("displayName")
    private final String providerDisplayName;

    @SerializedName("logoUrl")
    private final String providerLogoUrl;

    /**
     * Reads the name and then the logo URL, matching the order writeToParcel writes them.
     */
    private WhiskyCustomerSupport(Parcel in) {
        this.providerDisplayName = in.readString();
        this.providerLogoUrl = in.readString();
    }

    public String getProviderDisplayName() {
        return providerDisplayName;
    }

    public String getProviderLogoUrl() {
        return providerLogoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.providerDisplayName);
        dest.writeString(this.providerLogoUrl);
    }

}
