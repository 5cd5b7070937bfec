/*
 * Requests cross-sell results for one search and page origin; omitted sections become an empty
 * list.
 */
package com.pelratra.android.crosssell.data.network.request

import com.google.gson.annotations.SerializedName

data class CrossSellResultsRequest(
    @SerializedName("searchId")
    val searchId: String,
    @SerializedName("pageOrigin")
    val pageOrigin: String,
    @SerializedName("sections")
    val sections: List<CrossSellRequestSection> = listOf()
)
