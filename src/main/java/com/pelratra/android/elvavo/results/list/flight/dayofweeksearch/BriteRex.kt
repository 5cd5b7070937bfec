/*
 * Gson model for one price entry: start and end dates as strings and an optional minimum price.
 */
package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.CanonicalDateFormats
import java.time.LocalDate

class BriteRex(@SerializedName("startDate") val startDate: String? = null,
                               @SerializedName("endDate") val endDate: String? = null,
                               @SerializedName("minPrice") val minPrice: Int? = null) {
    /**
     * Lazy, so the string is parsed once on first read rather than during deserialization, and any
     * parse failure surfaces at that read.
     */
    val startLocalDate: LocalDate by lazy { CanonicalDateFormats.fromString(startDate) }
    val endLocalDate: LocalDate by lazy { CanonicalDateFormats.fromString(endDate) }
}
