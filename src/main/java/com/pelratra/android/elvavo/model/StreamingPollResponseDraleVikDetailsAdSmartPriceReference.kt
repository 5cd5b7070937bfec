/*
 * Points an inline ad's price class at one result of a list, with its price, display price and
 * click URL template, and parcels the five fields by hand in declaration order. The result type
 * travels as its enum constant's name, or null, and is rebuilt from that name.
 */
package com.pelratra.android.elvavo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A result that prices an inline ad's price class: the result at [resultIndex] of the core or
 * opaque list ([searchResultType]), its price, the price as shown and the ad's click URL for it.
 */
data class StreamingPollResponseDraleVikDetailsAdSmartPriceReference(
    @SerializedName("searchResultType") val searchResultType: PanelStyle? = null,
    @SerializedName("resultIndex") val resultIndex: Int = 0,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("displayPrice") val displayPrice: String? = null,
    @SerializedName("clickURLTemplate") val clickURLTemplate: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant's name is written, not its position, so createFromParcel can turn it back
        // with valueOf, and a null type is written as a null string.
        dest.writeString(searchResultType?.name)
        dest.writeInt(resultIndex)
        dest.writeInt(price)
        dest.writeString(displayPrice)
        dest.writeString(clickURLTemplate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollResponseDraleVikDetailsAdSmartPriceReference> =
            object : Parcelable.Creator<StreamingPollResponseDraleVikDetailsAdSmartPriceReference> {
                // The arguments are read positionally in the write order: type, index, price,
                // display price, click URL.
                override fun createFromParcel(source: Parcel) = StreamingPollResponseDraleVikDetailsAdSmartPriceReference(
                    source.readString()?.let { PanelStyle.valueOf(it) },
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<StreamingPollResponseDraleVikDetailsAdSmartPriceReference>(size)
            }
    }
}
