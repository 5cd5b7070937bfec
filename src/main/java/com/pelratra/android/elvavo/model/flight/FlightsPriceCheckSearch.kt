/*
 * Pairs a price-check search id with an optional parsed total price, and parcels them in that
 * order. The price is written as a nested Parcelable, and Android writes a null marker when it is
 * absent, so a null price reads back as null.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.appbase.iris.model.IrisPrice

data class FlightsPriceCheckSearch(
    val searchId: String,
    val parsedTotalPrice: IrisPrice? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightsPriceCheckSearch> = object : Parcelable.Creator<FlightsPriceCheckSearch> {
            override fun createFromParcel(source: Parcel) = FlightsPriceCheckSearch(
                source.readString()!!,
                source.readParcelable(FlightsPriceCheckSearch::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightsPriceCheckSearch?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchId)
        dest.writeParcelable(parsedTotalPrice, flags)
    }
}
