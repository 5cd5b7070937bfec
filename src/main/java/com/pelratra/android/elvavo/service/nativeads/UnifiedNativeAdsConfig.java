/*
 * Holds one ad placement's configuration. Gson fills it from JSON through the SerializedName
 * fields, and it is passed around as a Parcelable. Callers read the position, slot and url as
 * given. The targeting map is exposed only with its "size" entry removed, and that filtered copy
 * is built lazily and cached.
 */
package com.pelratra.android.elvavo.service.nativeads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.HashMap;
import java.util.Map;

public class UnifiedNativeAdsConfig implements Parcelable {

    private static final String TARGETING_SIZE = "size";

    public static final Creator<UnifiedNativeAdsConfig> CREATOR = new Creator<UnifiedNativeAdsConfig>() {
        @Override
        public UnifiedNativeAdsConfig createFromParcel(Parcel in) {
            return new UnifiedNativeAdsConfig(in);
        }

        @Override
        public UnifiedNativeAdsConfig[] newArray(int size) {
            return new UnifiedNativeAdsConfig[size];
        }
    };

    @SerializedName("position")
    private String position = null;
    @SerializedName("slot")
    private String slot = null;
    @SerializedName("url")
    private String url = null;
    @SerializedName("targeting")
    private Map<String, String> targeting = null;

    /**
     * Cache for getFilteredTargeting. Being transient, Gson neither reads nor writes it. It is
     * also not written to the parcel, so a restored instance rebuilds it on first use.
     */
    private transient Map<String, String> filteredTargeting = null;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value.
     */
    private UnifiedNativeAdsConfig(Parcel in) {
        position = in.readString();
        slot = in.readString();
        url = in.readString();
        targeting = ParcelUtils.createStringHashMap(in);
    }

    public UnifiedNativeAdsConfig() {
        //no defaults to implement
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeString(slot);
        dest.writeString(url);
        ParcelUtils.writeStringMap(dest, targeting);
    }

    public final String getPosition() {
        return position;
    }

    public final String getSlot() {
        return slot;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Builds the map on the first call and returns that same mutable map on every later call. A
     * null targeting yields an empty map, never null.
     */
    public Map<String, String> getFilteredTargeting() {
        if (filteredTargeting == null) {
            filteredTargeting = new HashMap<>();
            if (targeting != null) {
                for (String key : targeting.keySet()) {
                    // Only the exact key "size" is dropped. For example, {"size":"a","k":"v"}
                    // becomes {"k":"v"}, and a key "Size" would be kept.
                    if (TARGETING_SIZE.equals(key)) {
                        continue;
                    }
                    filteredTargeting.put(key, targeting.get(key));
                }
            }
        }
        return filteredTargeting;
    }

    @Override
    public String toString() {
        return "UnifiedNativeAdsConfig{" +
                "position='" + position + '\'' +
                ", slot='" + slot + '\'' +
                ", url='" + url + '\'' +
                ", targeting=" + targeting +
                '}';
    }
}
