/*
 * Named coordinate mapped by Gson that implements Parcelable by hand. writeToParcel emits name,
 * latitude and longitude in that order, and LatLonCreator reads them back in the same order.
 * Android reaches the creator through the static CREATOR field.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IrisHotelSearchLatLon(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("lat")
    val latitude: Double = 0.0,
    @SerializedName("lng")
    val longitude: Double = 0.0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel. Changing it on one side only would misread the
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    class LatLonCreator : Parcelable.Creator<IrisHotelSearchLatLon> {
        override fun createFromParcel(parcel: Parcel): IrisHotelSearchLatLon {
            return IrisHotelSearchLatLon(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<IrisHotelSearchLatLon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<IrisHotelSearchLatLon> = LatLonCreator()
    }
}
