/*
 * Represents one stay click from account history, mapped from JSON by Gson and passed as a
 * Parcelable. Its display texts are derived from the nested detail. The parcel holds three
 * strings, then a presence-flagged detail, then a nullable price string, and CREATOR reads them
 * back in that order.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key type fills vertical, and the string fields default to empty rather than null when
 * not passed.
 */
data class AccountHistoryStayClick(
    @SerializedName("type")
    override val vertical: String = "",
    @SerializedName("clickId")
    override val clickId: String = "",
    @SerializedName("resultId")
    override val resultId: String = "",
    @SerializedName("hotelDetail")
    val detail: AccountHistoryStayDetail? = null,
    @SerializedName("priceDisplay")
    override val priceText: String? = null
) : AccountHistoryClickBase {

    /**
     * These form and brand texts all come from detail and are null whenever detail is null.
     */
    val searchFormPrimary: String?
        get() = detail?.stayName
    val searchFormSecondary: String?
        get() = detail?.cityDisplay

    override val brandText: String?
        get() = detail?.stayName

    override fun isContentTheSame(other: Any): Boolean {
        return other is AccountHistoryStayClick && other == this
    }

    override fun isItemTheSame(other: Any): Boolean {
        // Identity is the clickId alone, while isContentTheSame above requires every property to
        // be equal.
        return other is AccountHistoryStayClick && other.clickId == clickId
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(vertical)
        writeString(clickId)
        writeString(resultId)
        if (detail == null) {
            writeInt(0)
        } else {
            writeInt(1)
            detail.writeToParcel(this, flags)
        }
        writeString(priceText)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryStayClick> = object : Parcelable.Creator<AccountHistoryStayClick> {
            // The first three reads are asserted non-null because they were written from non-null
            // properties, while priceText may come back as null.
            override fun createFromParcel(parcel: Parcel) = AccountHistoryStayClick(
                vertical = parcel.readString()!!,
                clickId = parcel.readString()!!,
                resultId = parcel.readString()!!,
                detail = if (parcel.readInt() == 0) null else AccountHistoryStayDetail.CREATOR.createFromParcel(parcel),
                priceText = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<AccountHistoryStayClick?>(size)
        }
    }
}
