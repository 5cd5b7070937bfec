/*
 * Holds the car date selector's state and converts it to and from an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, so any change to one must be matched in the other. Each nullable field is written as an
 * int flag followed by its value only when present.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParameters
import com.pelratra.android.tracking.lannenex.CalendarEvent

data class CarDateSelectorViewModelBundle(
    val carPriceHeatMapParameters: CarPriceHeatMapParameters?,
    val minDate: Long?,
    val endTimeSeconds: Long,
    val originalStartTimeSeconds: Long,
    val originalEndTimeSeconds: Long,
    val formType: String,
    val startTimeSeconds: Long,
    override val startDate: Long,
    override val endDate: Long,
    override val singleDateSelection: Boolean,
    override val originalStartDate: Long?,
    override val originalEndDate: Long?,
    val tripCalendarEvent: CalendarEvent,
    override val isA11YColorsEnabled: Boolean
) : DateSelectorViewModelBundle {

    /**
     * Returning 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null marker: 0 alone means absent, while 1 is followed by the value. For example, a null
        // minDate writes just the int 0, and the reader then skips readLong.
        if (this.carPriceHeatMapParameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes inline at this position, and the reader restores it with
            // CarPriceHeatMapParameters.CREATOR at the same point.
            this.carPriceHeatMapParameters.writeToParcel(dest, flags)
        }
        if (this.minDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.minDate)
        }
        dest.writeLong(this.endTimeSeconds)
        dest.writeLong(this.originalStartTimeSeconds)
        dest.writeLong(this.originalEndTimeSeconds)
        // The reader applies !! to this string, so it must be written as non-null.
        dest.writeString(this.formType)
        dest.writeLong(this.startTimeSeconds)
        dest.writeLong(this.startDate)
        dest.writeLong(this.endDate)
        // Booleans travel as ints. The reader treats any non-zero value as true.
        dest.writeInt(if (this.singleDateSelection) 1 else 0)
        if (this.originalStartDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.originalStartDate)
        }
        if (this.originalEndDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.originalEndDate)
        }
        // The enum is stored by name. On reading, valueOf throws if no constant has that name, so
        // renaming a CalendarEvent constant breaks parcels written under the old name.
        dest.writeString(this.tripCalendarEvent.name)
        dest.writeInt(if (this.isA11YColorsEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarDateSelectorViewModelBundle> {
            // Kotlin evaluates named arguments in source order, so this argument list is the read
            // order and must mirror writeToParcel.
            override fun createFromParcel(source: Parcel): CarDateSelectorViewModelBundle = CarDateSelectorViewModelBundle(
                carPriceHeatMapParameters = if (source.readInt() == 0) null else CarPriceHeatMapParameters.CREATOR.createFromParcel(source),
                minDate = if (source.readInt() == 0) null else source.readLong(),
                endTimeSeconds = source.readLong(),
                originalStartTimeSeconds = source.readLong(),
                originalEndTimeSeconds = source.readLong(),
                formType = source.readString()!!,
                startTimeSeconds = source.readLong(),
                startDate = source.readLong(),
                endDate = source.readLong(),
                singleDateSelection = source.readInt() != 0,
                originalStartDate = if (source.readInt() == 0) null else source.readLong(),
                originalEndDate = if (source.readInt() == 0) null else source.readLong(),
                tripCalendarEvent = CalendarEvent.valueOf(source.readString()!!),
                isA11YColorsEnabled = source.readInt() != 0
            )
            override fun newArray(size: Int): Array<CarDateSelectorViewModelBundle?> = arrayOfNulls(size)
        }
    }
}
