/*
 * Gson maps the JSON values "exact" and "upTo" to these constants.
 */
package com.pelratra.android.search.hotels.model

import com.google.gson.annotations.SerializedName

enum class PriceQualifier {
    @SerializedName("exact")
    EXACT,

    @SerializedName("upTo")
    UP_TO
}
