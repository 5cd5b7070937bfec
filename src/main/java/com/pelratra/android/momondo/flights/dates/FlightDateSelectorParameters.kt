/*
 * Holds the flight date selector inputs and makes them Parcelable by hand. writeToParcel writes
 * the fields in declaration order, and the nested FlightParametersCreator, exposed as the static
 * CREATOR, reads them back in that same order. Booleans travel as ints, and adding or reordering a
 * field means changing both sides together.
 */
package com.pelratra.android.momondo.flights.dates

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.calendar.net.FlightBuzzRequest

@SuppressLint("ParcelCreator")
data class FlightDateSelectorParameters(
    val startDate: Long,
    val endDate: Long,
    val originIata: String?,
    val destinationIata: String?,
    val selectedPage: Int,
    val singleDateSelection: Boolean,
    val segmentNumber: Int,
    val disablePriceGraph: Boolean,
    val buzzRequest: FlightBuzzRequest?


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
        parcel.writeString(originIata)
        parcel.writeString(destinationIata)
        parcel.writeInt(selectedPage)
        // True is written as 1 and false as 0; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (singleDateSelection) 1 else 0)
        parcel.writeInt(segmentNumber)
        parcel.writeInt(if (disablePriceGraph) 1 else 0)
        // A null buzzRequest is written as a null marker, so readParcelable gives null back on the
        // other side.
        parcel.writeParcelable(buzzRequest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FlightParametersCreator : Parcelable.Creator<FlightDateSelectorParameters> {

        /**
         * Each argument is read in the exact order writeToParcel wrote it, so the two longs come
         * back as startDate then endDate.
         */
        override fun createFromParcel(parcel: Parcel): FlightDateSelectorParameters {
            return FlightDateSelectorParameters(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readParcelable(FlightDateSelectorParameters::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FlightDateSelectorParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = FlightParametersCreator()
    }
}
