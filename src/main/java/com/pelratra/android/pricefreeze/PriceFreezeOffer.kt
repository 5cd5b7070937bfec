/*
 * Carries one price freeze offer, filled by Gson from the serialized names and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order: id, currency, price, the day count, then the purchase URL.
 */
package com.pelratra.android.pricefreeze

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.iris.model.IrisPrice
import com.pelratra.android.core.iris.IrisUrl

data class PriceFreezeOffer(
    @SerializedName("id") val id: String = "",
    @SerializedName("currency") val currency: String = "",
    @SerializedName("price") val price: IrisPrice = IrisPrice(),
    @SerializedName("timeToLiveInDays") val timeToLiveInDays: Int = 0,
    @SerializedName("purchaseUrl") val purchaseUrl: IrisUrl = IrisUrl(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(currency)
            writeParcelable(price, flags)
            writeInt(timeToLiveInDays)
            // price and purchaseUrl go through writeParcelable, which also records their class so
            // the reader can rebuild them with the class loader given below.
            writeParcelable(purchaseUrl, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceFreezeOffer> = object : Parcelable.Creator<PriceFreezeOffer> {
            // Each read is asserted non-null, so a parcel holding a null string or parcelable
            // throws NullPointerException here instead of falling back to the defaults.
            override fun createFromParcel(parcel: Parcel) = PriceFreezeOffer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<IrisPrice>(PriceFreezeOffer::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readParcelable<IrisUrl>(PriceFreezeOffer::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<PriceFreezeOffer?> = arrayOfNulls(size)
        }
    }
}
