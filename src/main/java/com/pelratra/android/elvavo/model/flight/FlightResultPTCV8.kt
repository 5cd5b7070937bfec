/*
 * Carries passenger counts by type between Android components as six ints. The parcel has no field
 * names, so writeToParcel and createFromParcel must keep the same field order, and adding a field
 * means changing both.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes the mix of passengers requested for the flight.
 */

data class FlightResultPTCV8(
    val adults: Int = 0,
    val infantsInSeat: Int = 0,
    val lapInfants: Int = 0,
    val seniors: Int = 0,
    val students: Int = 0,
    val youth: Int = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightResultPTCV8> = object : Parcelable.Creator<FlightResultPTCV8> {
            // Reads by position: the first int becomes adults and the sixth becomes youth, so a
            // reordering would silently swap counts rather than fail.
            override fun createFromParcel(source: Parcel) = FlightResultPTCV8(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<FlightResultPTCV8?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(adults)
            writeInt(infantsInSeat)
            writeInt(lapInfants)
            writeInt(seniors)
            writeInt(students)
            writeInt(youth)
        }
    }
}
