/*
 * Describes a car's rental agency and parcels it by hand. The codes, the opaque flag and both
 * locations are written in declaration order and read back positionally in the same order.
 */
package com.pelratra.android.elvavo.model.car

import android.os.Parcel
import android.os.Parcelable

/**
 * The agency of a car's details: its code and name, whether it is hidden until booking, and its
 * pick-up and drop-off places.
 */
data class CarRentalAgency(
    val agencyCode: String?,
    val name: String?,
    val isOpaque: Boolean,
    val pickUpLocation: CarRentalAgencyLocation?,
    val dropOffLocation: CarRentalAgencyLocation?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(agencyCode)
        dest.writeString(name)
        // The flag travels as 1 or 0, and createFromParcel treats any non-zero value as true.
        dest.writeInt(if (isOpaque) 1 else 0)
        // Either location may be null: writeParcelable records that, and readParcelable then
        // returns null.
        dest.writeParcelable(pickUpLocation, flags)
        dest.writeParcelable(dropOffLocation, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarRentalAgency> = object : Parcelable.Creator<CarRentalAgency> {
            override fun createFromParcel(parcel: Parcel): CarRentalAgency = CarRentalAgency(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readParcelable(CarRentalAgencyLocation::class.java.classLoader),
                parcel.readParcelable(CarRentalAgencyLocation::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<CarRentalAgency?> = arrayOfNulls(size)
        }
    }
}
