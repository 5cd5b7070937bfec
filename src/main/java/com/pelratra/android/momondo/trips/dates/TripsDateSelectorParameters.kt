package com.pelratra.android.momondo.trips.dates

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

@SuppressLint("ParcelCreator")
data class TripsDateSelectorParameters(
    val selectedDate: Long,
    val minSelectedDate: LocalDate,
    val maxSelectedDate: LocalDate
) : Parcelable {

    /**
     * Write order is the long, then both LocalDate values as Serializable. createFromParcel must read them
     * in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(selectedDate)
        parcel.writeSerializable(minSelectedDate)
        parcel.writeSerializable(maxSelectedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class TripsParametersCreator : Parcelable.Creator<TripsDateSelectorParameters> {

        override fun createFromParcel(parcel: Parcel): TripsDateSelectorParameters {
            // Each readSerializable result is cast to LocalDate, so a null or a different type in that
            // slot makes the cast throw.
            return TripsDateSelectorParameters(
                parcel.readLong(),
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate
            )
        }

        override fun newArray(size: Int): Array<TripsDateSelectorParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = TripsParametersCreator()
    }
}
