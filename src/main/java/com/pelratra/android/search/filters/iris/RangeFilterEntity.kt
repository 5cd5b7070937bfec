/*
 * Holds a range filter as Gson reads it from JSON: the count, values and buckets arrays, the
 * selected lower and upper bounds, an average price read through IrisSearchPriceIntTypeAdapter,
 * and a display name taken from the displayLocationName key. equals and hashCode are written by
 * hand because a generated data class would compare the array fields by identity.
 */
package com.pelratra.android.search.filters.iris

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceIntTypeAdapter
import com.pelratra.android.core.util.ObjectUtils
import com.pelratra.android.core.util.HashUtils

data class RangeFilterEntity(
        @SerializedName("count") val count: IntArray = IntArray(0),
        @SerializedName("values") val values: IntArray = IntArray(0),
        @SerializedName("buckets") val buckets: Array<IntArray> = emptyArray(),
        @SerializedName("maxSelected") val maxSelected: Int? = null,
        @SerializedName("minSelected") val minSelected: Int? = null,
        @JsonAdapter(IrisSearchPriceIntTypeAdapter::class)
        @SerializedName("averagePrice") val averagePrice: Int? = null,
        @SerializedName("displayLocationName") val displayName: String? = null,
) : Filter {

    // arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) return false
        other as RangeFilterEntity
        // The nullable fields are compared with ==, so two nulls count as equal.
        return displayName == other.displayName
                && averagePrice == other.averagePrice
                && maxSelected == other.maxSelected
                && minSelected == other.minSelected
                && ObjectUtils.eq(buckets, other.buckets)
                && ObjectUtils.eq(values, other.values)
                && ObjectUtils.eq(count, other.count)
    }

    /**
     * Starts from count and folds in every field that equals compares, so entities that are equal
     * get the same hash.
     */
    override fun hashCode(): Int {
        return HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(
                HashUtils.updateHash(HashUtils.updateHash(HashUtils.hashCode(count), values), buckets),
                maxSelected), minSelected), averagePrice), displayName)
    }
}
