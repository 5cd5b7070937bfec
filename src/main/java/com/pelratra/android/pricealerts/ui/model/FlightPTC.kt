/*
 * Carries passenger counts per fare category, defaulting to one adult, and lets them travel as
 * kotlinx-serialized data or as an Android Parcel.
 */
package com.pelratra.android.pricealerts.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class FlightPTC(
        val adultCount: Int = 1,
        val studentCount: Int = 0,
        val seniorCount: Int = 0,
        val youthCount: Int = 0,
        val childCount: Int = 0,
        val seatInfantCount: Int = 0,
        val lapInfantCount: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The seven counts are written in constructor order with no tags, and createFromParcel
        // depends on exactly this sequence.
        dest.writeInt(adultCount)
        dest.writeInt(studentCount)
        dest.writeInt(seniorCount)
        dest.writeInt(youthCount)
        dest.writeInt(childCount)
        dest.writeInt(seatInfantCount)
        dest.writeInt(lapInfantCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightPTC> = object : Parcelable.Creator<FlightPTC> {
            // Reads the counts by position, so adding or reordering a field means changing both
            // sides, or counts shift into the wrong categories.
            override fun createFromParcel(parcel: Parcel) = FlightPTC(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
            )

            override fun newArray(size: Int): Array<FlightPTC?> = arrayOfNulls(size)
        }
    }
}
