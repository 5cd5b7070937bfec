/*
 * Describes the cheapest provider for a hotel result as a name, a URL and a list of badge keys,
 * filled by Gson or rebuilt from a Parcel. getTagList exposes the badge keys as a lazily built
 * list held in a transient field, which is neither parcelled nor serialized.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class HotelSearchResultCheapestProvider implements HotelResultCheapestProvider {

    @SerializedName("name")
    private final String name;

    @SerializedName("url")
    private final String url;

    @SerializedName("badges")
    private final List<String> badgeApiKeys;

    /**
     * Built on the first getTagList call and reused afterwards; it starts null again on every
     * instance made from a Parcel.
     */
    private transient List<String> tagList = null;

    /**
     * A private no-arg constructor is enough for Gson, which calls it by reflection and then sets
     * the final fields from the JSON.
     */
    private HotelSearchResultCheapestProvider() {
        // This constructor is here explicitly only for Gson instantiation
        name = null;
        url = null;
        badgeApiKeys = null;
    }

    /**
     * Reads the three fields in the order writeToParcel writes them.
     */
    private HotelSearchResultCheapestProvider(Parcel source) {
        name = source.readString();
        url = source.readString();
        badgeApiKeys = source.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeStringList(badgeApiKeys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<String> getTagList() {
        // A null badge list yields an empty list, so callers never get null; the result is a
        // separate list, so changes to it leave badgeApiKeys untouched.
        if (tagList == null) {
            final List<String> tl = new ArrayList<>();
            if (badgeApiKeys != null) {
                tl.addAll(badgeApiKeys);
            }
            tagList = tl;
        }
        return tagList;
    }

    public static final Parcelable.Creator<HotelSearchResultCheapestProvider> CREATOR = new Parcelable.Creator<HotelSearchResultCheapestProvider>() {

        @Override
        public HotelSearchResultCheapestProvider createFromParcel(Parcel source) {
            return new HotelSearchResultCheapestProvider(source);
        }

        @Override
        public HotelSearchResultCheapestProvider[] newArray(int size) {
            return new HotelSearchResultCheapestProvider[size];
        }
    };
}
