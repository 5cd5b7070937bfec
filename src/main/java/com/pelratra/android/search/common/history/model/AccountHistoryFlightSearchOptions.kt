/*
 * Carries the cabin class and per-type passenger counts of a past flight search. Gson reads these
 * with a custom adapter for the cabin field, and any absent count key defaults to 0. writeToParcel
 * writes a flagged cabin name followed by seven Ints. SearchOptionsCreator reads them back by
 * position, so adding or reordering a field means changing both methods together.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.flight.data.model.CabinType

data class AccountHistoryFlightSearchOptions(
    @SerializedName("cabin")
    @JsonAdapter(AccountHistoryFlightCabinClassTypeAdapter::class)
    val cabinClass: CabinType? = null,
    @SerializedName("adults")
    val adultsCount: Int = 0,
    @SerializedName("students")
    val studentsCount: Int = 0,
    @SerializedName("seniors")
    val seniorsCount: Int = 0,
    @SerializedName("youths")
    val youthsCount: Int = 0,
    @SerializedName("children")
    val childrenCount: Int = 0,
    @SerializedName("infantsSeat")
    val seatInfantsCount: Int = 0,
    @SerializedName("infantsLap")
    val lapInfantsCount: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The cabin is stored by enum constant name behind a 0/1 flag; the creator converts it
            // back with CabinType.valueOf, which throws if the name matches no constant.
            if (cabinClass == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(cabinClass.name)
            }
            writeInt(adultsCount)
            writeInt(studentsCount)
            writeInt(seniorsCount)
            writeInt(youthsCount)
            writeInt(childrenCount)
            writeInt(seatInfantsCount)
            writeInt(lapInfantsCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryFlightSearchOptions> = SearchOptionsCreator()
    }

    class SearchOptionsCreator : Parcelable.Creator<AccountHistoryFlightSearchOptions> {
        override fun createFromParcel(source: Parcel): AccountHistoryFlightSearchOptions {
            // Arguments follow constructor order, which matches write order: a parcel holding 1, a
            // cabin name, 2, 0, 0, 0, 1, 0, 0 gives that cabin, two adults and one child.
            return AccountHistoryFlightSearchOptions(
                if (source.readInt() == 0) null else CabinType.valueOf(source.readString()!!),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<AccountHistoryFlightSearchOptions?> {
            return arrayOfNulls(size)
        }
    }
}
