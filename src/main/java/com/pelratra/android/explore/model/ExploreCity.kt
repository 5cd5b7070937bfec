/*
 * Holds a destination city parsed by Gson from an explore response and carries it between Android
 * components as a hand-written Parcelable.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The destination city of an explore result. */
data class ExploreCity(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
) : Parcelable {

    /**
     * Writes the three strings in constructor order. createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExploreCity> {
            override fun createFromParcel(parcel: Parcel) =
                ExploreCity(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ExploreCity>(size)
        }
    }
}
