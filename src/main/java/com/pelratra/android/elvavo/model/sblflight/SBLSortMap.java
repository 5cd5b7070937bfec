/*
 * Holds sort orders from the search response, keyed by provider id: one integer list per trip, and
 * for legs a list of integer lists indexed by leg number. Gson fills the annotated fields, and the
 * Parcel constructor and writeToParcel carry both maps in a fixed order. The getters return fresh
 * copies of the stored lists.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SBLSortMap implements Parcelable {

    @SerializedName("leg")
    private final Map<String, List<List<Integer>>> legSorts;

    @SerializedName("trip")
    private final Map<String, List<Integer>> tripSorts;

    // non-parcel constructor
    @SuppressWarnings({"unused", "PMD.UnnecessaryConstructor"})
    private SBLSortMap() {
        // Leaves both maps null; when Gson builds the object through this constructor it then sets
        // the annotated fields by reflection.
        legSorts = null;
        tripSorts = null;
    }

    public SBLSortMap(Parcel in) {
        // The leg map is read before the trip map, the same order writeToParcel uses.
        legSorts = ParcelUtils.createStringListListIntegerHashMap(in);
        tripSorts = ParcelUtils.createStringListIntegerHashMap(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeStringListListIntegerMap(dest, legSorts);
        ParcelUtils.writeStringListIntegerMap(dest, tripSorts);
    }

    public static final Creator<SBLSortMap> CREATOR = new Creator<SBLSortMap>() {
        public SBLSortMap createFromParcel(Parcel in) {
            return new SBLSortMap(in);
        }

        public SBLSortMap[] newArray(int size) {
            return new SBLSortMap[size];
        }
    };

    /**
     * Returns a copy, so callers can reorder it without changing the stored map; throws
     * NullPointerException when the provider id has no entry.
     */
    public List<Integer> getTripSort(String providerId) {
        return new ArrayList<>(tripSorts.get(providerId));
    }

    /**
     * legNumber picks from the outer list, so 1 returns the second leg's order; an unknown
     * provider throws NullPointerException and an out-of-range leg throws
     * IndexOutOfBoundsException.
     */
    public List<Integer> getLegSort(String providerId, int legNumber) {
        return new ArrayList<>(legSorts.get(providerId).get(legNumber));
    }
}
