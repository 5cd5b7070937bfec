/*
 * Holds a vehicle's display details and flattens them into a Parcel and back. writeToParcel and
 * VehicleDetailCreator.createFromParcel must handle the fields in exactly the same order, with the
 * same null markers. A change to one must be made in the other too, otherwise every field after
 * the mismatch is read wrongly. CREATOR hands the creator to the Android framework.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable

data class VehicleDetail(
        val brand: String?,
        val carClass: String?,
        val specialClassMessage: String?,
        val showSpecialClassMessage: Boolean,
        val doorCount: CarDoors?,
        val bagCount: Int?,
        val smallBags: Int? = null,
        val passengerCount: Int?,
        val childCount: Int?,
        val isAutomatic: Boolean,
        val isDiesel: Boolean,
        val hasAirConditioning: Boolean,
        val isHybrid: Boolean,
        val isExternalCarImage: Boolean,
        val thumbnailPath: String?,
        val fullImagePath: String?,
        val featureLabels: List<CarFeatureLocalized>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brand)
        dest.writeString(carClass)
        dest.writeString(specialClassMessage)
        // Booleans travel as ints, 1 for true and 0 for false. Reading treats any nonzero value as
        // true.
        dest.writeInt((if (showSpecialClassMessage) 1 else 0))
        // Each nullable field starts with a marker int, 0 for null and 1 for present, and the
        // value follows only when present. For example, bagCount 3 writes 1 then 3, while a null
        // bagCount writes only 0.
        if (doorCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The door count travels as its constant name and is rebuilt with CarDoors.valueOf.
            dest.writeString(doorCount.name)
        }
        if (bagCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bagCount)
        }
        if (smallBags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(smallBags)
        }
        if (passengerCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(passengerCount)
        }
        if (childCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(childCount)
        }
        dest.writeInt((if (isAutomatic) 1 else 0))
        dest.writeInt((if (isDiesel) 1 else 0))
        dest.writeInt((if (hasAirConditioning) 1 else 0))
        dest.writeInt((if (isHybrid) 1 else 0))
        dest.writeInt((if (isExternalCarImage) 1 else 0))
        dest.writeString(thumbnailPath)
        dest.writeString(fullImagePath)
        // The list is written as its size followed by each label's own parcel form, so the reader
        // knows how many labels to read.
        dest.writeInt(featureLabels.size)
        for (localized in featureLabels) {
            localized.writeToParcel(dest, flags)
        }
    }

    class VehicleDetailCreator : Parcelable.Creator<VehicleDetail> {
        override fun createFromParcel(parcel: Parcel): VehicleDetail {
            val brand = parcel.readString()
            val carClass = parcel.readString()
            val specialClassMessage = parcel.readString()
            val showSpecialClassMessage = parcel.readInt() != 0
            val doorCount =
                    if (parcel.readInt() == 0) null else CarDoors.valueOf(parcel.readString()!!)
            val bagCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val smallBags = if (parcel.readInt() == 0) null else parcel.readInt()
            val passengerCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val childCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val isAutomatic = parcel.readInt() != 0
            val isDiesel = parcel.readInt() != 0
            val hasAirConditioning = parcel.readInt() != 0
            val isHybrid = parcel.readInt() != 0
            val isExternalCarImage = parcel.readInt() != 0
            val thumbnailPath = parcel.readString()
            val fullImagePath = parcel.readString()
            val featureLabelsSize = parcel.readInt()
            // Sized to the count that was written, then filled by reading that many labels through
            // CarFeatureLocalized's creator.
            val featureLabels = ArrayList<CarFeatureLocalized>(featureLabelsSize)
            for (i in 0 until featureLabelsSize) {
                featureLabels.add(CarFeatureLocalized.CREATOR.createFromParcel(parcel))
            }
            // Positional arguments must follow the constructor's order; smallBags sits between
            // bagCount and passengerCount here as well.
            return VehicleDetail(brand, carClass, specialClassMessage, showSpecialClassMessage, doorCount, bagCount, smallBags, passengerCount,
                    childCount, isAutomatic, isDiesel, hasAirConditioning, isHybrid, isExternalCarImage,
                    thumbnailPath, fullImagePath, featureLabels)
        }

        override fun newArray(size: Int) = arrayOfNulls<VehicleDetail>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VehicleDetail> = VehicleDetailCreator()
    }
}
