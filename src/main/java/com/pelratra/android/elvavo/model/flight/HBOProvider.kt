/*
 * Holds a provider offer parsed from JSON: the nested trip, a message, a booking URL and an
 * impression URL template, all of them optional. The JSON key "trip" maps to provider and
 * "impressionURLTemplate" maps to impressionPathUrl. The parcel carries the nested provider first
 * and then the three strings, and CREATOR reads them back in that order, so any value may be null
 * on both sides.
 */
package com.pelratra.android.elvavo.model.flight

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class HBOProvider(
    @SerializedName("trip") val provider: FlightProvider? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("bookingUrl") val bookingUrl: String? = null,
    @SerializedName("impressionURLTemplate") val impressionPathUrl: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HBOProvider> = object : Parcelable.Creator<HBOProvider> {
            override fun createFromParcel(source: Parcel) = HBOProvider(
                source.readParcelable(HBOProvider::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<HBOProvider?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(provider, flags)
            writeString(message)
            writeString(bookingUrl)
            writeString(impressionPathUrl)
        }
    }
}
