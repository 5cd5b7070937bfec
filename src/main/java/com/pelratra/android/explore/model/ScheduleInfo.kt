/*
 * Wraps the list of per-month availability entries and parcels it as a count followed by each
 * month's fields inline.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.CollectionUtils

data class ScheduleInfo(

    @SerializedName("months")
    val months: List<MonthScheduleInfo> = CollectionUtils.emptyList()

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each month is written with MonthScheduleInfo.writeToParcel rather than as a whole
     * parcelable, so no class name is stored and reading must call MonthScheduleInfo.CREATOR
     * directly. For two months the parcel holds 2, then two runs of a date plus three ints, and an
     * empty list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(months.size)
        months.forEach { monthInfo ->
            monthInfo.writeToParcel(parcel, flags)
        }
    }

    class ScheduleInfoCreator : Parcelable.Creator<ScheduleInfo> {
        override fun createFromParcel(parcel: Parcel): ScheduleInfo {
            val size = parcel.readInt()
            val months = ArrayList<MonthScheduleInfo>(size)
            (0 until size).forEach { _ ->
                months.add(MonthScheduleInfo.CREATOR.createFromParcel(parcel))
            }
            return ScheduleInfo(
                months = months
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ScheduleInfo?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleInfo> = ScheduleInfoCreator()
    }
}
