/*
 * Holds a car rental pickup and dropoff date-time pair and lets it travel in an Android Parcel.
 * The no-argument constructor fills both values from getCarSearchRequestDateTimes. The Parcel
 * constructor reads them back in the order writeToParcel stores them.
 */
package com.pelratra.android.elvavo.model.car

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.elvavo.params.CarDateTimesHelper.getCarSearchRequestDateTimes
import java.time.LocalDateTime

data class CarDateTimesData(
    val pickupLocalDateTime: LocalDateTime,
    val dropoffLocalDateTime: LocalDateTime
) : Parcelable {

    /**
     * Calls getCarSearchRequestDateTimes twice, so pickup and dropoff come from two separate
     * results.
     */
    constructor() : this(
        getCarSearchRequestDateTimes().pickupLocalDateTime,
        getCarSearchRequestDateTimes().dropoffLocalDateTime
    )

    /**
     * The non-null assertions throw if ParcelUtils returns null for either slot.
     */
    constructor(data: Parcel) : this(
        ParcelUtils.readLocalDateTime(data)!!,
        ParcelUtils.readLocalDateTime(data)!!
    )

    companion object CREATOR : Parcelable.Creator<CarDateTimesData> {
        override fun createFromParcel(parcel: Parcel): CarDateTimesData {
            return CarDateTimesData(parcel)
        }

        override fun newArray(size: Int): Array<CarDateTimesData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(data: Parcel, flags: Int) {
        data.also {
            ParcelUtils.writeLocalDateTime(it, pickupLocalDateTime)
            ParcelUtils.writeLocalDateTime(it, dropoffLocalDateTime)
        }
    }
}
