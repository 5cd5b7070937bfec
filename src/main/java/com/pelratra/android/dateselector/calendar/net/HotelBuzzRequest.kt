/*
 * Writes the city id as its only parcel field, and CREATOR reads it back from the same position.
 * fetchBuzz looks up BuzzRepository at each call.
 */
package com.pelratra.android.dateselector.calendar.net

import android.os.Parcel
import android.os.Parcelable
import buzz.BuzzRepository
import io.reactivex.rxjava3.core.Single
import locator.ServiceLocator

/**
 * The price calendar of the stays in a city.
 */
data class HotelBuzzRequest(val cityId: String) : BuzzRequest {
    override fun fetchBuzz(): Single<BuzzResponse> = ServiceLocator.get(BuzzRepository::class.java).fetchHotelBuzz(cityId)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelBuzzRequest> = object : Parcelable.Creator<HotelBuzzRequest> {
            // The !! assumes a string was written, which writeToParcel does with the non-null
            // cityId.
            override fun createFromParcel(source: Parcel) = HotelBuzzRequest(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<HotelBuzzRequest>(size)
        }
    }
}
