/*
 * Models one saved car search, read by Gson from JSON and parcelable between Android components.
 * It has pick-up and drop-off locations, a one-way flag, a timestamp, and the clicks made from
 * that search. The clicks arrive as a JSON object that holds its own "clicks" array. Like the
 * click model, it gives identity and content comparisons.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.LocalDateTimeAsLongTypeAdapter
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

/**
 * The JSON "pickUp" key maps to pickup. savedAt is converted through
 * LocalDateTimeAsLongTypeAdapter rather than Gson's default handling.
 */
@Parcelize
data class AccountHistoryCarSearch(
    @SerializedName("searchId")
    override val searchId: String = "",
    @SerializedName("pickUp")
    val pickup: AccountHistoryCarSearchLocation? = null,
    @SerializedName("dropOff")
    val dropOff: AccountHistoryCarSearchLocation? = null,
    @SerializedName("oneWay")
    val isOneWay: Boolean = false,
    @SerializedName("clicks")
    val clicks: AccountHistoryCarSearchClicksHolder? = null,
    @SerializedName("savedAt")
    @JsonAdapter(LocalDateTimeAsLongTypeAdapter::class)
    override val savedAt: LocalDateTime? = null
) : AccountHistorySearchBase, Parcelable {

    /**
     * Equality also covers the nested clicks holder, so a new click changes the content.
     */
    override fun isContentTheSame(other: Any): Boolean =
        other is AccountHistoryCarSearch && this == other

    /**
     * Identity rests only on searchId.
     */
    override fun isItemTheSame(other: Any): Boolean =
        other is AccountHistoryCarSearch && searchId == other.searchId
}
