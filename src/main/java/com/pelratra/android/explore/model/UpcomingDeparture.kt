/*
 * Describes a departure date with its number of flights, filled by Gson from the "date" and
 * "numberOfFlights" keys and passed between Android components as a Parcelable.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.ServerDateTypeAdapter
import java.time.LocalDate

data class UpcomingDeparture(

    @SerializedName("date")
    @JsonAdapter(ServerDateTypeAdapter::class)
    val date: LocalDate = LocalDate.now(),

    @SerializedName("numberOfFlights")
    val numberOfFlights: Int = 0

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The date is written first and the count second, and the creator reads them in that order,
     * casting the date back to a non-null LocalDate.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(date)
        writeInt(numberOfFlights)
    }

    class UpcomingDepartureCreator : Parcelable.Creator<UpcomingDeparture> {
        override fun createFromParcel(parcel: Parcel) = UpcomingDeparture(
            date = parcel.readSerializable() as LocalDate,
            numberOfFlights = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<UpcomingDeparture?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpcomingDeparture> = UpcomingDepartureCreator()
    }
}
