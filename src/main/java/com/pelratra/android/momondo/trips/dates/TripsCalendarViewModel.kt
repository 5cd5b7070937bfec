/*
 * Specializes CalendarViewModel for trips, leaving construction and parceling to the parent. Its
 * one change is how the buzz request is read back: the HotelBuzzRequest class loader is used, and
 * the result is cast to BuzzRequest.
 */
package com.pelratra.android.momondo.trips.dates

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.calendar.net.BuzzRequest
import com.pelratra.android.calendar.net.HotelBuzzRequest
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModel
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModelParameters

class TripsCalendarViewModel : CalendarViewModel {

    constructor(parameters: CalendarViewModelParameters) : super(parameters)

    /**
     * Private, so it is reached only through CREATOR.
     */
    private constructor(parcel: Parcel) : super(parcel)

    /**
     * The cast is to a non-null type, so a null in this slot throws instead of returning null.
     */
    override fun readBuzzRequestFromParcel(parcel: Parcel): BuzzRequest {
        return parcel.readParcelable<Parcelable>(HotelBuzzRequest::class.java.classLoader) as BuzzRequest
    }

    companion object {
        /**
         * Exposed as a plain static field so Android can find the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TripsCalendarViewModel> {
            override fun createFromParcel(parcel: Parcel): TripsCalendarViewModel {
                return TripsCalendarViewModel(parcel)
            }

            override fun newArray(size: Int): Array<TripsCalendarViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
