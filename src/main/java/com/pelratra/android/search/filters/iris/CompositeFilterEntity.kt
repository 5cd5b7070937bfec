package com.pelratra.android.search.filters.iris

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceIntTypeAdapter

/**
 * A filter the poll gives once per leg (airports, leg length, layover, stops per leg, arrival and
 * departure times): one [CompositeItem] for each leg, in leg order. Each item carries either a
 * value set (items) or a range (buckets, values, counts, prices and the selected bounds).
 */
data class CompositeFilterEntity(
    @SerializedName("combineUsing") val combinationMethod: String? = null,
    @SerializedName("items") val items: List<CompositeItem> = emptyList(),
) : Filter {

    data class CompositeItem(
        @SerializedName("id") val id: String? = null,
        @SerializedName("combineUsing") val combinationMethod: String? = null,
        @SerializedName("items") val items: List<FilterItemEntity> = emptyList(),
        @SerializedName("buckets") val buckets: Array<IntArray> = emptyArray(),
        @SerializedName("values") val values: IntArray = IntArray(0),
        @SerializedName("count") val count: IntArray = IntArray(0),
        @SerializedName("prices") val prices: Array<Int?> = emptyArray(),
        @JsonAdapter(IrisSearchPriceIntTypeAdapter::class)
        @SerializedName("averagePrice") val averagePrice: Int? = null,
        @SerializedName("minSelected") val minSelected: Int? = null,
        @SerializedName("maxSelected") val maxSelected: Int? = null,
        @SerializedName("date") val date: String? = null,
    ) {
        // Arrays are compared by content rather than by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompositeItem) return false
            return id == other.id && combinationMethod == other.combinationMethod && items == other.items &&
                buckets.contentDeepEquals(other.buckets) && values.contentEquals(other.values) &&
                count.contentEquals(other.count) && prices.contentEquals(other.prices) &&
                averagePrice == other.averagePrice && minSelected == other.minSelected &&
                maxSelected == other.maxSelected && date == other.date
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + combinationMethod.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + buckets.contentDeepHashCode()
            result = 31 * result + values.contentHashCode()
            result = 31 * result + count.contentHashCode()
            result = 31 * result + prices.contentHashCode()
            result = 31 * result + (averagePrice ?: 0)
            result = 31 * result + (minSelected ?: 0)
            result = 31 * result + (maxSelected ?: 0)
            result = 31 * result + date.hashCode()
            return result
        }
    }
}
