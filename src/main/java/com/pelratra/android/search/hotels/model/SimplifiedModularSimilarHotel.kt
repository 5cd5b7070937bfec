/*
 * One similar hotel, identified by its id, that can be built from JSON or from a parcel. The
 * parent response writes and reads it inside its list.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimplifiedModularSimilarHotel(@SerializedName("hid") val hotelId: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SimplifiedModularSimilarHotel> = object : Parcelable.Creator<SimplifiedModularSimilarHotel> {
            override fun createFromParcel(source: Parcel): SimplifiedModularSimilarHotel {
                // The `!!` throws if the parcel held a null string at this position.
                return SimplifiedModularSimilarHotel(source.readString()!!)
            }

            override fun newArray(size: Int): Array<SimplifiedModularSimilarHotel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
