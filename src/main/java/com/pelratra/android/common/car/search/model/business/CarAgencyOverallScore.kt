package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A car agency's rating, overall or for one category: the score, its display form, the words
 * for it and the count of reviews behind it. Serializable too, as the rating sheet keeps the
 * category map in its arguments.
 */
data class CarAgencyOverallScore(
    @SerializedName("score") val score: Double? = null,
    @SerializedName("displayScore") val displayScore: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("numberOfReviews") val numberOfReviews: String? = null
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(score)
        dest.writeString(displayScore)
        dest.writeString(description)
        dest.writeString(numberOfReviews)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarAgencyOverallScore> = object : Parcelable.Creator<CarAgencyOverallScore> {
            override fun createFromParcel(parcel: Parcel) = CarAgencyOverallScore(
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<CarAgencyOverallScore?> = arrayOfNulls(size)
        }
    }
}
