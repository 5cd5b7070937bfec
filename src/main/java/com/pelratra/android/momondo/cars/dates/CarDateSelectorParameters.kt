/*
 * Carries the car date selector's start and end dates and its start and end times in seconds as a
 * Parcelable, so they can travel in an Intent or Bundle. writeToParcel writes the four longs in
 * constructor order, and the creator reads them back in that same order.
 */
package com.pelratra.android.momondo.cars.dates

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
internal data class CarDateSelectorParameters(val startDate: Long,
                                              val endDate: Long,
                                              val startTimeSeconds: Long,
                                              val endTimeSeconds: Long) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order here must match the readLong calls in createFromParcel, because all four fields
     * are longs and a mismatch would swap values without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(startDate)
            writeLong(endDate)
            writeLong(startTimeSeconds)
            writeLong(endTimeSeconds)
        }
    }

    companion object {
        @JvmField val CREATOR = CarDateSelectorParametersCreator()
    }

    class CarDateSelectorParametersCreator : Parcelable.Creator<CarDateSelectorParameters> {

        override fun createFromParcel(`in`: Parcel): CarDateSelectorParameters = with(`in`) {
            CarDateSelectorParameters(readLong(), readLong(), readLong(), readLong())
        }

        override fun newArray(size: Int): Array<CarDateSelectorParameters?> = arrayOfNulls(size)
    }

}
