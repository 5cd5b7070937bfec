package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/** A submitted one-way or round-trip flight search form against the form first shown. */
data class LannenexFlightSearchFormPayload(
    val eventObject: LannenexFlightSearchFormPayloadEventObject,
    val hasChanges: Boolean,
    val componentId: String?,
    val originalFormData: LannenexFlightSearchFormPayloadFormData,
    val submittedFormData: LannenexFlightSearchFormPayloadFormData,
) : LannenexPayload {

    override fun toJson(): JSONObject =
        searchFormPayloadJson(hasChanges, componentId, originalFormData.toJson(), submittedFormData.toJson())
            .put("eventObject", eventObject.value)
}

/** The kind of flight search. */
enum class LannenexFlightSearchFormPayloadEventObject(val value: String) {
    ONE_WAY("oneway"),
    ROUND_TRIP("roundtrip"),
}

/** How exact a searched flight date is. */
enum class LannenexFlightSearchFormPayloadFormDataDatePrecision(val value: String) {
    EXACT("exact"),
    MINUS_ONE("-1"),
    PLUS_ONE("+1"),
    PLUS_MINUS_ONE("+-1"),
    PLUS_MINUS_TWO("+-2"),
    PLUS_MINUS_THREE("+-3"),
}

/** The precision of the departure and (for a round trip) the return date. */
data class LannenexFlightSearchFormPayloadFormDataDatePrecisions(
    val from: LannenexFlightSearchFormPayloadFormDataDatePrecision,
    val to: LannenexFlightSearchFormPayloadFormDataDatePrecision?,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("from", from.value)
        .putOpt("to", to?.value)
}

/** One flight search form: both ends, the dates and their precision, the travellers, the cabin. */
data class LannenexFlightSearchFormPayloadFormData(
    val origin: String?,
    val originType: String?,
    val destination: String?,
    val destinationType: String?,
    val dates: LannenexSearchFormPayloadFormDataDates,
    val datePrecisions: LannenexFlightSearchFormPayloadFormDataDatePrecisions,
    val ptc: LannenexSearchFormPayloadFormDataPTCCounts,
    val cabinClass: String?,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("origin", origin)
        .putOpt("originType", originType)
        .putOpt("destination", destination)
        .putOpt("destinationType", destinationType)
        .put("dates", dates.toJson())
        .put("datePrecisions", datePrecisions.toJson())
        .put("ptc", ptc.toJson())
        .putOpt("cabinClass", cabinClass)
}
