/*
 * Moves the date selector's calendar options through an Android Parcel so the fragment can hand
 * them to its ViewModel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any change to one must be
 * mirrored in the other. Each nullable field becomes an int presence flag followed by its value.
 * Nested option bundles use their own writeToParcel and CREATOR, and enums travel by constant
 * name.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.dateselector.calendar.net.BuzzRequest

/**
 * Nullable Bundle type carrying the options between the base DateSelector fragment and its ViewModel
 *
 * @param viewModelType the type of DateSelector ViewModel
 * @param isA11YCalendarColorsEnabled a flag to use accessibility calendar colors
 */
data class TripDateSelectorFragmentViewModelBundle(
    val viewModelType: DateSelectorCalendarType,
    val calendarBuzzRequest: BuzzRequest?,
    val flexOptionSelectorBundle: FlexCalendarOptionsBundle? = null,
    val packagesFlexOptionSelectorBundle: PackagesFlexCalendarOptionsBundle? = null,
    val tripsContentDescription: CalendarDayDescriptionType? = null,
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
    override val timeRangeOptionsSelectorBundle: TimeRangeCalendarOptionsBundle? = null,
    override val isA11YCalendarColorsEnabled: Boolean = false
) : DateSelectorFragmentViewModelBundle {

    /**
     * Returns 0, so no special contents such as file descriptors are reported to the Parcel.
     */
    override fun describeContents() = 0

    /**
     * Every nullable field after the type name is written as 1 then the value, or as a single 0
     * when null, so the reader can tell absent apart from false or zero; for example, a null
     * calendarStartDate writes int 0, while 1000L writes int 1 then long 1000.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by enum name and read back with valueOf, so the name must match an existing
        // DateSelectorCalendarType constant when the parcel is read.
        dest.writeString(viewModelType.name)
        // writeParcelable encodes null itself, so no separate presence flag is written for the
        // buzz request.
        dest.writeParcelable(calendarBuzzRequest, flags)
        // The nested bundle is written inline without its class name, so the reader must rebuild
        // it through FlexCalendarOptionsBundle.CREATOR right after reading a nonzero flag.
        flexOptionSelectorBundle.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        packagesFlexOptionSelectorBundle.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // The enum is written by name after the flag and is restored with
        // CalendarDayDescriptionType.valueOf.
        tripsContentDescription.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        calendarStartDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }
        calendarMinStartDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }
        calendarEndDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }
        calendarMaxEndDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }
        // Each nullable Boolean takes two ints when present: false writes 1 then 0, true writes 1
        // then 1, and null writes only 0.
        calendarBuzzShown?.let {
            dest.writeInt(1)
            dest.writeInt(if (calendarBuzzShown) 1 else 0)
        } ?: dest.writeInt(0)
        calendarColorCodedCalendarEnabled?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        calendarShowColorCodedLegend?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        // The Int is written raw after its flag, so a scope of 0 becomes 1 then 0, which stays
        // distinct from a null scope's single 0.
        calendarMaximumDaysScope?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        calendarDisableDaysOutsideMaximumScope?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        calendarSingleDateSelection?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        calendarAllowSameTravelDates?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        // Same flag-then-inline layout as the flex bundles; it must be read through
        // TimeRangeCalendarOptionsBundle.CREATOR.
        timeRangeOptionsSelectorBundle.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // This Boolean is non-null, so it is a single int with no presence flag and is the last
        // value in the parcel.
        dest.writeInt(if (isA11YCalendarColorsEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDateSelectorFragmentViewModelBundle> =
            object : Parcelable.Creator<TripDateSelectorFragmentViewModelBundle> {
                override fun createFromParcel(p: Parcel): TripDateSelectorFragmentViewModelBundle {
                    // The !! throws if the name string is null, and valueOf throws
                    // IllegalArgumentException for an unknown name.
                    val viewModelType = DateSelectorCalendarType.valueOf(p.readString()!!)
                    // This class's class loader is passed so the Parcel can resolve the
                    // BuzzRequest class.
                    val buzzRequest = p.readParcelable<BuzzRequest>(
                        TripDateSelectorFragmentViewModelBundle::class.java.classLoader
                    )
                    // Despite its name, this value is the presence flag: 0 means the bundle was
                    // null, and any other value means its fields follow.
                    val flexOptionsBundleIsNull = p.readInt()
                    val flexOptionsBundle = (if (flexOptionsBundleIsNull == 0) null else FlexCalendarOptionsBundle.CREATOR.createFromParcel(
                        p
                    ))
                    val packagesFlexOptionsBundleIsNull = p.readInt()
                    val packagesFlexOptionsBundle = (if (packagesFlexOptionsBundleIsNull == 0) null else PackagesFlexCalendarOptionsBundle.CREATOR.createFromParcel(
                        p
                    ))
                    val tripType =
                        if (p.readInt() == 0)
                            null
                        else
                            CalendarDayDescriptionType.valueOf(p.readString()!!)
                    // Each line reads its flag first and reads the value only when the flag is
                    // nonzero, matching writeToParcel; a skipped or extra read shifts every value
                    // read after it.
                    val start = if (p.readInt() == 0) null else p.readLong()
                    val minStart = if (p.readInt() == 0) null else p.readLong()
                    val end = if (p.readInt() == 0) null else p.readLong()
                    val maxEnd = if (p.readInt() == 0) null else p.readLong()
                    // Any nonzero second int becomes true, so only 0 reads back as false.
                    val buzz = if (p.readInt() == 0) null else p.readInt() != 0
                    val colorCoded = if (p.readInt() == 0) null else p.readInt() != 0
                    val showColorCodedLegend = if (p.readInt() == 0) null else p.readInt() != 0
                    val maximumDaysScope = if (p.readInt() == 0) null else p.readInt()
                    val disableDaysOutsideMaximumScope = if (p.readInt() == 0) null else p.readInt() != 0
                    val singleDateSelection = if (p.readInt() == 0) null else p.readInt() != 0
                    val allowSameTripDates = if (p.readInt() == 0) null else p.readInt() != 0
                    // This tests != 0 rather than == 0, but it has the same meaning as the other
                    // flag checks.
                    val timeRangeOptionsBundle =
                        if (p.readInt() != 0) TimeRangeCalendarOptionsBundle.CREATOR.createFromParcel(
                            p
                        ) else null
                    // Read without a flag because writeToParcel writes this value unconditionally.
                    val isA11YCalendarColorsEnabled = p.readInt() != 0

                    // Named arguments tie each decoded value to its property, so constructor
                    // parameter order does not matter here; only the order of reads from the
                    // parcel does.
                    return TripDateSelectorFragmentViewModelBundle(
                        viewModelType = viewModelType,
                        calendarBuzzRequest = buzzRequest,
                        flexOptionSelectorBundle = flexOptionsBundle,
                        packagesFlexOptionSelectorBundle = packagesFlexOptionsBundle,
                        tripsContentDescription = tripType,
                        calendarStartDate = start,
                        calendarMinStartDate = minStart,
                        calendarEndDate = end,
                        calendarMaxEndDate = maxEnd,
                        calendarBuzzShown = buzz,
                        calendarColorCodedCalendarEnabled = colorCoded,
                        calendarShowColorCodedLegend = showColorCodedLegend,
                        calendarMaximumDaysScope = maximumDaysScope,
                        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
                        calendarSingleDateSelection = singleDateSelection,
                        calendarAllowSameTravelDates = allowSameTripDates,
                        timeRangeOptionsSelectorBundle = timeRangeOptionsBundle,
                        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled,
                    )
                }

                // Returns an array of the requested size filled with nulls, which the Parcelable
                // contract uses when reading typed arrays.
                override fun newArray(size: Int): Array<TripDateSelectorFragmentViewModelBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
