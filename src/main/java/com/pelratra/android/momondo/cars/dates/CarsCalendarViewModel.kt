/*
 * Calendar view model for the car date selector. It reuses the shared CalendarViewModel and
 * changes only how the buzz request is read back from a Parcel. Unparceling goes through CREATOR,
 * which calls the private Parcel constructor, and that constructor hands the parcel to the
 * superclass.
 */
package com.pelratra.android.momondo.cars.dates

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.calendar.net.BuzzRequest
import com.pelratra.android.calendar.net.HotelBuzzRequest
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModel
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModelParameters

internal class CarsCalendarViewModel : CalendarViewModel {

    internal constructor(parameters: CalendarViewModelParameters) : super(parameters)

    private constructor(source: Parcel) : super(source)

    /**
     * Unparcels using HotelBuzzRequest's class loader so the stored request class can be resolved,
     * then casts the result to BuzzRequest.
     */
    override fun readBuzzRequestFromParcel(parcel: Parcel): BuzzRequest = parcel.readParcelable<Parcelable>(HotelBuzzRequest::class.java.classLoader) as BuzzRequest

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CarsCalendarViewModel> = object : Parcelable.Creator<CarsCalendarViewModel> {
            override fun createFromParcel(parcel: Parcel): CarsCalendarViewModel = CarsCalendarViewModel(parcel)
            override fun newArray(size: Int): Array<CarsCalendarViewModel?> = arrayOfNulls(size)
        }
    }
}
