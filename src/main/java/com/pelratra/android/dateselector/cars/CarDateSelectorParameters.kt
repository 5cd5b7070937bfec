/*
 * Carries the car date selector's start and end dates, an optional minimum date, the start and end
 * times of day in seconds and the search form type through a Parcel. writeToParcel and the nested
 * creator must keep the same field order, since the parcel holds values by position with no keys.
 */
package com.pelratra.android.dateselector.cars

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CarDateSelectorParameters(
    val startDate: Long,
    val endDate: Long,
    val minDate: Long? = null,
    val startTimeSeconds: Long,
    val endTimeSeconds: Long,
    val searchFormType: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(startDate)
            writeLong(endDate)
            // A null minDate is written as a lone 0 flag, and a present one as a 1 flag followed
            // by the long; createFromParcel reads the flag first to decide whether a long follows.
            if (minDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(minDate)
            }
            writeLong(startTimeSeconds)
            writeLong(endTimeSeconds)
            writeString(searchFormType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarDateSelectorParameters> =
            CarDateSelectorParametersCreator()
    }

    class CarDateSelectorParametersCreator : Parcelable.Creator<CarDateSelectorParameters> {
        /**
         * Reads values in exactly the order writeToParcel writes them; searchFormType is asserted
         * non-null, so a null string in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel): CarDateSelectorParameters {
            return CarDateSelectorParameters(
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CarDateSelectorParameters?> {
            return arrayOfNulls(size)
        }
    }
}
