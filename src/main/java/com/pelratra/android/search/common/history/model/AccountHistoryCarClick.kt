/*
 * Models one recorded click on a car result, read by Gson from JSON and parcelable between Android
 * components. The JSON "type" key fills vertical, and "priceDisplay" fills priceText. The brand
 * text comes from the nested agency. The two comparison methods separate identity, which is the
 * click id, from full content, which is every constructor field.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountHistoryCarClick(
    @SerializedName("type")
    override val vertical: String = "",
    @SerializedName("clickId")
    override val clickId: String = "",
    @SerializedName("resultId")
    override val resultId: String = "",
    @SerializedName("agency")
    val agency: AccountHistoryCarAgency? = null,
    @SerializedName("priceDisplay")
    override val priceText: String? = null
) : AccountHistoryClickBase, Parcelable {

    /**
     * Null when agency is absent or has no name.
     */
    override val brandText: String?
        get() = agency?.name

    /**
     * Data-class equality compares all five constructor properties, including the nested agency.
     */
    override fun isContentTheSame(other: Any): Boolean =
        other is AccountHistoryCarClick && other == this

    /**
     * A click with the same clickId but a different priceText counts as the same item with changed
     * content.
     */
    override fun isItemTheSame(other: Any): Boolean =
        other is AccountHistoryCarClick && other.clickId == clickId
}
