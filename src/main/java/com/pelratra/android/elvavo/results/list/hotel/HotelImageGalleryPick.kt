/*
 * Carries a hotel id and a gallery page index between screens by writing them into a Parcel and
 * rebuilding the object through CREATOR.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.os.Parcel
import android.os.Parcelable

/**
 * Hotel image gallery data, parcelable so it can be passed between screens.
 */
data class HotelImageGalleryPick(val hotelId: String?, val currentPage: Int) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelImageGalleryPick> = object : Parcelable.Creator<HotelImageGalleryPick> {
            override fun createFromParcel(parcel: Parcel): HotelImageGalleryPick = HotelImageGalleryPick(parcel)
            override fun newArray(size: Int): Array<HotelImageGalleryPick?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, the string first and then
     * the int. Changing one order without the other makes the restored values wrong.
     */
    private constructor(parcel: Parcel) : this(
        hotelId = parcel.readString(),
        currentPage = parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelId)
        dest.writeInt(currentPage)
    }

}
