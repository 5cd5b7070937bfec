/*
 * Makes a badge, an optional car feature plus optional text, passable through a Parcel.
 * writeToParcel writes a presence flag, then the feature's name if present, then the text, and
 * createFromParcel reads them back in that same order.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a badge which contains a badge type and a localized text.
 */
data class CarDisplayBadge(val badgeType: CarFeature?, val localizedText: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CarDisplayBadge> {
        override fun createFromParcel(parcel: Parcel): CarDisplayBadge {
            return CarDisplayBadge(
                    if (parcel.readInt() == 0) null else CarFeature.valueOf(parcel.readString()!!),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CarDisplayBadge?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 marks a missing feature, so reading skips the name. Flag 1 means an enum name
        // follows and is turned back with valueOf.
        if (badgeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(badgeType.name)
        }
        dest.writeString(localizedText)
    }
}
