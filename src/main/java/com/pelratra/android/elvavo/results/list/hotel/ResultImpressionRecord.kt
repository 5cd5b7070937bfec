/*
 * Parcelable record of a stay result impression that captures when it was created, plus optional
 * smart tags and list position. Equality and hashing use only stayId, so sets and maps hold at
 * most one record per stay.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultImpressionRecord(
    val stayId: String,
    val enterTimeStamp: Long = System.currentTimeMillis(),
    val smartTags: String? = null,
    val resultPosition: Int? = null,
) : Parcelable {
    override fun equals(other: Any?) = other is ResultImpressionRecord && other.stayId == stayId

    override fun hashCode() = stayId.hashCode()
}
