package com.pelratra.android.dateselector.flights

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.dateselector.calendar.net.FlightBuzzRequest
import java.time.LocalDate

/**
 * What the flight date selector opens with: the dates as epoch millis, the route, whether one date
 * is picked, the longest trip (-1 for no limit), whether flexible dates are off, the title shown
 * when they are, the route's price calendar, the flexibility of each date, the first and last day
 * that can be picked (null for the calendar's defaults) and the search form's tracking key.
 */
data class FlightDateSelectorParameters(
    val startDate: Long,
    val endDate: Long,
    val originAirportCode: String?,
    val destinationAirportCode: String?,
    val singleDateSelection: Boolean,
    val maxTripLength: Int,
    val disableFlexOptions: Boolean,
    val inactiveOptionTitle: String,
    val buzzRequest: FlightBuzzRequest?,
    val departureFlex: DatePickerFlexibleDateOption,
    val returnFlex: DatePickerFlexibleDateOption,
    val minSelectedDate: LocalDate?,
    val maxSelectedDate: LocalDate? = null,
    val googleAnalyticsKey: String? = null,
) : Parcelable {
    /** The search form type the calendar's tracking reports. */
    val searchFormType: String? get() = googleAnalyticsKey

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startDate)
        dest.writeLong(endDate)
        dest.writeString(originAirportCode)
        dest.writeString(destinationAirportCode)
        dest.writeInt(if (singleDateSelection) 1 else 0)
        dest.writeInt(maxTripLength)
        dest.writeInt(if (disableFlexOptions) 1 else 0)
        dest.writeString(inactiveOptionTitle)
        dest.writeParcelable(buzzRequest, flags)
        dest.writeParcelable(departureFlex, flags)
        dest.writeParcelable(returnFlex, flags)
        dest.writeSerializable(minSelectedDate)
        dest.writeSerializable(maxSelectedDate)
        dest.writeString(googleAnalyticsKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightDateSelectorParameters> = object : Parcelable.Creator<FlightDateSelectorParameters> {
            override fun createFromParcel(source: Parcel): FlightDateSelectorParameters {
                val loader = FlightDateSelectorParameters::class.java.classLoader
                return FlightDateSelectorParameters(
                    source.readLong(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readString().orEmpty(),
                    source.readParcelable(loader),
                    source.readParcelable<DatePickerFlexibleDateOption>(loader)!!,
                    source.readParcelable<DatePickerFlexibleDateOption>(loader)!!,
                    source.readSerializable() as LocalDate?,
                    source.readSerializable() as LocalDate?,
                    source.readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FlightDateSelectorParameters>(size)
        }
    }
}
