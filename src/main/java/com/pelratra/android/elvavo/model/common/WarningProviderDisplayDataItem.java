/*
 * A display item of type WARNING that holds a single text. It parcels that text after the type
 * marker, and compares and hashes it on top of the base type.
 */
package com.pelratra.android.elvavo.model.common;

import android.os.Parcel;

import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;

public class WarningProviderDisplayDataItem extends ProviderDisplayDataItem {

    private final String text;

    public WarningProviderDisplayDataItem(String text) {
        super(ProviderDisplayDataItemType.WARNING);
        this.text = text;
    }

    /**
     * Runs after the base CREATOR has consumed the type. It reads the one string written by
     * writeAdditionalContentToParcel.
     */
    WarningProviderDisplayDataItem(Parcel parcel) {
        super(ProviderDisplayDataItemType.WARNING);
        text = parcel.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The type check in super.equals comes first, and then the texts are compared null-safely.
        if (super.equals(other) && other instanceof WarningProviderDisplayDataItem) {
            WarningProviderDisplayDataItem that = (WarningProviderDisplayDataItem) other;
            return ObjectUtils.eq(this.text, that.text);
        }
        return false;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // Mixes the text into the type hash, in line with the fields that equals compares.
        int result = super.hashCode();
        result = HashUtils.updateHash(result, text);
        return result;
    }

    @Override
    protected void writeAdditionalContentToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
