/*
 * Holds the checked state of the nearby-airports row. It keeps the starting value taken from the
 * config next to the current value, which the view holder changes as the user toggles. It is
 * Parcelable so both flags survive being saved and restored.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.smarty.NearbyAirportsConfig;

public class SmartyNearbyAirportsItem implements Parcelable {

    public static final Creator<SmartyNearbyAirportsItem> CREATOR = new Creator<SmartyNearbyAirportsItem>() {
        @Override
        public SmartyNearbyAirportsItem createFromParcel(Parcel source) {
            return new SmartyNearbyAirportsItem(source);
        }

        @Override
        public SmartyNearbyAirportsItem[] newArray(int size) {
            return new SmartyNearbyAirportsItem[size];
        }
    };

    private final boolean initiallyChecked;
    private boolean checked;

    public SmartyNearbyAirportsItem(NearbyAirportsConfig config) {
        // Only a visible config may create this item; an invisible one throws. Callers must check
        // isVisible before building the row.
        if (!config.isVisible()) {
            throw new IllegalArgumentException("don't create a nearby airports row if the config isn't visible");
        }

        this.initiallyChecked = config.isInitiallyChecked();
        this.checked = initiallyChecked;
    }

    /**
     * Reads initiallyChecked and then checked, the same order writeToParcel uses.
     */
    private SmartyNearbyAirportsItem(Parcel in) {
        this.initiallyChecked = ParcelUtils.readBoolean(in);
        this.checked = ParcelUtils.readBoolean(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isInitiallyChecked() {
        return initiallyChecked;
    }

    /**
     * Only the current value is mutable. The user's toggle lands here while initiallyChecked keeps
     * the config's starting value.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, initiallyChecked);
        ParcelUtils.writeBoolean(dest, checked);
    }

}
