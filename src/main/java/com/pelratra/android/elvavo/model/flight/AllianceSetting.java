/*
 * Holds a named group of airline codes, read by Gson or built with createFromIrisData, plus a
 * selection flag that is not among the serialized properties. The flag is a nullable Boolean where
 * null means no explicit choice and reads as selected, so reset returns an alliance to that
 * default. The merge helpers copy selection between two alliance lists by matching names, and the
 * object travels through an Android Parcel including the flag. equals and hashCode use only name
 * and airlines.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.List;

/**
 * Allows for filtering flights with airlines that match an alliance.
 */
public class AllianceSetting implements Parcelable {

    // serialized properties
    @SerializedName("name")
    private final String name;
    @SerializedName("airlines")
    private final List<String> airlines;

    /**
     * Null means no explicit choice; isSelected treats it as true.
     */
    private Boolean selectionState;

    public void reset() {
        selectionState = null;
    }

    private AllianceSetting() {
        name = null;
        airlines = null;
    }

    public static void reset(List<AllianceSetting> alliances) {
        if (alliances != null) {
            for (AllianceSetting each : alliances) {
                each.reset();
            }
        }
    }

    private AllianceSetting(String name, List<String> airlines) {
        this.name = name;
        this.airlines = airlines;
    }

    /**
     * Reads name, airlines and flag in the same order writeToParcel writes them; changing one
     * order without the other corrupts the unparceled object.
     */
    private AllianceSetting(Parcel source) {
        name = source.readString();
        airlines = source.createStringArrayList();
        selectionState = ParcelUtils.readBooleanObject(source);
    }

    public static AllianceSetting createFromIrisData(String name, List<String> airlines) {
        return new AllianceSetting(name, airlines);
    }

    /**
     * Returns true when the option's value equals any airline of any alliance in the list, whether
     * or not that alliance is selected; a null list yields false.
     */
    public static boolean inAlliance(List<AllianceSetting> allianceSettings, OptionFilter option) {
        if (allianceSettings != null) {
            for (AllianceSetting alliance : allianceSettings) {
                for (String airline : alliance.getAirlines()) {
                    if (option.getValue().equals(airline)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The first argument takes the selection state of the second, and only when their names are
     * equal by ObjectUtils.eq; nothing happens when either argument is null or the names differ.
     */
    public static void mergeIfValuesMatch(AllianceSetting toMergeFrom, AllianceSetting toMergeInto) {
        if (toMergeFrom != null && toMergeInto != null) {
            if (ObjectUtils.eq(toMergeFrom.name, toMergeInto.name)) {
                toMergeFrom.mergeFrom(toMergeInto);
            }
        }
    }

    /**
     * Compares every pair across the two lists, so n and m entries give n times m name checks. If
     * several entries in into share a name, the last one in list order decides the state copied
     * into the matching from entry.
     */
    public static void mergeListsWhereValuesMatch(List<AllianceSetting> from, List<AllianceSetting> into) {
        if (from != null && into != null) {
            for (AllianceSetting eachFrom : from) {
                for (AllianceSetting eachInto : into) {
                    mergeIfValuesMatch(eachFrom, eachInto);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(airlines);
        ParcelUtils.writeBooleanObject(dest, selectionState);
    }

    public static final Creator<AllianceSetting> CREATOR = new Creator<AllianceSetting>() {
        @Override
        public AllianceSetting createFromParcel(Parcel source) {
            return new AllianceSetting(source);
        }

        @Override
        public AllianceSetting[] newArray(int size) {
            return new AllianceSetting[size];
        }
    };

    /**
     * selectionState is left out, so alliances that differ only in selection still compare equal,
     * consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ObjectUtils.differentClasses(this, o)) {
            return false;
        }

        AllianceSetting that = (AllianceSetting) o;

        return ObjectUtils.eq(name, that.name) &&
                ObjectUtils.eq(airlines, that.airlines);
    }

    public List<String> getAirlines() {
        return airlines;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = HashUtils.updateHash(result, name);
        result = HashUtils.updateHash(result, airlines);
        return result;
    }


    public boolean isSelected() {
        if (selectionState != null) {
            return selectionState;
        }
        return true;
    }

    public void mergeFrom(AllianceSetting other) {
        selectionState = other.selectionState;
    }

    public void setSelected(boolean selected) {
        selectionState = selected;
    }

    /**
     * From the unset state isSelected gives true, so the first toggle stores false and the second
     * stores true.
     */
    public void toggle() {
        selectionState = !isSelected();
    }
}
