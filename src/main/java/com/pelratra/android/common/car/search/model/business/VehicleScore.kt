/*
 * Holds a vehicle's score text and its accompanying message, both optional, and passes them
 * through a Parcel.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable

data class VehicleScore(
        val message: String?,
        val score: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(score)
    }

    class VehicleScoreCreator : Parcelable.Creator<VehicleScore> {
        /**
         * Kotlin evaluates arguments left to right, so message is read before score, which matches
         * the order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel) = VehicleScore(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<VehicleScore>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VehicleScore> = VehicleScoreCreator()
    }
}
