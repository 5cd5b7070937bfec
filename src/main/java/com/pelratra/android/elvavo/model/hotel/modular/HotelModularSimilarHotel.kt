/*
 * Carries one similar stay's id and name, read by Gson, between screens as a Parcelable.
 */
package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A stay shown as similar to the one whose details are open. */
data class HotelModularSimilarHotel(
    @SerializedName("hotelId") val hotelId: String? = null,
    @SerializedName("hotelName") val hotelName: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // These two writes must stay in this order to match the reads in createFromParcel.
        parcel.writeString(hotelId)
        parcel.writeString(hotelName)
    }

    companion object CREATOR : Parcelable.Creator<HotelModularSimilarHotel> {
        /**
         * Kotlin evaluates the arguments left to right, so the first readString fills hotelId, as
         * writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): HotelModularSimilarHotel =
            HotelModularSimilarHotel(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<HotelModularSimilarHotel?> = arrayOfNulls(size)
    }
}
