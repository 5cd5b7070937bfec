package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/** A submitted stays search form against the form first shown. */
data class LannenexHotelSearchFormPayload(
    val hasChanges: Boolean,
    val componentId: String?,
    val originalFormData: LannenexHotelSearchFormPayloadFormData,
    val submittedFormData: LannenexHotelSearchFormPayloadFormData,
) : LannenexPayload {

    override fun toJson(): JSONObject =
        searchFormPayloadJson(hasChanges, componentId, originalFormData.toJson(), submittedFormData.toJson())
}

/** One stays search form: the destination, the dates, the guests with the children's ages, the rooms. */
data class LannenexHotelSearchFormPayloadFormData(
    val destination: String?,
    val destinationType: String?,
    val dates: LannenexSearchFormPayloadFormDataDates,
    val ptc: LannenexSearchFormPayloadFormDataPTCCounts,
    val kids: List<Int?>,
    val rooms: Int,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("destination", destination)
        .putOpt("destinationType", destinationType)
        .put("dates", dates.toJson())
        .put("ptc", ptc.toJson())
        .put("kids", kids.toSearchFormJsonArray())
        .put("rooms", rooms)
}
