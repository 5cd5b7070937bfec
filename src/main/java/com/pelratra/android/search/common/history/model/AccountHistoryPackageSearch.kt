/*
 * Holds one saved package search from account history. Gson reads it from JSON, and Android
 * components pass it around as a Parcelable. The Gson annotations map the JSON keys and send the
 * date fields through their type adapters. writeToParcel and CREATOR encode and decode the same
 * fields in one fixed order. The nested options and locations sit behind an int presence flag and
 * are written and rebuilt by their own writeToParcel and CREATOR. The two comparison methods
 * separate identity, by searchId, from full content equality.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.CanonicalDateTypeAdapter
import com.pelratra.android.core.io.LocalDateTimeAsLongTypeAdapter
import java.time.LocalDate
import java.time.LocalDateTime

data class AccountHistoryPackageSearch(
    override val searchId: String,
    @JsonAdapter(LocalDateTimeAsLongTypeAdapter::class)
    override val savedAt: LocalDateTime? = null,
    @JsonAdapter(CanonicalDateTypeAdapter::class)
    @SerializedName("departureDate")
    val departureDate: LocalDate? = null,
    @JsonAdapter(CanonicalDateTypeAdapter::class)
    @SerializedName("returnDate")
    val returnDate: LocalDate? = null,
    @SerializedName("minDuration")
    val minDuration: Int = 0,
    @SerializedName("maxDuration")
    val maxDuration: Int = 0,
    @SerializedName("options")
    val options: AccountHistoryPackageSearchOptions? = null,
    @SerializedName("origin")
    val origin: AccountHistoryLocation? = null,
    @SerializedName("destination")
    val destination: AccountHistoryLocation? = null
) : AccountHistorySearchBase {

    override fun isItemTheSame(other: Any): Boolean {
        // Two entries count as the same item when their searchId matches, even if savedAt or other
        // fields differ.
        return other is AccountHistoryPackageSearch && searchId == other.searchId
    }

    override fun isContentTheSame(other: Any): Boolean {
        // Data-class equality compares every constructor property, so nested options and locations
        // are compared through their own equals.
        return other is AccountHistoryPackageSearch && this == other
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel field for field, because moving or adding a
     * write shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(searchId)
        writeSerializable(savedAt)
        writeSerializable(departureDate)
        writeSerializable(returnDate)
        writeInt(minDuration)
        writeInt(maxDuration)
        // Presence flag: 0 means null and nothing follows, while 1 means the nested object's
        // fields follow. The reader checks this int before it calls the nested CREATOR.
        if (options == null) {
            writeInt(0)
        } else {
            writeInt(1)
            options.writeToParcel(this, flags)
        }
        if (origin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            origin.writeToParcel(this, flags)
        }
        if (destination == null) {
            writeInt(0)
        } else {
            writeInt(1)
            destination.writeToParcel(this, flags)
        }
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryPackageSearch> = object : Parcelable.Creator<AccountHistoryPackageSearch> {
            // searchId can be asserted non-null because writeToParcel writes the non-null
            // property. The readSerializable results are cast back to the date types written
            // above.
            override fun createFromParcel(parcel: Parcel) = AccountHistoryPackageSearch(
                searchId = parcel.readString()!!,
                savedAt = parcel.readSerializable() as LocalDateTime?,
                departureDate = parcel.readSerializable() as LocalDate?,
                returnDate = parcel.readSerializable() as LocalDate?,
                minDuration = parcel.readInt(),
                maxDuration = parcel.readInt(),
                options = if (parcel.readInt() == 0) {
                    null
                } else {
                    AccountHistoryPackageSearchOptions.CREATOR.createFromParcel(parcel)
                },
                origin = if (parcel.readInt() == 0) {
                    null
                } else {
                    AccountHistoryLocation.CREATOR.createFromParcel(parcel)
                },
                destination = if (parcel.readInt() == 0) {
                    null
                } else {
                    AccountHistoryLocation.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<AccountHistoryPackageSearch?>(size)
        }
    }
}
