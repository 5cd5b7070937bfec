/*
 * A display item of type NAVIGATION that holds a text, an index into provider displays, and a
 * grouped flag. Gson maps its fields through the SerializedName keys. The parcel form follows the
 * base class's scheme: the type is written first, and then these three fields in a fixed order.
 */
package com.pelratra.android.elvavo.model.common;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;

public class NavigationProviderDisplayDataItem extends ProviderDisplayDataItem {

    @SerializedName("text")
    private final String text;
    @SerializedName("providerDisplaysIndex")
    private final int providerDisplaysIndex;
    @SerializedName("grouped")
    private final boolean grouped;

    public NavigationProviderDisplayDataItem(String text, int providerDisplaysIndex, boolean grouped) {
        super(ProviderDisplayDataItemType.NAVIGATION);
        this.text = text;
        this.providerDisplaysIndex = providerDisplaysIndex;
        this.grouped = grouped;
    }

    /**
     * Invoked by ProviderDisplayDataItemType.NAVIGATION once the type has been read. Fields are
     * read as text, index, grouped, which must match writeAdditionalContentToParcel.
     */
    NavigationProviderDisplayDataItem(Parcel parcel) {
        super(ProviderDisplayDataItemType.NAVIGATION);
        text = parcel.readString();
        providerDisplaysIndex = parcel.readInt();
        // The boolean goes through ParcelUtils, so it has to be written with
        // ParcelUtils.writeBoolean for the bytes to line up.
        grouped = ParcelUtils.readBoolean(parcel);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Two items are equal only if they have the same type and the same text (null-safe), index
        // and grouped flag.
        if (super.equals(other) && other instanceof NavigationProviderDisplayDataItem) {
            NavigationProviderDisplayDataItem that = (NavigationProviderDisplayDataItem) other;
            return ObjectUtils.eq(this.text, that.text)
                    && this.providerDisplaysIndex == that.providerDisplaysIndex
                    && this.grouped == that.grouped;
        }
        return false;
    }

    public int getProviderDisplaysIndex() {
        return providerDisplaysIndex;
    }

    public String getText() {
        return text;
    }

    /**
     * Starts from the base hash of the type and folds in the same three fields that equals
     * compares, so equal items hash equally.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, text);
        result = HashUtils.updateHash(result, providerDisplaysIndex);
        result = HashUtils.updateHash(result, grouped);
        return result;
    }

    public boolean isGrouped() {
        return grouped;
    }

    /**
     * Any field added to this class must be written here and read in the Parcel constructor at the
     * same position.
     */
    @Override
    protected void writeAdditionalContentToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(providerDisplaysIndex);
        ParcelUtils.writeBoolean(dest, grouped);
    }
}
