package com.pelratra.android.dateselector.calendar

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

/**
 * This class combines all of the necessary parameters to customize the [CalendarViewModel].
 */
@SuppressLint("ParcelCreator")
data class CalendarViewModelParameters @JvmOverloads constructor(
    val showOptionSelection: Boolean,
    val buzzRequest: BuzzRequest? = null,
    // minimum date that can be selected in the UI
    val minSelectedDate: LocalDate? = null,
    // maximum date that can be selected in the UI
    val maxSelectedDate: LocalDate? = null,
    // Set to true if custom Calendar background colors are used for accessibility
    val isA11YCalendarColorsEnabled: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as ints 1 or 0 and come back as nonzero is true. The write order here
        // must match the read order in createFromParcel exactly.
        dest.writeInt(if (showOptionSelection) 1 else 0)
        dest.writeParcelable(buzzRequest, flags)
        // Both dates are written with Java serialization, and null is allowed for either one.
        dest.writeSerializable(minSelectedDate)
        dest.writeSerializable(maxSelectedDate)
        dest.writeInt(if (isA11YCalendarColorsEnabled) 1 else 0)
    }

    class ParametersCreator : Parcelable.Creator<CalendarViewModelParameters> {
        override fun createFromParcel(parcel: Parcel): CalendarViewModelParameters {
            val showOptionSelection = parcel.readInt() != 0
            // Uses this class's classloader so the nested BuzzRequest can be resolved when it is
            // read back.
            val buzzRequest: BuzzRequest? = parcel.readParcelable(CalendarViewModelParameters::class.java.classLoader)
            val minSelectedDate = parcel.readSerializable() as LocalDate?
            val maxSelectedDate = parcel.readSerializable() as LocalDate?
            val isA11YCalendarColorsEnabled = parcel.readInt() != 0
            return CalendarViewModelParameters(showOptionSelection,
                buzzRequest,
                minSelectedDate, maxSelectedDate, isA11YCalendarColorsEnabled)
        }

        override fun newArray(size: Int): Array<CalendarViewModelParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarViewModelParameters> = ParametersCreator()
    }
}
