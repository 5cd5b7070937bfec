/*
 * Search timing milestones from initiation to completion. Gson writes each one under its short
 * three-letter code.
 */
package com.pelratra.android.search.common.performance

import com.google.gson.annotations.SerializedName

enum class SearchTimingPhase {
    @SerializedName("tsi")
    TimeSearchInitiation,

    @SerializedName("tss")
    TimeSearchStart,

    @SerializedName("tfr")
    TimeFirstResults,

    @SerializedName("tfp")
    TimeFirstPhaseComplete,

    @SerializedName("tsc")
    TimeSearchComplete,
}
