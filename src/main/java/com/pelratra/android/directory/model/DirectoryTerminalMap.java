/*
 * Carries a terminal's name and map url, read by Gson from JSON and passed between screens as a
 * Parcelable. writeToParcel and the Parcel constructor use the same order, name then url, and
 * Android rebuilds the object through CREATOR.
 */
package com.pelratra.android.directory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One terminal map of an airport: the terminal's name and the address of its map.
 */
public final class DirectoryTerminalMap implements Parcelable {

    @SerializedName("name")
    private final String name;

    @SerializedName("url")
    private final String url;

    public DirectoryTerminalMap(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Reads in the order writeToParcel writes; swapping either side would put the url into name.
     */
    private DirectoryTerminalMap(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // 0 says the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    /**
     * Unparcelling looks for this public static field named CREATOR, for example when
     * DirectoryTerminalMapActivity reads the map from its intent.
     */
    public static final Creator<DirectoryTerminalMap> CREATOR = new Creator<DirectoryTerminalMap>() {
        @Override
        public DirectoryTerminalMap createFromParcel(Parcel in) {
            return new DirectoryTerminalMap(in);
        }

        @Override
        public DirectoryTerminalMap[] newArray(int size) {
            return new DirectoryTerminalMap[size];
        }
    };
}
