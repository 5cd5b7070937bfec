/*
 * Describes one leg of a past flight search: the origin and destination airports, a departure date
 * and a flexible-date option. Gson reads these from the "from", "to", "depDate" and "flex" keys,
 * with custom adapters for the date and flex fields. writeToParcel flattens the same values into a
 * Parcel and SearchLegCreator rebuilds them. The creator reads fields positionally, so any change
 * to the write order must be mirrored there.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.io.CanonicalDateTypeAdapter
import java.time.LocalDate

data class AccountHistoryFlightSearchLeg(
    @SerializedName("from")
    val origin: AccountHistoryFlightSearchAirport? = null,
    @SerializedName("to")
    val destination: AccountHistoryFlightSearchAirport? = null,
    @SerializedName("depDate")
    @JsonAdapter(CanonicalDateTypeAdapter::class)
    val departureDate: LocalDate? = null,
    @JsonAdapter(DatePickerFlexibleDateOptionTypeAdapter::class)
    @SerializedName("flex")
    val departureFlex: DatePickerFlexibleDateOption? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each airport is written with its own writeToParcel, which has no null marker, so a
            // 0/1 presence flag goes first; the creator reads that flag to decide whether to call
            // the airport creator.
            if (origin == null) writeInt(0) else {
                writeInt(1)
                origin.writeToParcel(this, flags)
            }
            if (destination == null) writeInt(0) else {
                writeInt(1)
                destination.writeToParcel(this, flags)
            }
            // writeSerializable and readSerializable carry null themselves, so the date needs no
            // flag and a missing date comes back as null through the nullable cast.
            writeSerializable(departureDate)
            writeParcelable(departureFlex, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryFlightSearchLeg> = SearchLegCreator()
    }

    class SearchLegCreator : Parcelable.Creator<AccountHistoryFlightSearchLeg> {
        override fun createFromParcel(source: Parcel): AccountHistoryFlightSearchLeg {
            // Reads happen in write order: origin flag and airport, destination flag and airport,
            // date, then flex. For example, a leg with no origin reads 0 first and moves straight
            // to the destination flag.
            return AccountHistoryFlightSearchLeg(
                if (source.readInt() == 0) null else AccountHistoryFlightSearchAirport.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else AccountHistoryFlightSearchAirport.CREATOR.createFromParcel(source),
                source.readSerializable() as LocalDate?,
                source.readParcelable(AccountHistoryFlightSearchLeg::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AccountHistoryFlightSearchLeg?> {
            return arrayOfNulls(size)
        }
    }
}
