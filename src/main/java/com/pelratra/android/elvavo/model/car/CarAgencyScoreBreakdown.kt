/*
 * Groups four optional per-category agency scores, keyed in JSON as COMFORT, CLEAN, VALUE and
 * PICKUP_DROPOFF, and carries them across an Android Parcel. writeToParcel stores each score as a
 * nested Parcelable, and the creator rebuilds them by position in the same order.
 */
package com.pelratra.android.elvavo.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.car.search.model.business.CarAgencyOverallScore

data class CarAgencyScoreBreakdown(
    @SerializedName("COMFORT") val comfort: CarAgencyOverallScore? = null,
    @SerializedName("CLEAN") val clean: CarAgencyOverallScore? = null,
    @SerializedName("VALUE") val value: CarAgencyOverallScore? = null,
    @SerializedName("PICKUP_DROPOFF") val pickupDropOff: CarAgencyOverallScore? = null

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarAgencyScoreBreakdown> = CarAgencyScoreBreakdownCreator()
    }

    /**
     * Each slot is written even when its score is null, so the reader's four positional reads stay
     * aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(comfort, flags)
        dest.writeParcelable(clean, flags)
        dest.writeParcelable(value, flags)
        dest.writeParcelable(pickupDropOff, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CarAgencyScoreBreakdownCreator : Parcelable.Creator<CarAgencyScoreBreakdown> {
        /**
         * Passing this class's class loader lets readParcelable resolve the CarAgencyOverallScore
         * type. Each read takes the next slot in write order, so the argument order here must
         * match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = CarAgencyScoreBreakdown(
            parcel.readParcelable(CarAgencyScoreBreakdown::class.java.classLoader),
            parcel.readParcelable(CarAgencyScoreBreakdown::class.java.classLoader),
            parcel.readParcelable(CarAgencyScoreBreakdown::class.java.classLoader),
            parcel.readParcelable(CarAgencyScoreBreakdown::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<CarAgencyScoreBreakdown?> {
            return arrayOfNulls(size)
        }
    }
}
