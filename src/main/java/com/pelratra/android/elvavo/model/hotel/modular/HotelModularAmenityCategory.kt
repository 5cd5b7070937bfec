/*
 * Holds a named group of amenities that Gson maps from the "id", "name" and "amenities" keys, and
 * moves it through an Android Parcel. writeToParcel writes id, name, a count, then each nested
 * amenity. createFromParcel must read those values back in the same order and hands each amenity
 * to that class's own CREATOR.
 */
package com.pelratra.android.elvavo.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotelModularAmenityCategory(
    @SerializedName("id") val id: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("amenities") val amenities: List<HotelModularGroupedAmenity> = emptyList(),

    ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The count tells the reader how many nested amenities follow, so an empty list writes
        // only 0.
        dest.writeInt(amenities.size)
        amenities.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelModularAmenityCategory> = object : Parcelable.Creator<HotelModularAmenityCategory> {
            override fun createFromParcel(source: Parcel): HotelModularAmenityCategory {

                val id = source.readString()
                val name = source.readString()
                val allAmenities = mutableListOf<HotelModularGroupedAmenity>()
                val size = source.readInt()
                // Counting down from size to 1 runs the body exactly size times: 3 reads three
                // amenities, while 0 or a negative count reads none.
                for (index in size downTo 1) {
                    allAmenities += HotelModularGroupedAmenity.CREATOR.createFromParcel(source)
                }

                return HotelModularAmenityCategory(id, name, allAmenities)
            }

            override fun newArray(size: Int): Array<HotelModularAmenityCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
