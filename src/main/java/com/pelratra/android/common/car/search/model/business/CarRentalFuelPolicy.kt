/*
 * Passes a rental's fuel policy through a Parcel and converts the service's fuel policy code into
 * the app's fuel change kind. Writing and reading use the same order: name, then description, then
 * the kind's constant name or null.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import app.iris.car.FuelPolicyCode

/**
 * Maps each service code onto the kind of the same name. The when has no else branch, so a
 * constant added to FuelPolicyCode stops compilation here until it is mapped.
 */
fun FuelPolicyCode.toCarRentalFuelPolicyType(): FuelChangeType =
        when (this) {
            FuelPolicyCode.FULL_TO_FULL -> FuelChangeType.FULL_TO_FULL
            FuelPolicyCode.FULL_TO_EMPTY -> FuelChangeType.FULL_TO_EMPTY
            FuelPolicyCode.HALF_TO_HALF -> FuelChangeType.HALF_TO_HALF
            FuelPolicyCode.HALF_TO_EMPTY -> FuelChangeType.HALF_TO_EMPTY
            FuelPolicyCode.QUARTER_TO_QUARTER -> FuelChangeType.QUARTER_TO_QUARTER
            FuelPolicyCode.EMPTY_TO_EMPTY -> FuelChangeType.EMPTY_TO_EMPTY
            FuelPolicyCode.SAME_TO_SAME -> FuelChangeType.SAME_TO_SAME
            FuelPolicyCode.UNKNOWN -> FuelChangeType.UNKNOWN
        }

/**
 * A rental's fuel policy: its name and description as the provider words them, and its kind when
 * the service gives a code (null otherwise).
 */
data class CarRentalFuelPolicy(
    val name: String?,
    val description: String?,
    val code: FuelChangeType? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        // Stores the constant's name, and null stays null. On reading, valueOf must find that same
        // name or it throws IllegalArgumentException.
        dest.writeString(code?.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarRentalFuelPolicy> {
            override fun createFromParcel(parcel: Parcel) = CarRentalFuelPolicy(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()?.let { FuelChangeType.valueOf(it) }
            )

            override fun newArray(size: Int) = arrayOfNulls<CarRentalFuelPolicy>(size)
        }
    }
}
