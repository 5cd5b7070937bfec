/*
 * Wraps a PriceFreeze and parcels it with no header of its own. writeToParcel hands off to
 * PriceFreeze.writeToParcel and CREATOR reads it back through PriceFreeze.CREATOR, so this
 * parcel's layout is exactly PriceFreeze's.
 */
package com.pelratra.android.pricefreeze

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PurchasedPriceFreeze(@SerializedName("priceFreeze") val priceFreeze: PriceFreeze = PriceFreeze()) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        priceFreeze.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchasedPriceFreeze> = object : Parcelable.Creator<PurchasedPriceFreeze> {
            override fun createFromParcel(parcel: Parcel) = PurchasedPriceFreeze(PriceFreeze.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<PurchasedPriceFreeze?> = arrayOfNulls(size)
        }
    }
}
