/*
 * Carries one amenity's display text and a negative flag, mapped from JSON by Gson and sent
 * through a Parcel as a string followed by an int.
 */
package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotelModularGroupedAmenity(
    @SerializedName("display") val display: String? = "",
    @SerializedName("negative") val negative: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(display)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true, so
        // both sides must keep the same field order.
        dest.writeInt(if (negative) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelModularGroupedAmenity> = object : Parcelable.Creator<HotelModularGroupedAmenity> {
            override fun createFromParcel(source: Parcel): HotelModularGroupedAmenity {
                val display = source.readString()
                val negative = source.readInt() != 0
                return HotelModularGroupedAmenity(display, negative)
            }

            override fun newArray(size: Int): Array<HotelModularGroupedAmenity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
