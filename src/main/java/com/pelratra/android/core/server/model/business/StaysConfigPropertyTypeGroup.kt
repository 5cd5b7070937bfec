/*
 * Holds a property type group that StaysConfigPropertyType entries refer to by groupId. It is
 * Parcelable by hand, with groupId written before title.
 */
package com.pelratra.android.core.server.model.business

import android.os.Parcel
import android.os.Parcelable

data class StaysConfigPropertyTypeGroup(
    val groupId: String = "",
    val title: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(groupId)
        writeString(title)
    }

    class PropertyTypeGroupCreator : Parcelable.Creator<StaysConfigPropertyTypeGroup> {
        /**
         * Reads in the same order as writeToParcel; both strings are asserted non-null, so a null
         * throws.
         */
        override fun createFromParcel(parcel: Parcel) = StaysConfigPropertyTypeGroup(
            parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<StaysConfigPropertyTypeGroup>(size)
    }

    companion object {
        @JvmField
        val CREATOR = PropertyTypeGroupCreator()
    }
}
