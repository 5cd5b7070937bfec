/*
 * Holds one price class of an inline ad with the result references that price it, and parcels them
 * by hand: the class string, then the number of references, then each reference's fields written
 * inline by the reference's own writeToParcel. createFromParcel mirrors that layout, so a change
 * to one side must be made on the other.
 */
package com.pelratra.android.elvavo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One price class of an inline ad ("priceData"): the class ([priceClass]) and the results that
 * price it ([resultIndices]: which result of the core or opaque list, its price and click URL).
 */
data class StreamingPollResponseDraleVikDetailsAdSmartPrice(
    @SerializedName("priceClass") val priceClass: String = "",
    @SerializedName("resultIndices") val resultIndices: List<StreamingPollResponseDraleVikDetailsAdSmartPriceReference> = emptyList(),
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(priceClass)
        // The count comes first so the reader knows how many references to rebuild: with two
        // references the parcel holds priceClass, 2, then the fields of each reference in list
        // order.
        dest.writeInt(resultIndices.size)
        resultIndices.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingPollResponseDraleVikDetailsAdSmartPrice> =
            object : Parcelable.Creator<StreamingPollResponseDraleVikDetailsAdSmartPrice> {
                override fun createFromParcel(source: Parcel): StreamingPollResponseDraleVikDetailsAdSmartPrice {
                    val priceClass = source.readString().orEmpty()
                    val references = List(source.readInt()) {
                        StreamingPollResponseDraleVikDetailsAdSmartPriceReference.CREATOR.createFromParcel(source)
                    }
                    return StreamingPollResponseDraleVikDetailsAdSmartPrice(priceClass, references)
                }

                override fun newArray(size: Int) = arrayOfNulls<StreamingPollResponseDraleVikDetailsAdSmartPrice>(size)
            }
    }
}
