/*
 * Price modes, sent as total or perDayTotal through their SerializedName values.
 */
package com.pelratra.android.crosssell.data.network.request

import com.google.gson.annotations.SerializedName

enum class CrossSellPriceMode {
    @SerializedName("total")
    TOTAL,

    @SerializedName("perDayTotal")
    PER_DAY_TOTAL
}
