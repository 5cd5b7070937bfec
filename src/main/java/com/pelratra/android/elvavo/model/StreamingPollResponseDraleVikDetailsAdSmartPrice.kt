package com.pelratra.android.elvavo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One price of an inline ad ("priceData"): a provider's price for the result at [resultIndex],
 * with the template of its click URL.
 */
data class StreamingPollResponseDraleVikDetailsAdSmartPrice(
    @SerializedName("resultIndex") val resultIndex: Int? = null,
    @SerializedName("price") val price: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("clickUrlTemplate") val clickUrlTemplate: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(resultIndex)
        dest.writeValue(price)
        dest.writeString(name)
        dest.writeString(clickUrlTemplate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollResponseDraleVikDetailsAdSmartPrice> =
            object : Parcelable.Creator<StreamingPollResponseDraleVikDetailsAdSmartPrice> {
                override fun createFromParcel(source: Parcel) = StreamingPollResponseDraleVikDetailsAdSmartPrice(
                    source.readValue(Int::class.java.classLoader) as Int?,
                    source.readValue(Int::class.java.classLoader) as Int?,
                    source.readString(),
                    source.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<StreamingPollResponseDraleVikDetailsAdSmartPrice>(size)
            }
    }
}
