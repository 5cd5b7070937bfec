/*
 * Holds activity tracking info and parcels it by hand. writeToParcel and CREATOR must write and
 * read the five fields in the same order, with the flag stored as an int.
 */
package com.pelratra.android.core.lannenex.service

import android.os.Parcel
import android.os.Parcelable

data class UnsafeLannenexActivityInfo(
    override val verticalName: String,
    override val pageType: String,
    override val pageSubtype: String? = null,
    override val uri: String? = null,
    override val isDoNotTrackActivity: Boolean = false,
) : LannenexActivityInfo {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(verticalName)
            writeString(pageType)
            writeString(pageSubtype)
            writeString(uri)
            writeInt(if (isDoNotTrackActivity) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<UnsafeLannenexActivityInfo> {
            // The first two strings are asserted non-null, so a parcel holding null there throws;
            // the subtype and uri may be null.
            override fun createFromParcel(parcel: Parcel) = UnsafeLannenexActivityInfo(
                verticalName = parcel.readString()!!,
                pageType = parcel.readString()!!,
                pageSubtype = parcel.readString(),
                uri = parcel.readString(),
                isDoNotTrackActivity = parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<UnsafeLannenexActivityInfo>(size)
        }
    }
}
