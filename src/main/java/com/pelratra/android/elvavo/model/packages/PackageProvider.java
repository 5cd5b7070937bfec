/*
 * Holds a package provider's display name, read from the JSON key name or from a Parcel that
 * writeToParcel filled with that single string.
 */
package com.pelratra.android.elvavo.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageProvider implements Parcelable {

    public static final Creator<PackageProvider> CREATOR = new Creator<PackageProvider>() {
        public PackageProvider createFromParcel(Parcel in) {
            return new PackageProvider(in);
        }

        public PackageProvider[] newArray(int size) {
            return new PackageProvider[size];
        }
    };

    @SerializedName("name")
    private final String name;

    protected PackageProvider(Parcel in) {
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public String getName() {
        return name;
    }

}
