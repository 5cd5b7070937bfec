/*
 * Holds one stays price mode and makes it Parcelable by hand: writeToParcel writes the four fields
 * in a fixed order and PriceModeCreator reads them back in that same order, so both sides must
 * change together.
 */
package com.pelratra.android.core.server.model.business

import android.os.Parcel
import android.os.Parcelable

data class StaysConfigPriceMode(
    val displayName: String = "",
    val isDefaultPriceMode: Boolean = false,
    val modeKey: String = "",
    val disclaimerText: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(displayName)
        // The boolean travels as 1 or 0, and any non-zero int reads back as true.
        writeInt(if (isDefaultPriceMode) 1 else 0)
        writeString(modeKey)
        writeString(disclaimerText)
    }

    class PriceModeCreator : Parcelable.Creator<StaysConfigPriceMode> {
        override fun createFromParcel(parcel: Parcel) = StaysConfigPriceMode(
            parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<StaysConfigPriceMode>(size)
    }

    companion object {
        @JvmField
        val CREATOR = PriceModeCreator()
    }
}
