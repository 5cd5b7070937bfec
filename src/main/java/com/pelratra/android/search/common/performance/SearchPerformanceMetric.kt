/*
 * Holds one timed search event, serialized by Gson under the annotated JSON keys, with the
 * timestamp written through an ISO zoned date-time adapter.
 */
package com.pelratra.android.search.common.performance

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IsoZonedDateTimeTypeAdapter
import java.time.ZonedDateTime

/**
 * The property resultCount is written under the key filteredResultCount. The last four fields are
 * optional and default to null.
 */
data class SearchPerformanceMetric(
    @JsonAdapter(IsoZonedDateTimeTypeAdapter::class)
    @SerializedName("timestamp")
    val timestamp: ZonedDateTime,
    @SerializedName("searchId")
    val searchId: String,
    @SerializedName("metricType")
    val metricType: SearchTimingPhase,
    @SerializedName("action")
    val action: SearchOrigin,
    @SerializedName("id")
    val id: String,
    @SerializedName("hasResults")
    val hasResults: Boolean? = null,
    @SerializedName("filteredResultCount")
    val resultCount: Int? = null,
    @SerializedName("totalResultCount")
    val totalResultCount: Int? = null,
    @SerializedName("resultShift")
    val resultShift: String? = null
)
