package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/** A submitted car search form against the form first shown. */
data class LannenexCarSearchFormPayload(
    val eventObject: LannenexCarSearchFormPayloadEventObject,
    val hasChanges: Boolean,
    val componentId: String?,
    val originalFormData: LannenexCarSearchFormPayloadFormData,
    val submittedFormData: LannenexCarSearchFormPayloadFormData,
) : LannenexPayload {

    override fun toJson(): JSONObject =
        searchFormPayloadJson(hasChanges, componentId, originalFormData.toJson(), submittedFormData.toJson())
            .put("eventObject", eventObject.value)
}

/** Whether the car goes back where it was picked up. */
enum class LannenexCarSearchFormPayloadEventObject(val value: String) {
    SAME_DROP_OFF("same_dropoff"),
    DIFFERENT_DROP_OFF("different_dropoff"),
}

/** One car search form: both places, the dates and the times of day. */
data class LannenexCarSearchFormPayloadFormData(
    val pickUp: String?,
    val pickUpType: String?,
    val dropOff: String?,
    val dropOffType: String?,
    val dates: LannenexSearchFormPayloadFormDataDates,
    val times: LannenexSearchFormPayloadFormDataTimes,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("pickUp", pickUp)
        .putOpt("pickUpType", pickUpType)
        .putOpt("dropOff", dropOff)
        .putOpt("dropOffType", dropOffType)
        .put("dates", dates.toJson())
        .put("times", times.toJson())
}
