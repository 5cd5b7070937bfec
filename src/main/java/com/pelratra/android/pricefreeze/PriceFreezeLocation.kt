/*
 * Holds a city and airport for one end of a leg, parsed by Gson. It is written to a parcel as
 * three strings and then an IrisUrl parcelable, in the same order createFromParcel reads them
 * back.
 */
package com.pelratra.android.pricefreeze

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class PriceFreezeLocation(
    @SerializedName("cityName")
    val cityName: String = "",
    @SerializedName("shortName")
    val shortName: String = "",
    @SerializedName("airportCode")
    val airportCode: String? = null,
    @SerializedName("cityImageUrl")
    val imageUrl: IrisUrl = IrisUrl(),
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(cityName)
        writeString(shortName)
        // airportCode is the only field that may be null; writeString accepts null and readString
        // returns it, so it is read without a non-null assertion.
        writeString(airportCode)
        writeParcelable(imageUrl, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceFreezeLocation> {
            override fun createFromParcel(source: Parcel) = PriceFreezeLocation(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readParcelable<IrisUrl>(PriceFreezeLocation::class.java.classLoader)!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<PriceFreezeLocation>(size)
        }
    }
}
