/*
 * Carries the cars date selector's state (price heat map parameters, calendar date bounds and
 * flags, time range options and an accessibility colour flag) and moves it through an Android
 * Parcel. `writeToParcel` writes every field in constructor order, and `CREATOR.createFromParcel`
 * reads them back in that same order. Because a Parcel holds no field names, adding, removing or
 * reordering a property means changing both methods in step. The two nested Parcelables are
 * written inline with no class name, and each is rebuilt directly through its own CREATOR.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParameters

/**
 * Every property except `isA11YCalendarColorsEnabled` is nullable, and null is kept distinct from
 * false or zero when the object is parcelled and restored.
 */
data class CarsDateSelectorFragmentViewModelBundle(
    val heatMapParameters: CarPriceHeatMapParameters?,
    override val calendarStartDate: Long?,
    override val calendarMinStartDate: Long?,
    override val calendarEndDate: Long?,
    override val calendarMaxEndDate: Long?,
    override val calendarBuzzShown: Boolean?,
    override val calendarColorCodedCalendarEnabled: Boolean?,
    override val calendarShowColorCodedLegend: Boolean?,
    override val calendarMaximumDaysScope: Int?,
    override val calendarDisableDaysOutsideMaximumScope: Boolean?,
    override val calendarSingleDateSelection: Boolean?,
    override val calendarAllowSameTravelDates: Boolean?,
    override val timeRangeOptionsSelectorBundle: TimeRangeCalendarOptionsBundle?,
    override val isA11YCalendarColorsEnabled: Boolean,
) : DateSelectorFragmentViewModelBundle {

    /**
     * Zero tells the Parcelable framework that this object carries no special contents such as
     * file descriptors.
     */
    override fun describeContents(): Int = 0

    // Each nullable value is written as a presence flag (0/1) followed by the value itself.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The heat map parameters follow the flag with their own serialised fields, so the reader
        // must call `CarPriceHeatMapParameters.CREATOR` at this exact position.
        if (heatMapParameters != null) {
            writeInt(1)
            heatMapParameters.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
        if (calendarStartDate != null) {
            writeInt(1)
            writeLong(calendarStartDate)
        } else {
            writeInt(0)
        }
        if (calendarMinStartDate != null) {
            writeInt(1)
            writeLong(calendarMinStartDate)
        } else {
            writeInt(0)
        }
        if (calendarEndDate != null) {
            writeInt(1)
            writeLong(calendarEndDate)
        } else {
            writeInt(0)
        }
        if (calendarMaxEndDate != null) {
            writeInt(1)
            writeLong(calendarMaxEndDate)
        } else {
            writeInt(0)
        }
        // Booleans take one or two ints: null writes just 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (calendarBuzzShown != null) {
            writeInt(1)
            writeInt(if (calendarBuzzShown) 1 else 0)
        } else {
            writeInt(0)
        }
        if (calendarColorCodedCalendarEnabled != null) {
            writeInt(1)
            writeInt(if (calendarColorCodedCalendarEnabled) 1 else 0)
        } else {
            writeInt(0)
        }
        if (calendarShowColorCodedLegend != null) {
            writeInt(1)
            writeInt(if (calendarShowColorCodedLegend) 1 else 0)
        } else {
            writeInt(0)
        }
        // A scope of 30 writes 1 then 30, while null writes only 0, so the reader knows not to
        // consume a second int.
        if (calendarMaximumDaysScope != null) {
            writeInt(1)
            writeInt(calendarMaximumDaysScope)
        } else {
            writeInt(0)
        }
        if (calendarDisableDaysOutsideMaximumScope != null) {
            writeInt(1)
            writeInt(if (calendarDisableDaysOutsideMaximumScope) 1 else 0)
        } else {
            writeInt(0)
        }
        if (calendarSingleDateSelection != null) {
            writeInt(1)
            writeInt(if (calendarSingleDateSelection) 1 else 0)
        } else {
            writeInt(0)
        }
        if (calendarAllowSameTravelDates != null) {
            writeInt(1)
            writeInt(if (calendarAllowSameTravelDates) 1 else 0)
        } else {
            writeInt(0)
        }
        // Nested bundle written inline after its flag, mirrored by
        // `TimeRangeCalendarOptionsBundle.CREATOR` on the read side.
        if (timeRangeOptionsSelectorBundle != null) {
            writeInt(1)
            timeRangeOptionsSelectorBundle.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
        // This property is non-nullable, so it gets no presence flag and is always exactly one
        // int, the last value in the parcel.
        writeInt(if (isA11YCalendarColorsEnabled) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CarsDateSelectorFragmentViewModelBundle> =
            object : Parcelable.Creator<CarsDateSelectorFragmentViewModelBundle> {
                override fun createFromParcel(parcel: Parcel): CarsDateSelectorFragmentViewModelBundle {
                    // Kotlin evaluates constructor arguments left to right, so each flag is read
                    // before its value and the reads line up with `writeToParcel`; any nonzero
                    // flag or boolean int counts as present or true.
                    return CarsDateSelectorFragmentViewModelBundle(
                        if (parcel.readInt() == 0) null else CarPriceHeatMapParameters.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else TimeRangeCalendarOptionsBundle.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                    )
                }

                // Returns an array filled with nulls, sized as the framework requests, for it to
                // fill with restored instances.
                override fun newArray(size: Int): Array<CarsDateSelectorFragmentViewModelBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
