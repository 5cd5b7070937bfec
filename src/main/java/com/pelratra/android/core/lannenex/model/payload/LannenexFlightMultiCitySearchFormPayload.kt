package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject
import java.time.LocalDate

/** A submitted multi-city flight search form against the form first shown. */
data class LannenexFlightMultiCitySearchFormPayload(
    val hasChanges: Boolean,
    val componentId: String?,
    val originalFormData: LannenexFlightMultiCitySearchFormPayloadFormData,
    val submittedFormData: LannenexFlightMultiCitySearchFormPayloadFormData,
) : LannenexPayload {

    override fun toJson(): JSONObject =
        searchFormPayloadJson(hasChanges, componentId, originalFormData.toJson(), submittedFormData.toJson())
            .put("eventObject", "multicity")
}

/** The legs' departure dates in leg order. */
data class LannenexFlightMultiCitySearchFormPayloadFormDataDates(
    val dates: List<LocalDate?>,
)

/** The precision of each leg's departure date, in leg order. */
data class LannenexFlightMultiCitySearchFormPayloadFormDataDatePrecisions(
    val datePrecisions: List<LannenexFlightSearchFormPayloadFormDataDatePrecision>,
)

/** A multi-city form as parallel lists, entry i describing leg i. */
data class LannenexFlightMultiCitySearchFormPayloadFormData(
    val origin: List<String>,
    val originType: List<String>,
    val destination: List<String>,
    val destinationType: List<String>,
    val dates: LannenexFlightMultiCitySearchFormPayloadFormDataDates,
    val datePrecisions: LannenexFlightMultiCitySearchFormPayloadFormDataDatePrecisions,
    val ptc: LannenexSearchFormPayloadFormDataPTCCounts,
    val cabinClass: List<String?>,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("origin", origin.toSearchFormJsonArray())
        .put("originType", originType.toSearchFormJsonArray())
        .put("destination", destination.toSearchFormJsonArray())
        .put("destinationType", destinationType.toSearchFormJsonArray())
        .put("dates", dates.dates.toSearchFormJsonArray())
        .put("datePrecisions", datePrecisions.datePrecisions.map { it.value }.toSearchFormJsonArray())
        .put("ptc", ptc.toJson())
        .put("cabinClass", cabinClass.toSearchFormJsonArray())
}
