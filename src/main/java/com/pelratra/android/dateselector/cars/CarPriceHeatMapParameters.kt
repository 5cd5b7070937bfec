/*
 * Carries the price heat map query values (pickup and drop-off location ids, car class filter,
 * currency and locale) through a Parcel. Only pickupLocId is required, and the other four may be
 * null. writeToParcel and the creator handle the five strings in the same fixed order.
 */
package com.pelratra.android.dateselector.cars

import android.os.Parcel
import android.os.Parcelable

data class CarPriceHeatMapParameters(
    val pickupLocId: String,
    val dropoffLocId: String? = null,
    val carClass: String? = null,
    val currency: String? = null,
    val locale: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(pickupLocId)
            writeString(dropoffLocId)
            writeString(carClass)
            writeString(currency)
            writeString(locale)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarPriceHeatMapParameters> =
            CarPriceHeatMapParametersCreator()
    }

    class CarPriceHeatMapParametersCreator : Parcelable.Creator<CarPriceHeatMapParameters> {
        /**
         * Reads the five strings in write order; pickupLocId is asserted non-null, so a parcel
         * holding a null there throws.
         */
        override fun createFromParcel(parcel: Parcel): CarPriceHeatMapParameters {
            return CarPriceHeatMapParameters(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CarPriceHeatMapParameters?> {
            return arrayOfNulls(size)
        }
    }
}
