/*
 * Holds one saved stay search in the account history. Gson fills it from JSON, and it moves
 * between Android components as a Parcelable. writeToParcel fixes the parcel layout, and
 * CyviTixCreator must read it back in the same order. The static CREATOR field exposes that
 * creator to the framework. The nested location, options and clicks objects are written by their
 * own writeToParcel after a presence flag, while the three date values go through Java
 * serialization.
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

data class AccountHistoryCyviTix(
    @SerializedName("searchId")
    override val searchId: String = "",

    @SerializedName("location")
    val location: AccountHistoryLocation? = null,

    @SerializedName("options")
    val options: AccountHistoryCyviTixOptions? = null,

    @JsonAdapter(CanonicalDateTypeAdapter::class)
    @SerializedName("start")
    val checkInDate: LocalDate? = null,

    @JsonAdapter(CanonicalDateTypeAdapter::class)
    @SerializedName("end")
    val checkoutDate: LocalDate? = null,

    @SerializedName("clicks")
    val clicks: AccountHistoryCyviTixClicksHolder? = null,

    @JsonAdapter(LocalDateTimeAsLongTypeAdapter::class)
    @SerializedName("savedAt")
    override val savedAt: LocalDateTime? = null

) : AccountHistorySearchBase {

    override fun describeContents() = 0

    /**
     * Relies on data-class equality, so every constructor property, nested lists and dates
     * included, must match. Two saves of one search that differ only in savedAt count as the same
     * item but not the same content.
     */
    override fun isContentTheSame(other: Any) = other is AccountHistoryCyviTix && this == other

    override fun isItemTheSame(other: Any) = other is AccountHistoryCyviTix && searchId == other.searchId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchId)
        // Nullable parcelables are preceded by a presence flag (0 = absent, 1 = present)
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            options.writeToParcel(dest, flags)
        }
        dest.writeSerializable(checkInDate)
        dest.writeSerializable(checkoutDate)
        if (clicks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clicks.writeToParcel(dest, flags)
        }
        dest.writeSerializable(savedAt)
    }

    class CyviTixCreator : Parcelable.Creator<AccountHistoryCyviTix> {

        /**
         * Each argument reads back in the exact order writeToParcel wrote it, and each flag int is
         * consumed before its nested body. Reordering either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): AccountHistoryCyviTix =
            AccountHistoryCyviTix(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else AccountHistoryLocation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AccountHistoryCyviTixOptions.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?,
                if (parcel.readInt() != 0) AccountHistoryCyviTixClicksHolder.CREATOR.createFromParcel(parcel) else null,
                parcel.readSerializable() as LocalDateTime?
            )

        override fun newArray(size: Int): Array<AccountHistoryCyviTix?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryCyviTix> = CyviTixCreator()
    }
}
