package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * One insurance a provider includes: its coverage (null when unknown to the app), the covered
 * limit, and whether a deductible applies and how much it is.
 */
data class CarInsurancePolicies(
    val policyType: InsuranceCoverage?,
    val limit: BigDecimal?,
    val isWithDeductible: Boolean,
    val deductible: BigDecimal?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(policyType?.name)
        dest.writeSerializable(limit)
        dest.writeInt(if (isWithDeductible) 1 else 0)
        dest.writeSerializable(deductible)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarInsurancePolicies> {
            override fun createFromParcel(parcel: Parcel) = CarInsurancePolicies(
                parcel.readString()?.let { InsuranceCoverage.valueOf(it) },
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int) = arrayOfNulls<CarInsurancePolicies>(size)
        }
    }
}
