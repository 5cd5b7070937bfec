package com.pelratra.android.maps.api.model

import com.google.gson.annotations.SerializedName

/**
 * The distance matrix answer: one row per origin, each with one element per destination.
 * [status] is the answer's own status; each element has its own.
 */
class DistanceMatrixResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("rows") val rows: List<DistanceMatrixRow>? = null,
) {
    fun isSuccessful(): Boolean = STATUS_OK == status

    /** No route was found: the answer says so, or none of its elements has one. */
    fun resultsNotFound(): Boolean =
        status in NOT_FOUND_STATUSES ||
            (isSuccessful() && rows.orEmpty().flatMap { it.elements.orEmpty() }.none { it.status == STATUS_OK })

    companion object {
        const val STATUS_OK = "OK"
        private val NOT_FOUND_STATUSES = setOf("ZERO_RESULTS", "NOT_FOUND")
    }
}

class DistanceMatrixRow(
    @SerializedName("elements") val elements: List<DistanceMatrixElement>? = null,
)

/** One origin-destination route: its distance and duration, set when [status] is OK. */
class DistanceMatrixElement(
    @SerializedName("status") val status: String? = null,
    @SerializedName("distance") val distance: TextValuePair? = null,
    @SerializedName("duration") val duration: TextValuePair? = null,
)
