/*
 * A display item of type PROVIDER that holds a provider index, whether to show a logo, and a book
 * button type string. It parcels and compares these three fields on top of the base type.
 */
package com.pelratra.android.elvavo.model.common;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;

public class ProviderProviderDisplayDataItem extends ProviderDisplayDataItem {

    /**
     * The only bookButtonType value that isBookButton treats as true.
     */
    private static final String BOOK_BUTTON_TYPE_BOOK = "book";

    @SerializedName("providerIndex")
    private final int index;
    @SerializedName("useLogo")
    private final boolean logoDisplayed;
    @SerializedName("bookButtonType")
    private final String bookButtonType;

    public ProviderProviderDisplayDataItem(int index, boolean logoDisplayed, String bookButtonType) {
        super(ProviderDisplayDataItemType.PROVIDER);
        this.index = index;
        this.logoDisplayed = logoDisplayed;
        this.bookButtonType = bookButtonType;
    }

    /**
     * Reached through ProviderDisplayDataItemType.PROVIDER after the type has been read. The read
     * order is index, logo flag, button type, as written in writeAdditionalContentToParcel.
     */
    ProviderProviderDisplayDataItem(Parcel parcel) {
        super(ProviderDisplayDataItemType.PROVIDER);
        index = parcel.readInt();
        logoDisplayed = ParcelUtils.readBoolean(parcel);
        bookButtonType = parcel.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (super.equals(other) && other instanceof ProviderProviderDisplayDataItem) {
            ProviderProviderDisplayDataItem that = (ProviderProviderDisplayDataItem) other;
            // The int and boolean are boxed for ObjectUtils.eq and compared by value.
            // bookButtonType is compared null-safely.
            return ObjectUtils.eq(this.index, that.index)
                    && ObjectUtils.eq(this.logoDisplayed, that.logoDisplayed)
                    && ObjectUtils.eq(this.bookButtonType, that.bookButtonType);
        }
        return false;
    }

    public String getBookButtonType() {
        return bookButtonType;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, index);
        result = HashUtils.updateHash(result, logoDisplayed);
        result = HashUtils.updateHash(result, bookButtonType);
        return result;
    }

    /**
     * The constant is placed first, so a null bookButtonType gives false rather than an exception.
     */
    public boolean isBookButton() {
        return BOOK_BUTTON_TYPE_BOOK.equals(bookButtonType);
    }

    public boolean isLogoDisplayed() {
        return logoDisplayed;
    }

    /**
     * The layout must stay in step with the Parcel constructor: int, then boolean through
     * ParcelUtils, then string.
     */
    @Override
    protected void writeAdditionalContentToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        ParcelUtils.writeBoolean(dest, logoDisplayed);
        dest.writeString(bookButtonType);
    }
}
