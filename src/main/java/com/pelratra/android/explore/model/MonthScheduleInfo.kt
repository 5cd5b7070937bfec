/*
 * Holds one month's availability counts from a JSON schedule response and passes them between
 * Android components as a Parcelable. Gson fills the fields by their serialized names and reads
 * the month value through YearMonthTypeAdapter. writeToParcel and the nested creator copy the same
 * four values in one fixed order, and ScheduleInfo writes and reads these entries back to back.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.core.network.jsonadapters.YearMonthTypeAdapter
import java.time.LocalDate

data class MonthScheduleInfo(

    @SerializedName("month")
    @JsonAdapter(YearMonthTypeAdapter::class)
    val date: LocalDate = LocalDate.now(),

    @SerializedName("currentAvailability")
    val currentAvailability: Int = 0,

    @SerializedName("originalAvailability")
    val originalAvailability: Int = 0,

    @SerializedName("reopened")
    val reopened: Int = 0

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order is date, then the current, original and reopened counts, and createFromParcel
     * reads them in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(date)
        writeInt(currentAvailability)
        writeInt(originalAvailability)
        writeInt(reopened)
    }

    class MonthScheduleInfoCreator : Parcelable.Creator<MonthScheduleInfo> {
        override fun createFromParcel(parcel: Parcel) = MonthScheduleInfo(
            date = parcel.readSerializable() as LocalDate,
            currentAvailability = parcel.readInt(),
            originalAvailability = parcel.readInt(),
            reopened = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MonthScheduleInfo?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthScheduleInfo> = MonthScheduleInfoCreator()
    }
}
