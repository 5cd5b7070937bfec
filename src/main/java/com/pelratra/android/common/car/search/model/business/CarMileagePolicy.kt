package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable

/**
 * A provider's mileage allowance: limited or not, the limit, and the limit as the service words
 * it for display (e.g. "200 km/day").
 */
data class CarMileagePolicy(
    val policyType: MileageAllowance,
    val limit: Int?,
    val localizedDisplayLimit: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(policyType.name)
        dest.writeValue(limit)
        dest.writeString(localizedDisplayLimit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarMileagePolicy> {
            override fun createFromParcel(parcel: Parcel) = CarMileagePolicy(
                MileageAllowance.valueOf(parcel.readString()!!),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<CarMileagePolicy>(size)
        }
    }
}
