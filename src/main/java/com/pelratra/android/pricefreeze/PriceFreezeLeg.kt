/*
 * Describes one flight segment: an origin and a destination location plus a departure date, read
 * from JSON by Gson with a custom LocalDate adapter. It travels between components as a
 * Parcelable. It writes no length or marker of its own, only its fields in a fixed order, so
 * PriceFreeze can write legs back to back after a count.
 */
package com.pelratra.android.pricefreeze

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter
import java.time.LocalDate

data class PriceFreezeLeg(
    @SerializedName("from")
    val origin: PriceFreezeLocation = PriceFreezeLocation(),
    @SerializedName("to")
    val destination: PriceFreezeLocation = PriceFreezeLocation(),
    @SerializedName("departDate")
    @JsonAdapter(LocalDateTypeAdapter::class)
    val departDate: LocalDate = LocalDate.now(),
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        origin.writeToParcel(dest, flags)
        destination.writeToParcel(dest, flags)
        // LocalDate goes in as a Serializable and is cast back on read.
        dest.writeSerializable(departDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceFreezeLeg> {
            // Arguments are evaluated in order, so the first location read is the origin and the
            // second the destination, matching writeToParcel.
            override fun createFromParcel(source: Parcel) = PriceFreezeLeg(
                PriceFreezeLocation.CREATOR.createFromParcel(source),
                PriceFreezeLocation.CREATOR.createFromParcel(source),
                source.readSerializable() as LocalDate,
            )

            override fun newArray(size: Int) = arrayOfNulls<PriceFreezeLeg>(size)
        }
    }
}
