package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/** A submitted package search form against the form first shown. */
data class LannenexPackageSearchFormPayload(
    val hasChanges: Boolean,
    val componentId: String?,
    val originalFormData: LannenexPackageSearchFormPayloadFormData,
    val submittedFormData: LannenexPackageSearchFormPayloadFormData,
) : LannenexPayload {

    override fun toJson(): JSONObject =
        searchFormPayloadJson(hasChanges, componentId, originalFormData.toJson(), submittedFormData.toJson())
}

/** How far a flexible package date may move. */
enum class LannenexPackageSearchFormPayloadFormDataDatePrecision(val value: String) {
    MINUS_THREE_DAYS("-3"),
    PLUS_THREE_DAYS("+3"),
}

/** The window around the start and end date of a flexible package search. */
data class LannenexPackageSearchFormPayloadFormDataDatePrecisions(
    val from: LannenexPackageSearchFormPayloadFormDataDatePrecision,
    val to: LannenexPackageSearchFormPayloadFormDataDatePrecision,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("from", from.value)
        .put("to", to.value)
}

/**
 * One package search form: both ends, the dates (with their window, or the stay's length in
 * nights when the length is fixed), the travellers and the children's ages.
 */
data class LannenexPackageSearchFormPayloadFormData(
    val origin: String?,
    val originType: String?,
    val destination: String?,
    val destinationType: String?,
    val dates: LannenexSearchFormPayloadFormDataDates,
    val datePrecisions: LannenexPackageSearchFormPayloadFormDataDatePrecisions?,
    val duration: Int?,
    val ptc: LannenexSearchFormPayloadFormDataPTCCounts,
    val kids: List<Int>,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("origin", origin)
        .putOpt("originType", originType)
        .putOpt("destination", destination)
        .putOpt("destinationType", destinationType)
        .put("dates", dates.toJson())
        .putOpt("datePrecisions", datePrecisions?.toJson())
        .putOpt("duration", duration)
        .put("ptc", ptc.toJson())
        .put("kids", kids.toSearchFormJsonArray())
}
