/*
 * A display item of type TAB that holds a title, a subtitle, an id, a selected flag and a nullable
 * provider display index. A null index marks the tab as disabled. Bag counts and bag flags are
 * mutable and filled in through setters after construction. All fields travel through the parcel,
 * but equals compares only the index, title, subtitle and id.
 */
package com.pelratra.android.elvavo.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.ObjectUtils;

public class TabProviderDisplayDataItem extends ProviderDisplayDataItem {

    @SerializedName("providerDisplaysIndex")
    private final Integer providerDisplaysIndex;
    @SerializedName("selected")
    private final boolean selected;
    @SerializedName(value = "title")
    private final String title;
    @SerializedName(value = "subtitle")
    private final String subtitle;
    @SerializedName(value = "id")
    private final String id;

    /**
     * These fields have no SerializedName and are not set by either constructor's arguments. The
     * setters supply them, or the parcel restores them.
     */
    private Integer numCarryOnBags;
    private Integer numCheckedBags;
    private boolean carryOnProhibited;
    private boolean hasBagsIncluded;

    public TabProviderDisplayDataItem(String id, String title, String subtitle, int providerDisplaysIndex, boolean selected) {
        super(ProviderDisplayDataItemType.TAB);
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        // The int argument is boxed, so tabs built with this constructor always start enabled.
        this.providerDisplaysIndex = providerDisplaysIndex;
        this.selected = selected;
    }

    /**
     * The read order must match writeAdditionalContentToParcel field for field, nullable Integers
     * and ParcelUtils booleans included. The type marker has already been read at this point.
     */
    public TabProviderDisplayDataItem(Parcel parcel) {
        super(ProviderDisplayDataItemType.TAB);
        this.providerDisplaysIndex = ParcelUtils.readInteger(parcel);
        this.selected = ParcelUtils.readBoolean(parcel);
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.id = parcel.readString();
        this.numCarryOnBags = ParcelUtils.readInteger(parcel);
        this.numCheckedBags = ParcelUtils.readInteger(parcel);
        this.carryOnProhibited = ParcelUtils.readBoolean(parcel);
        this.hasBagsIncluded = ParcelUtils.readBoolean(parcel);
    }

    public static final Parcelable.Creator<TabProviderDisplayDataItem> CREATOR =
            new Parcelable.Creator<TabProviderDisplayDataItem>() {
                @Override
                public TabProviderDisplayDataItem createFromParcel(Parcel in) {
                    // The base CREATOR reads the type first. The cast holds only when that type is
                    // TAB; any other type makes it throw ClassCastException.
                    return (TabProviderDisplayDataItem) ProviderDisplayDataItem.CREATOR.createFromParcel(in);
                }

                @Override
                public TabProviderDisplayDataItem[] newArray(int size) {
                    return new TabProviderDisplayDataItem[size];
                }
            };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TabProviderDisplayDataItem that = (TabProviderDisplayDataItem) obj;
        // The selected flag and the bag fields are left out, so two tabs differing only in those
        // are equal.
        return ObjectUtils.eq(providerDisplaysIndex, that.providerDisplaysIndex)
                && ObjectUtils.eq(title, that.title)
                && ObjectUtils.eq(subtitle, that.subtitle)
                && ObjectUtils.eq(id, that.id);
    }

    public String getId() {
        return this.id;
    }

    public Integer getNumCarryOnBags() {
        return numCarryOnBags;
    }

    public Integer getNumCheckedBags() {
        return numCheckedBags;
    }

    public Integer getProviderDisplaysIndex() {
        return providerDisplaysIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasBagsIncluded() {
        return this.hasBagsIncluded;
    }

    public boolean isCarryOnProhibited() {
        return carryOnProhibited;
    }

    /**
     * True exactly when a provider display index exists. A null index gives false.
     */
    public boolean isEnabled() {
        return providerDisplaysIndex != null;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setCarryOnProhibited(boolean carryOnProhibited) {
        this.carryOnProhibited = carryOnProhibited;
    }

    /**
     * Can only turn the flag on. Nothing here clears it once set.
     */
    public void setHasBagsIncluded() {
        this.hasBagsIncluded = true;
    }

    public void setNumCarryOnBags(Integer numCarryOnBags) {
        this.numCarryOnBags = numCarryOnBags;
    }

    public void setNumCheckedBags(Integer numCheckedBags) {
        this.numCheckedBags = numCheckedBags;
    }

    @Override
    protected void writeAdditionalContentToParcel(Parcel dest, int flags) {
        // Nullable values go through ParcelUtils so that null survives the round trip. The order
        // defines the layout that the Parcel constructor reads.
        ParcelUtils.writeInteger(dest, providerDisplaysIndex);
        ParcelUtils.writeBoolean(dest, selected);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(id);
        ParcelUtils.writeInteger(dest, numCarryOnBags);
        ParcelUtils.writeInteger(dest, numCheckedBags);
        ParcelUtils.writeBoolean(dest, carryOnProhibited);
        ParcelUtils.writeBoolean(dest, hasBagsIncluded);
    }
}
