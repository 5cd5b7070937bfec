/*
 * Holds a frozen flight price record that Gson fills from JSON through the serialized names and
 * that Android passes between components as a Parcelable. Trip-level dates and places are not
 * stored; they are derived from the ordered leg list. Writing and reading a parcel follow one
 * fixed field order. Legs are nested through PriceFreezeLeg's own parcel code, after a count that
 * tells the reader how many to rebuild.
 */
package com.pelratra.android.pricefreeze

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class PriceFreeze(
    @SerializedName("priceFreezeId")
    val priceFreezeId: String = "",
    @SerializedName("referenceCode")
    val referenceCode: String = "",
    @SerializedName("timeToLiveInDays")
    val timeToLiveInDays: Int = 0,
    @SerializedName("legs")
    val legs: List<PriceFreezeLeg> = listOf(),
    @SerializedName("type")
    val flightType: FlightType = FlightType.ROUND_TRIP,
    @SerializedName("priceFreezeLink")
    val redemptionUrl: IrisUrl = IrisUrl(),
) : Parcelable {

    /**
     * Needs at least one leg, since first() and last() throw on an empty list, which is also the
     * default value.
     */
    val departDate get() = legs.first().departDate
    /**
     * For a round trip with two legs this is the second leg's departure; with a single leg it
     * equals departDate.
     */
    val returnDate get() = legs.last().departDate
    val origin get() = legs.first().origin
    /**
     * A multi-city trip ends where its last leg lands; any other type uses the first leg's
     * arrival, so a round trip A to B then B to A gives B.
     */
    val destination get() = when (flightType) {
        FlightType.MULTI_CITY -> legs.last().destination
        else -> legs.first().destination
    }

    override fun describeContents() = 0

    /**
     * Parcel stores no field names, so this order must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(priceFreezeId)
        writeString(referenceCode)
        writeInt(timeToLiveInDays)
        writeInt(legs.size)
        legs.forEach { it.writeToParcel(this, flags) }
        writeString(flightType.name)
        writeParcelable(redemptionUrl, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceFreeze> {
            override fun createFromParcel(source: Parcel): PriceFreeze {
                // These assertions hold because writeToParcel always writes non-null strings here.
                val priceFreezeId = source.readString()!!
                val referenceCode = source.readString()!!
                val timeToLive = source.readInt()
                val legsSize = source.readInt()
                val legs = ArrayList<PriceFreezeLeg>(legsSize)
                repeat(legsSize) { legs.add(PriceFreezeLeg.CREATOR.createFromParcel(source)) }
                // The enum is stored by its name, and valueOf throws IllegalArgumentException for
                // a name with no matching constant.
                val flightType = FlightType.valueOf(source.readString()!!)
                val redemptionUrl = source.readParcelable<IrisUrl>(PriceFreeze::class.java.classLoader)!!
                return PriceFreeze(
                    priceFreezeId, referenceCode, timeToLive, legs, flightType, redemptionUrl
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PriceFreeze>(size)
        }
    }
}
