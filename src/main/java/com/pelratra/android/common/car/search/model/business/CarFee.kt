package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * One of a car provider's known extra fees: what it is for (null when the service names an extra
 * the app has no type for), whether and how it is charged, and its amount when known.
 */
data class CarFee(
    val type: CarExtraFeeType?,
    val status: CarProviderFeeType?,
    val rate: BigDecimal?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type?.name)
        dest.writeString(status?.name)
        dest.writeSerializable(rate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarFee> {
            override fun createFromParcel(parcel: Parcel) = CarFee(
                parcel.readString()?.let { CarExtraFeeType.valueOf(it) },
                parcel.readString()?.let { CarProviderFeeType.valueOf(it) },
                parcel.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int) = arrayOfNulls<CarFee>(size)
        }
    }
}
