/*
 * Carries the id and display name of a chosen stay across a Parcel, writing the id and then the
 * name.
 */
package com.pelratra.android.search.packages.model

import android.os.Parcel
import android.os.Parcelable

data class PackageSearchSelectedStay(val stayId: String, val stayName: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stayId)
        dest.writeString(stayName)
    }

    class PackageSearchSelectedStayCreator : Parcelable.Creator<PackageSearchSelectedStay> {
        override fun createFromParcel(parcel: Parcel): PackageSearchSelectedStay {
            // Reads the strings in write order. The !! throws if either string reads back as null,
            // but both fields are non-null when written.
            return PackageSearchSelectedStay(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PackageSearchSelectedStay?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PackageSearchSelectedStay> = PackageSearchSelectedStayCreator()
    }
}
