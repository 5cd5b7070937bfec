/*
 * Models a saved flight search from account history, with options, an ordered list of legs, click
 * data and a savedAt timestamp read from JSON as a long. Travel dates come from the leg list, not
 * from stored fields. Parcel writing and reading follow one fixed layout: searchId, a flagged
 * options block, a leg count followed by each leg, a flagged clicks block, type, then savedAt.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.LocalDateTimeAsLongTypeAdapter
import java.time.LocalDate
import java.time.LocalDateTime

data class AccountHistoryFlightSearch(
        @SerializedName("searchId") override val searchId: String = "",
        @SerializedName("options") val options: AccountHistoryFlightSearchOptions? = null,
        @SerializedName("legs") val legs: List<AccountHistoryFlightSearchLeg> = emptyList(),
        @SerializedName("clicks") val clicks: AccountHistoryFlightSearchClicksHolder? = null,
        @SerializedName("type") val type: String = "",
        @SerializedName("savedAt")
        @JsonAdapter(LocalDateTimeAsLongTypeAdapter::class)
        override val savedAt: LocalDateTime? = null
) : AccountHistorySearchBase {
    /**
     * Taken from the first leg, so it is null when legs is empty.
     */
    val departureDate: LocalDate?
        get() = firstLeg?.departureDate
    /**
     * This is the last leg's departure date. With a single leg, first and last are the same leg,
     * so returnDate equals departureDate.
     */
    val returnDate: LocalDate?
        get() = lastLeg?.departureDate
    val firstLeg: AccountHistoryFlightSearchLeg?
        get() = legs.firstOrNull()
    val lastLeg: AccountHistoryFlightSearchLeg?
        get() = legs.lastOrNull()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Full data class equality, which compares the legs list element by element.
     */
    override fun isContentTheSame(other: Any): Boolean {
        return other is AccountHistoryFlightSearch && other == this
    }

    /**
     * Two entries with the same searchId are the same item even when their contents differ.
     */
    override fun isItemTheSame(other: Any): Boolean {
        return other is AccountHistoryFlightSearch && this.searchId == other.searchId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchId)
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            options.writeToParcel(dest, flags)
        }
        // The size prefix tells createFromParcel how many legs to read. For example, 2 is written,
        // then two leg blocks.
        dest.writeInt(legs.size)
        for (leg in legs) {
            leg.writeToParcel(dest, flags)
        }
        if (clicks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clicks.writeToParcel(dest, flags)
        }
        dest.writeString(type)
        dest.writeSerializable(savedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryFlightSearch> = object : Parcelable.Creator<AccountHistoryFlightSearch> {
            override fun createFromParcel(parcel: Parcel): AccountHistoryFlightSearch {
                val searchId = parcel.readString()!!
                val optionsFlag = parcel.readInt()
                val options = if (optionsFlag == 0) null else AccountHistoryFlightSearchOptions.CREATOR.createFromParcel(parcel)
                val legs = mutableListOf<AccountHistoryFlightSearchLeg>()
                // The count is read once, when the range is built, and the loop then reads exactly
                // that many legs.
                for (i in 0 until parcel.readInt()) {
                    legs.add(AccountHistoryFlightSearchLeg.CREATOR.createFromParcel(parcel))
                }
                val clicksFlag = parcel.readInt()
                val clicks = if (clicksFlag == 0) null else AccountHistoryFlightSearchClicksHolder.CREATOR.createFromParcel(parcel)
                val type = parcel.readString()!!
                // Reads the nullable savedAt timestamp that was written as a Serializable.
                val savedAtFlag = parcel.readSerializable() as LocalDateTime?
                return AccountHistoryFlightSearch(searchId, options, legs, clicks, type, savedAtFlag)
            }

            override fun newArray(size: Int): Array<AccountHistoryFlightSearch?> {
                return arrayOfNulls(size)
            }
        }
    }
}
