/*
 * Carries a provider's cancellation terms between screens by writing the three fields to a parcel
 * and rebuilding them in the same order.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * A provider's free cancellation terms: cancellable at any time, or up to [limitHours] before
 * pick-up, and the fee charged past that.
 */
data class CarFreeCancellationPolicy(
    val isUnlimited: Boolean,
    val limitHours: Int?,
    val nonCancellationFee: BigDecimal?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isUnlimited) 1 else 0)
        // writeValue keeps a null limit apart from zero, which writeInt could not do; the reader
        // casts the result back to Int?.
        dest.writeValue(limitHours)
        dest.writeSerializable(nonCancellationFee)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarFreeCancellationPolicy> {
            override fun createFromParcel(parcel: Parcel) = CarFreeCancellationPolicy(
                parcel.readInt() != 0,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int) = arrayOfNulls<CarFreeCancellationPolicy>(size)
        }
    }
}
