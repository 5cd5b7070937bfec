/*
 * Carries the flight date selector's state across a Parcel: its parameters, the flexible start and
 * end options, the page type, the selected and original dates, the calendar event and the
 * accessibility colors flag. writeToParcel writes every field in a fixed sequence and puts a 0/1
 * int flag before each nullable value it serializes by hand. FlightBundleCreator reads that same
 * sequence back to construct a new instance. The two methods share no state except this order, so
 * a change to one must be mirrored in the other.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters
import com.pelratra.android.tracking.lannenex.CalendarEvent

/**
 * Parcelable bundle of the flight date selector's state.
 */
data class FlightDateSelectorViewModelBundle(val flightDateSelectorParameters: FlightDateSelectorParameters?,
                                             val flightStartDatePickerOption: DatePickerFlexibleDateOption?,
                                             val flightEndDatePickerOption: DatePickerFlexibleDateOption?,
                                             val lannenexPageType: String,
                                             override val startDate: Long,
                                             override val endDate: Long,
                                             override val singleDateSelection: Boolean,
                                             override val originalStartDate: Long?,
                                             override val originalEndDate: Long?,
                                             val tripCalendarEvent: CalendarEvent?,
                                             override val isA11YColorsEnabled: Boolean) : DateSelectorViewModelBundle, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parameters are written inline through their own writeToParcel, without a class name,
        // so the reader calls FlightDateSelectorParameters.CREATOR directly; the 0/1 flag tells it
        // whether to make that call at all.
        if (flightDateSelectorParameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            flightDateSelectorParameters.writeToParcel(dest, flags)
        }

        // writeParcelable records the class name and handles null itself, so the two date options
        // need no presence flag.
        dest.writeParcelable(flightStartDatePickerOption, flags)
        dest.writeParcelable(flightEndDatePickerOption, flags)
        dest.writeString(lannenexPageType)

        dest.writeLong(startDate)
        dest.writeLong(endDate)
        dest.writeInt(if (singleDateSelection) 1 else 0)

        // writeLong cannot take a null, so a flag int comes first: null writes only 0, while 5000L
        // writes 1 and then 5000.
        if (originalStartDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(originalStartDate)
        }

        if (originalEndDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(originalEndDate)
        }

        if (tripCalendarEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its constant name and restored with valueOf, which throws if
            // no constant has that name.
            dest.writeString(tripCalendarEvent.name)
        }
        // This is the last value written, and createFromParcel reads it last.
        dest.writeInt(if (isA11YColorsEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightDateSelectorViewModelBundle?> = FlightBundleCreator()
    }

    class FlightBundleCreator : Parcelable.Creator<FlightDateSelectorViewModelBundle?> {
        override fun createFromParcel(parcel: Parcel): FlightDateSelectorViewModelBundle {
            val hasFlightDateSelectorParameters = parcel.readInt()
            val flightDateSelectorParameters = if (hasFlightDateSelectorParameters == 0) null else FlightDateSelectorParameters.CREATOR.createFromParcel(parcel)
            // This class's loader is passed so that readParcelable can load the
            // DatePickerFlexibleDateOption class named in the parcel.
            val flightStartDatePickerOption = parcel.readParcelable<DatePickerFlexibleDateOption>(FlightDateSelectorViewModelBundle::class.java.classLoader)
            val flightEndDatePickerOption = parcel.readParcelable<DatePickerFlexibleDateOption>(FlightDateSelectorViewModelBundle::class.java.classLoader)
            val lannenexPageType = parcel.readString()!!

            val startDate = parcel.readLong()
            val endDate = parcel.readLong()
            val singleDateSelection = parcel.readInt() != 0

            val originalStartDate: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val originalEndDate: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            // The name string is read only when the flag is nonzero, which mirrors the conditional
            // write.
            val tripCalendarEvent: CalendarEvent? = if (parcel.readInt() == 0) null else CalendarEvent.valueOf(parcel.readString()!!)
            val isA11YColorsEnabled = parcel.readInt() != 0

            return FlightDateSelectorViewModelBundle(flightDateSelectorParameters,
                    flightStartDatePickerOption,
                    flightEndDatePickerOption,
                    lannenexPageType,
                    startDate,
                    endDate,
                    singleDateSelection,
                    originalStartDate,
                    originalEndDate,
                    tripCalendarEvent,
                    isA11YColorsEnabled)
        }

        override fun newArray(size: Int): Array<FlightDateSelectorViewModelBundle?> {
            return arrayOfNulls(size)
        }
    }
}
