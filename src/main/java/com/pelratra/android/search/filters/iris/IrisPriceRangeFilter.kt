package com.pelratra.android.search.filters.iris

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceIntTypeAdapter

/**
 * The price filter of a search response: either count/values with a selection, or (server-driven
 * searches) one [IrisPriceRangeItem] per price bucket.
 */
data class IrisPriceRangeFilter(
    @SerializedName("count") val count: List<Int>? = null,
    @SerializedName("values") val values: List<Int>? = null,
    @SerializedName("buckets") val buckets: List<IntArray> = emptyList(),
    @SerializedName("minSelected") val minSelected: Int? = null,
    @SerializedName("maxSelected") val maxSelected: Int? = null,
    @SerializedName("minSelectedRange") val minSelectedRange: Int? = null,
    @SerializedName("maxSelectedRange") val maxSelectedRange: Int? = null,
    @JsonAdapter(IrisSearchPriceIntTypeAdapter::class)
    @SerializedName("averagePrice") val averagePrice: Int? = null,
    @SerializedName("rangeItems") val rangeItems: List<IrisPriceRangeItem> = emptyList(),
) : Filter

/**
 * One price bucket: results priced from [min] up to [max], [count] of them.
 */
data class IrisPriceRangeItem(
    @SerializedName("min") val min: Int? = null,
    @SerializedName("max") val max: Int? = null,
    @SerializedName("count") val count: Int? = null,
)

typealias IrisPriceFilter = IrisPriceRangeFilter
