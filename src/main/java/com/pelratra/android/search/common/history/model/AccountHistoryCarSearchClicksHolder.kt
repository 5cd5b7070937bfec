/*
 * Wraps the nested "clicks" array of a car search, defaulting to an empty list when constructed
 * without one.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountHistoryCarSearchClicksHolder(
    @SerializedName("clicks")
    val clicks: List<AccountHistoryCarClick> = emptyList()
) : Parcelable
