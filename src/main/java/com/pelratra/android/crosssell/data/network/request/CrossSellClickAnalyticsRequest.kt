/*
 * Request body that sends a single ClickData under the clickData key.
 */
package com.pelratra.android.crosssell.data.network.request

import com.google.gson.annotations.SerializedName

data class CrossSellClickAnalyticsRequest(
    @SerializedName("clickData") val clickData: ClickData
)
