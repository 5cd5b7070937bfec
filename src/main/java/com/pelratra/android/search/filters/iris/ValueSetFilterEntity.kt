/*
 * Holds a value-set filter as read from JSON: a combineUsing string, bucket arrays, item entities
 * and an id. equals and hashCode are overridden so that buckets are compared by content.
 */
package com.pelratra.android.search.filters.iris

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.ObjectUtils
import com.pelratra.android.core.util.HashUtils

data class ValueSetFilterEntity(
        @SerializedName("combineUsing") val combineUsing: String? = null,
        @SerializedName("buckets") val buckets: Array<IntArray> = emptyArray(),
        @SerializedName("items") val items: List<FilterItemEntity> = emptyList(),
        @SerializedName("id") val id: String? = null,
) : Filter {

    // id is left out of equality; buckets are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ValueSetFilterEntity
        return combineUsing == other.combineUsing
                && ObjectUtils.eq(buckets, other.buckets) && items == other.items
    }

    override fun hashCode(): Int {
        // Hashes combineUsing, buckets and items, the same fields equals compares, so entities
        // that differ only in id get equal hashes.
        return HashUtils.updateHash(HashUtils.updateHash(HashUtils.hashCode(combineUsing), buckets), items)
    }
}
