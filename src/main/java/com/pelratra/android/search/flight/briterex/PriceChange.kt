/*
 * Holds a numeric price, its currency and a preformatted localized price string. It is parceled as
 * one double then two strings, read back in the same order.
 */
package com.pelratra.android.search.flight.briterex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceChange(
    @SerializedName("price")
    val price: Double,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("localizedPrice")
    val localizedPrice: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(price)
        dest.writeString(currency)
        dest.writeString(localizedPrice)
    }

    /**
     * BriteRexFlights calls createFromParcel mid-stream, so the field order here must stay in step
     * with writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<PriceChange> {
        override fun createFromParcel(parcel: Parcel): PriceChange {
            // The !! makes a null string read throw NullPointerException rather than build a
            // PriceChange with a null field.
            return PriceChange(
                price = parcel.readDouble(),
                currency = parcel.readString()!!,
                localizedPrice = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PriceChange?> = arrayOfNulls(size)
    }
}
