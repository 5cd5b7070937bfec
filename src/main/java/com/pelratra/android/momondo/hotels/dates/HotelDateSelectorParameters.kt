/*
 * Carries the hotel date selector inputs through a Parcel. writeToParcel writes start date, end
 * date, then the optional buzz request, and the Parcel constructor reads them back in that order.
 */
package com.pelratra.android.momondo.hotels.dates

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.calendar.net.HotelBuzzRequest

data class HotelDateSelectorParameters(
    val startDate: Long,
    val endDate: Long,
    val buzzRequest: HotelBuzzRequest?
) : Parcelable {

    /**
     * The read order must mirror writeToParcel, and a null buzz request comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable(HotelBuzzRequest::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
        parcel.writeParcelable(buzzRequest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion object is named CREATOR, Kotlin emits a static CREATOR field holding
     * it, which Android needs to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<HotelDateSelectorParameters> {
        override fun createFromParcel(parcel: Parcel): HotelDateSelectorParameters {
            return HotelDateSelectorParameters(parcel)
        }

        override fun newArray(size: Int): Array<HotelDateSelectorParameters?> {
            return arrayOfNulls(size)
        }
    }
}
