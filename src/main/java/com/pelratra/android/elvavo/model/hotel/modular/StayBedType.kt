/*
 * Holds one room bed entry (code, count and localized text) and makes it Parcelable. writeToParcel
 * writes the three fields in a fixed order, and CREATOR rebuilds the object by reading them back
 * in that same order.
 */
package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the bed type information for a room in the Stay API for Hotels.
 */
data class StayBedType(
        @SerializedName("code") val code: String? = null,
        @SerializedName("count") val count: Int = 0,
        @SerializedName("localizedDescription") val localizedDescription: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeInt(count)
        dest.writeString(localizedDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StayBedType> = object : Parcelable.Creator<StayBedType> {
            // The reads must match the write order in writeToParcel (string, int, string), and the
            // nullable strings come back as null when they were written as null.
            override fun createFromParcel(source: Parcel): StayBedType = StayBedType(source.readString(), source.readInt(), source.readString())
            override fun newArray(size: Int): Array<StayBedType?> = arrayOfNulls(size)
        }
    }
}
