package com.pelratra.android.core.lannenex.model

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONObject
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * One tracking event: its type and name, what it carries, where it happened and when.
 */
class LannenexEvent(
    type: LannenexEventType,
    val name: String,
    val payload: LannenexPayload? = null,
    val context: LannenexEventContext,
    val timestamp: ZonedDateTime,
) {
    val eventType: LannenexEventType = type

    /**
     * The event as sent: {"type","name","timestamp","context"} and, when there is one, "payload".
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_TYPE, eventType.json)
        put(PROP_NAME, name)
        put(PROP_TIME_STAMP, timestamp.format(TIME_STAMP_FORMATTER))
        put(PROP_CONTEXT, context.toJson())
        payload?.let { put(PROP_PAYLOAD, it.toJson()) }
    }

    override fun equals(other: Any?): Boolean =
        other is LannenexEvent && eventType == other.eventType && name == other.name &&
            payload == other.payload && context == other.context && timestamp == other.timestamp

    override fun hashCode(): Int = listOf(eventType, name, payload, context, timestamp).hashCode()

    override fun toString(): String = toJson().toString()

    companion object {
        /**
         * ISO 8601 with milliseconds and the zone offset, such as 2024-05-01T10:15:30.123+02:00.
         */
        @JvmField
        val TIME_STAMP_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

        private const val PROP_TYPE = "type"
        private const val PROP_NAME = "name"
        private const val PROP_TIME_STAMP = "timestamp"
        private const val PROP_CONTEXT = "context"
        private const val PROP_PAYLOAD = "payload"
    }
}
