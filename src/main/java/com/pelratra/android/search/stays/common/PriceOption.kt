/*
 * Price display choices whose Gson serialized names differ from the Kotlin constant names.
 */
package com.pelratra.android.search.stays.common

import com.google.gson.annotations.SerializedName

enum class PriceOption {
    @SerializedName("total")
    TOTAL,

    @SerializedName("nightly-base")
    PER_NIGHT,

    @SerializedName("nightly-total")
    PER_NIGHT_PLUS_TAXES_AND_FEES
}
