/*
 * Holds an agency's name, code, pickup and drop-off locations, opaque flag and score, and writes
 * them to a Parcel by hand. writeToParcel and CREATOR must handle the fields in the same order.
 * Each optional location is preceded by an int marker, 0 for null and 1 for present, followed by
 * that location's own parcel data.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable

/**
 * This contains information about the agency.
 */
data class CarAgencyDetails(
    val name: String?,
    val agencyCode: String?,
    val pickupLocation: CarAgencyLocationDetails?,
    val dropOffLocation: CarAgencyLocationDetails?,
    val isOpaque: Boolean,
    val agencyScore: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarAgencyDetails> = object : Parcelable.Creator<CarAgencyDetails> {
            // Reads fields in exactly the order writeToParcel wrote them, so reordering either
            // side shifts every later field.
            override fun createFromParcel(parcel: Parcel) = CarAgencyDetails(
                name = parcel.readString(),
                agencyCode = parcel.readString(),
                pickupLocation = if (parcel.readInt() == 0) null else CarAgencyLocationDetails.CREATOR.createFromParcel(parcel),
                dropOffLocation = if (parcel.readInt() == 0) null else CarAgencyLocationDetails.CREATOR.createFromParcel(parcel),
                isOpaque = parcel.readInt() != 0,
                agencyScore = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<CarAgencyDetails>(size)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(agencyCode)
        if (pickupLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pickupLocation.writeToParcel(dest, flags)
        }
        if (dropOffLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dropOffLocation.writeToParcel(dest, flags)
        }
        // The Boolean is stored as an int, and any nonzero value reads back as true.
        dest.writeInt(if (isOpaque) 1 else 0)
        dest.writeString(agencyScore)
    }
}
