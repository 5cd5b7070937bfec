/*
 * A display item of type HEADER that holds a text and a numeric level. It takes part in the base
 * class's type-first parcel format, and its equality and hash build on the type check in the base
 * class.
 */
package com.pelratra.android.elvavo.model.common;

import android.os.Parcel;

import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;

public class HeaderProviderDisplayDataItem extends ProviderDisplayDataItem {

    private final String text;
    private final int level;

    public HeaderProviderDisplayDataItem(String text, int level) {
        super(ProviderDisplayDataItemType.HEADER);
        this.text = text;
        this.level = level;
    }

    /**
     * Called from ProviderDisplayDataItemType.HEADER after the base CREATOR has already read the
     * type. The reads must follow the order used in writeAdditionalContentToParcel: text first,
     * then level.
     */
    HeaderProviderDisplayDataItem(Parcel parcel) {
        super(ProviderDisplayDataItemType.HEADER);
        text = parcel.readString();
        level = parcel.readInt();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // super.equals requires a non-null ProviderDisplayDataItem of the same type. Only then are
        // text, compared null-safely, and level compared.
        if (super.equals(other) && other instanceof HeaderProviderDisplayDataItem) {
            HeaderProviderDisplayDataItem that = (HeaderProviderDisplayDataItem) other;
            return ObjectUtils.eq(this.text, that.text) && this.level == that.level;
        }
        return false;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, text);
        result = HashUtils.updateHash(result, level);
        return result;
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back.
     */
    @Override
    protected void writeAdditionalContentToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(level);
    }
}
