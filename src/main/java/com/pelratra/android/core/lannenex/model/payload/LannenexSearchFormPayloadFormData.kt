package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.time.LocalTime

/*
 * The parts the search-form payloads share: the dates and times of a form, its traveller counts
 * and the kind of search an explore form made. Null values are left out.
 */

/** A form's first and last date (ISO dates). */
data class LannenexSearchFormPayloadFormDataDates(
    val from: LocalDate?,
    val to: LocalDate?,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("from", from?.toString())
        .putOpt("to", to?.toString())
}

/** A car form's pick-up and drop-off times of day. */
data class LannenexSearchFormPayloadFormDataTimes(
    val from: LocalTime,
    val to: LocalTime,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("from", from.toString())
        .put("to", to.toString())
}

/** How many travellers of each kind a form holds; a kind the form does not ask for is null. */
data class LannenexSearchFormPayloadFormDataPTCCounts(
    val adults: Int? = null,
    val students: Int? = null,
    val seniors: Int? = null,
    val youths: Int? = null,
    val children: Int? = null,
    val seatInfants: Int? = null,
    val lapInfants: Int? = null,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("adults", adults)
        .putOpt("students", students)
        .putOpt("seniors", seniors)
        .putOpt("youths", youths)
        .putOpt("children", children)
        .putOpt("seatInfants", seatInfants)
        .putOpt("lapInfants", lapInfants)
}

/** Whether an explore form searched flights or stays. */
enum class LannenexSearchFormPayloadSearchType(val value: String) {
    FLIGHTS("flights"),
    HOTELS("hotels"),
}

/** A list of values as a JSON array, each value as its string (null stays null). */
internal fun List<Any?>.toSearchFormJsonArray(): JSONArray = JSONArray().also { array ->
    forEach { array.put(it?.toString() ?: JSONObject.NULL) }
}

/**
 * The fields every search-form payload carries: whether the submitted form differs from the one
 * first shown, the form's component and both forms.
 */
internal fun searchFormPayloadJson(
    hasChanges: Boolean,
    componentId: String?,
    originalFormData: JSONObject,
    submittedFormData: JSONObject,
): JSONObject = JSONObject()
    .put("hasChanges", hasChanges)
    .putOpt("componentId", componentId)
    .put("originalFormData", originalFormData)
    .put("submittedFormData", submittedFormData)
