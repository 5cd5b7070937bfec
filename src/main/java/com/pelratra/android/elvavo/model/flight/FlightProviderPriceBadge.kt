/*
 * Holds a price badge that Gson fills from JSON and that Android can pass through a Parcel, with
 * the id string deciding which kind of badge it is. writeToParcel and CREATOR must handle the
 * three strings in the same order, or the fields come back swapped.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlightProviderPriceBadge(
    @SerializedName("id") val id: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("fontColor") val fontColor: String = "",
) : Parcelable {
    companion object {
        private const val EXCLUSIVE_RATE = "exclusiveRate"
        private const val PRIVATE_DEAL = "privateDeal"

        @JvmField
        val CREATOR: Parcelable.Creator<FlightProviderPriceBadge> = object : Parcelable.Creator<FlightProviderPriceBadge> {
            // Reads the strings in the order writeToParcel wrote them, so a null string in the
            // parcel throws here.
            override fun createFromParcel(source: Parcel) = FlightProviderPriceBadge(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightProviderPriceBadge?>(size)
        }
    }

    /**
     * Both checks compare the whole id case-sensitively, so at most one of them can be true.
     */
    val isExclusiveRate: Boolean
        get() = id == EXCLUSIVE_RATE

    val isPrivateDeal: Boolean
        get() = id.equals(PRIVATE_DEAL)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(message)
            writeString(fontColor)
        }
    }
}
