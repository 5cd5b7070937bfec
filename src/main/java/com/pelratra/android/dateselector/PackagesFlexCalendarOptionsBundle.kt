/*
 * Parcels the flex calendar options as three values: a show-dates flag written as int 1/0, a
 * layout id, and a DateRange. The Creator reads them back in the same order.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.packages.model.DateRange

data class PackagesFlexCalendarOptionsBundle(
    val packagesFlexOptionSelectorShowDates: Boolean,
    val packagesFlexOptionSelectorLayoutId: Int,
    val packagesFlexOptionSelectorRange: DateRange
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (packagesFlexOptionSelectorShowDates) 1 else 0)
        parcel.writeInt(packagesFlexOptionSelectorLayoutId)
        // writeParcelable records the range's class, so the reader needs only a class loader.
        parcel.writeParcelable(packagesFlexOptionSelectorRange, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackagesFlexCalendarOptionsBundle> = PackagesFlexCalendarOptionsBundleCreator()
    }

    class PackagesFlexCalendarOptionsBundleCreator : Parcelable.Creator<PackagesFlexCalendarOptionsBundle> {
        override fun createFromParcel(parcel: Parcel): PackagesFlexCalendarOptionsBundle {
            // Kotlin evaluates the arguments left to right, so the reads happen in the same order
            // as the writes.
            return PackagesFlexCalendarOptionsBundle(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable<DateRange>(PackagesFlexCalendarOptionsBundle::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PackagesFlexCalendarOptionsBundle?> {
            return arrayOfNulls(size)
        }
    }
}
