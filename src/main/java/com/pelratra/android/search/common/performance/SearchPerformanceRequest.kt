/*
 * Wraps a batch of metrics so Gson serializes them as one metrics array.
 */
package com.pelratra.android.search.common.performance

import com.google.gson.annotations.SerializedName

data class SearchPerformanceRequest(@SerializedName("metrics") val metrics: List<SearchPerformanceMetric>)
