/*
 * Holds one trip-length choice: an amount paired with a FlexUnit. It can be shown as a localized
 * plural menu label, converted to nights, and passed through a Parcel. The constructor is private,
 * so instances come only from values() or from the creator reading a Parcel.
 */
package com.pelratra.android.dateselector.calendar.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.packages.flex.FlexUnit
import com.pelratra.android.R

class GermanRalviLorOptions private constructor(
    val amount: Int,
    val unit: FlexUnit
) : Parcelable {

    fun getMenuString(context: Context): String = displayString(unit, context, amount)

    private fun displayString(flexUnit: FlexUnit, context: Context, amount: Int): String {
        // The when is used as a value and has no else branch, so any constant added to FlexUnit
        // needs a plurals resource here or the code will not compile.
        val quantityId = when (flexUnit) {
            FlexUnit.NIGHTS -> R.plurals.PACKAGE_DURATION_NUMBER_OF_NIGHTS
            FlexUnit.WEEKS -> R.plurals.PACKAGE_DURATION_NUMBER_OF_WEEKS
        }
        // amount both picks the locale's plural category and fills the placeholder, so a 2-week
        // option gets the plural text with 2 in it.
        return context.resources.getQuantityString(quantityId, amount, amount)
    }

    val nights: Int
        get() = unit.toNights(amount)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int is written before the enum name, and createFromParcel must read them back in
        // this same order.
        dest.writeInt(amount)
        dest.writeString(unit.name)
    }

    class GermanRalviLorOptionsCreator : Parcelable.Creator<GermanRalviLorOptions> {
        override fun createFromParcel(src: Parcel): GermanRalviLorOptions {
            // An unknown unit name makes valueOf throw, and a null string fails at !!.
            return GermanRalviLorOptions(src.readInt(), FlexUnit.valueOf(src.readString()!!))
        }

        override fun newArray(size: Int): Array<GermanRalviLorOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GermanRalviLorOptions> = GermanRalviLorOptionsCreator()

        /**
         * Builds a fresh array of 23 entries on each call: 1 to 3 weeks first, then 1 to 20
         * nights.
         */
        @JvmStatic
        fun values(): Array<GermanRalviLorOptions> {
            return arrayOf(
                GermanRalviLorOptions(1, FlexUnit.WEEKS),
                GermanRalviLorOptions(2, FlexUnit.WEEKS),
                GermanRalviLorOptions(3, FlexUnit.WEEKS),
                GermanRalviLorOptions(1, FlexUnit.NIGHTS),
                GermanRalviLorOptions(2, FlexUnit.NIGHTS),
                GermanRalviLorOptions(3, FlexUnit.NIGHTS),
                GermanRalviLorOptions(4, FlexUnit.NIGHTS),
                GermanRalviLorOptions(5, FlexUnit.NIGHTS),
                GermanRalviLorOptions(6, FlexUnit.NIGHTS),
                GermanRalviLorOptions(7, FlexUnit.NIGHTS),
                GermanRalviLorOptions(8, FlexUnit.NIGHTS),
                GermanRalviLorOptions(9, FlexUnit.NIGHTS),
                GermanRalviLorOptions(10, FlexUnit.NIGHTS),
                GermanRalviLorOptions(11, FlexUnit.NIGHTS),
                GermanRalviLorOptions(12, FlexUnit.NIGHTS),
                GermanRalviLorOptions(13, FlexUnit.NIGHTS),
                GermanRalviLorOptions(14, FlexUnit.NIGHTS),
                GermanRalviLorOptions(15, FlexUnit.NIGHTS),
                GermanRalviLorOptions(16, FlexUnit.NIGHTS),
                GermanRalviLorOptions(17, FlexUnit.NIGHTS),
                GermanRalviLorOptions(18, FlexUnit.NIGHTS),
                GermanRalviLorOptions(19, FlexUnit.NIGHTS),
                GermanRalviLorOptions(20, FlexUnit.NIGHTS)
            )
        }
    }
}
