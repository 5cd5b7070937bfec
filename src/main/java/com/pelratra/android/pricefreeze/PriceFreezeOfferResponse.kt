/*
 * Groups an optional offer with optional results-page and details-page texts and parcels them by
 * hand. Each field is preceded by an int flag, 0 for null and 1 for present. A present value is
 * written inline with the child's own writeToParcel rather than writeParcelable, so no class name
 * is stored. createFromParcel must read the flags and children in the same order: offer,
 * resultsPage, then detailsPage.
 */
package com.pelratra.android.pricefreeze

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceFreezeOfferResponse(
    @SerializedName("offer") val offer: PriceFreezeOffer? = null,
    @SerializedName("resultsPage") val resultsPage: PriceFreezeOfferUI? = null,
    @SerializedName("detailsPage") val detailsPage: PriceFreezeOfferUI? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (offer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // offer is a val, so the null check above smart-casts it to non-null here.
                offer.writeToParcel(this, flags)
            }
            if (resultsPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                resultsPage.writeToParcel(this, flags)
            }
            if (detailsPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                detailsPage.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceFreezeOfferResponse> =
            object : Parcelable.Creator<PriceFreezeOfferResponse> {
                override fun createFromParcel(parcel: Parcel) = PriceFreezeOfferResponse(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        PriceFreezeOffer.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        PriceFreezeOfferUI.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        PriceFreezeOfferUI.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int): Array<PriceFreezeOfferResponse?> = arrayOfNulls(size)
            }
    }
}
