package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable

/**
 * A provider deal's scores per policy area (mileage, fuel, insurance, free cancellation, security
 * deposit); an area the service did not score is null.
 */
data class CarScoreCard(
    val mileageScore: Float?,
    val fuelScore: Float?,
    val insuranceScore: Float?,
    val freeCancellationScore: Float?,
    val securityDepositScore: Float?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(mileageScore, fuelScore, insuranceScore, freeCancellationScore, securityDepositScore)
            .forEach { dest.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarScoreCard> {
            override fun createFromParcel(parcel: Parcel): CarScoreCard {
                val scores = List(5) { parcel.readValue(Float::class.java.classLoader) as Float? }
                return CarScoreCard(scores[0], scores[1], scores[2], scores[3], scores[4])
            }

            override fun newArray(size: Int) = arrayOfNulls<CarScoreCard>(size)
        }
    }
}
