/*
 * Holds a stays property type that points to its group through groupId, and makes it Parcelable by
 * hand. writeToParcel writes four strings in a fixed order and PropertyTypeCreator reads them back
 * in that same order.
 */
package com.pelratra.android.core.server.model.business

import android.os.Parcel
import android.os.Parcelable

data class StaysConfigPropertyType(
    val filterKey: String = "",
    val title: String = "",
    val groupId: String = "",
    val imagePath: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(filterKey)
        writeString(title)
        writeString(groupId)
        writeString(imagePath)
    }

    class PropertyTypeCreator : Parcelable.Creator<StaysConfigPropertyType> {
        /**
         * The first three reads are asserted non-null, but imagePath may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = StaysConfigPropertyType(
            parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<StaysConfigPropertyType>(size)
    }

    companion object {
        @JvmField
        val CREATOR = PropertyTypeCreator()
    }
}
