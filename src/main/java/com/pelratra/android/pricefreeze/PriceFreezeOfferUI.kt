/*
 * Holds the title, message and button text shown for an offer, and parcels them as three strings
 * in a fixed order.
 */
package com.pelratra.android.pricefreeze

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceFreezeOfferUI(
    @SerializedName("title") val title: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("buttonText") val buttonText: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(message)
            writeString(buttonText)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceFreezeOfferUI> = object : Parcelable.Creator<PriceFreezeOfferUI> {
            // Reads happen in the write order. A null string in the parcel makes the !! throw
            // rather than use the empty default.
            override fun createFromParcel(parcel: Parcel) = PriceFreezeOfferUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<PriceFreezeOfferUI?> = arrayOfNulls(size)
        }
    }
}
