/*
 * Represents a clicked flight result from account history that Gson deserializes and Android
 * parcels. It supplies the item and content comparisons required by AccountHistoryClickBase, and
 * its parcel layout is five strings in constructor order.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountHistoryFlightClick(
        @SerializedName("type") override val vertical: String = "",
        @SerializedName("clickId") override val clickId: String = "",
        @SerializedName("resultId") override val resultId: String = "",
        @SerializedName("priceDisplay") override val priceText: String? = null,
        @SerializedName("airlineDisplayName") override val brandText: String? = null
) : AccountHistoryClickBase {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Content equality uses the data class equals over all five fields, so a change in price or
     * brand text counts as different content.
     */
    override fun isContentTheSame(other: Any): Boolean {
        return other is AccountHistoryFlightClick && other == this
    }

    /**
     * Item identity depends on clickId alone, so the same click with a new price is the same item
     * with changed content.
     */
    override fun isItemTheSame(other: Any): Boolean {
        return other is AccountHistoryFlightClick && other.clickId == clickId
    }

    /**
     * The first three values are non-null and read back with !!, while priceText and brandText may
     * be null. Reads must follow this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vertical)
        dest.writeString(clickId)
        dest.writeString(resultId)
        dest.writeString(priceText)
        dest.writeString(brandText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryFlightClick> = object : Parcelable.Creator<AccountHistoryFlightClick> {
            override fun createFromParcel(parcel: Parcel): AccountHistoryFlightClick {
                return AccountHistoryFlightClick(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<AccountHistoryFlightClick?> {
                return arrayOfNulls(size)
            }
        }
    }

}
