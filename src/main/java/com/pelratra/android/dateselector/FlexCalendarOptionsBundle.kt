/*
 * Holds five settings for the calendar's flex option selector and moves them through a Parcel.
 * writeToParcel writes each boolean as a 0/1 int, alongside the layout id and the title.
 * FlexOptionsBundleCreator reads them back in the same order to build an equal instance. CREATOR
 * exposes that creator under the name the framework looks up when unmarshalling.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.LayoutRes

/**
 * Options for the flex date option selector of the calendar.
 */
data class FlexCalendarOptionsBundle(val flexOptionSelectorShowDates: Boolean,
                                     @LayoutRes val flexOptionSelectorLayoutId: Int,
                                     val flexOptionSelectorInactiveOptionTitle: String,
                                     val flexOptionSelectorReturnVisibility: Boolean,
                                     val flexOptionSelectorFlexOptionsVisibility: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel format, and createFromParcel must read in exactly this
     * order, so adding or moving a field means changing both methods; for example, showDates =
     * true is written as 1 and read back as true because 1 != 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (flexOptionSelectorShowDates) 1 else 0)
        dest.writeInt(flexOptionSelectorLayoutId)
        dest.writeString(flexOptionSelectorInactiveOptionTitle)
        dest.writeInt(if (flexOptionSelectorReturnVisibility) 1 else 0)
        dest.writeInt(if (flexOptionSelectorFlexOptionsVisibility) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlexCalendarOptionsBundle?> = FlexOptionsBundleCreator()
    }

    class FlexOptionsBundleCreator : Parcelable.Creator<FlexCalendarOptionsBundle?> {
        override fun createFromParcel(parcel: Parcel): FlexCalendarOptionsBundle {
            val flexOptionSelectorShowDates = parcel.readInt() != 0
            val flexOptionSelectorLayoutId = parcel.readInt()
            // The non-null assertion holds for parcels written by writeToParcel, because the title
            // property is a non-null String.
            val flexOptionSelectorInactiveOptionTitle = parcel.readString()!!
            val flexOptionSelectorReturnVisibility = parcel.readInt() != 0
            val flexOptionSelectorFlexOptionsVisibility = parcel.readInt() != 0
            return FlexCalendarOptionsBundle(flexOptionSelectorShowDates, flexOptionSelectorLayoutId,
                    flexOptionSelectorInactiveOptionTitle, flexOptionSelectorReturnVisibility, flexOptionSelectorFlexOptionsVisibility)
        }

        override fun newArray(size: Int): Array<FlexCalendarOptionsBundle?> {
            // The array slots start as null, matching the nullable element type of the Creator.
            return arrayOfNulls(size)
        }
    }
}
