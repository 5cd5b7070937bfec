/*
 * Builds the JSON payload of a calendar picker event. The builder fills two JSON objects, one for
 * the prefilled side and one for the selected side, through paired setters that share private
 * helpers. build then hands those same two objects, not copies, to the event, so builder and event
 * share them. toJson nests both under their keys beside the two optional strings, and equality and
 * hashing both work on that serialized text.
 */
package tracking

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONObject
import java.time.Instant
import java.time.ZoneId

/**
 * The payload of a calendar picker event: what the picker opened with (prefilled) and what the
 * user applied (selected), as exact dates with their times and precisions, or as a range of
 * months; and the search form component it came from. Dates arrive as epoch millis and are sent
 * as ISO dates; absent values are left out.
 */
class CalendarTrackingEvent private constructor(
    val prefilled: JSONObject,
    val selected: JSONObject,
    val componentId: String?,
    val searchFormType: String?,
) : LannenexPayload {

    /**
     * putOpt leaves a key out when its value is null, so an event built without setComponentId has
     * no componentId key at all, while prefilled and selected are always written, as empty objects
     * if nothing was set.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_PREFILLED, prefilled)
        put(PROP_SELECTED, selected)
        putOpt(PROP_COMPONENT_ID, componentId)
        putOpt(PROP_SEARCH_FORM_TYPE, searchFormType)
    }

    /**
     * Two events are equal when their JSON texts match, nested objects included; hashCode hashes
     * the same text so equal events hash alike.
     */
    override fun equals(other: Any?): Boolean = other is CalendarTrackingEvent && toJson().toString() == other.toJson().toString()

    override fun hashCode(): Int = toJson().toString().hashCode()

    /**
     * Open so that Builder can extend it. Each setter returns the builder for chaining and writes
     * straight into prefilled or selected, so calling an exact and a range setter on the same side
     * leaves whichever ran last in type, startDate and endDate, while keys that only one of them
     * writes (times, precisions, anytime) stay.
     */
    open class CalendarTrackingEventBuilder {
        private val prefilled = JSONObject()
        private val selected = JSONObject()
        private var componentId: String? = null
        private var searchFormType: String? = null

        fun setExactPrefilledDate(startDate: Long, endDate: Long) = apply { putDates(prefilled, startDate, endDate) }

        fun setExactSelectedDate(startDate: Long, endDate: Long) = apply { putDates(selected, startDate, endDate) }

        fun setExactPrefilledTime(startTimeSeconds: Long, endTimeSeconds: Long) = apply { putTimes(prefilled, startTimeSeconds, endTimeSeconds) }

        fun setExactSelectedTime(startTimeSeconds: Long, endTimeSeconds: Long) = apply { putTimes(selected, startTimeSeconds, endTimeSeconds) }

        fun setExactPrefilledPrecision(startPrecision: String?, endPrecision: String?) = apply { putPrecisions(prefilled, startPrecision, endPrecision) }

        fun setExactSelectedPrecision(startPrecision: String?, endPrecision: String?) = apply { putPrecisions(selected, startPrecision, endPrecision) }

        // Takes end before start, the reverse of the exact setters.
        fun setRangedPrefilledData(end: String, start: String, isAnytime: Boolean) = apply { putRange(prefilled, end, start, isAnytime) }

        fun setRangeSelectedData(end: String, start: String, isAnytime: Boolean) = apply { putRange(selected, end, start, isAnytime) }

        fun setComponentId(componentId: String?) = apply { this.componentId = componentId }

        fun setSearchFormType(searchFormType: String?) = apply { this.searchFormType = searchFormType }

        fun build(): CalendarTrackingEvent = CalendarTrackingEvent(prefilled, selected, componentId, searchFormType)

        // Each date becomes a local date in the device's default zone: 86_400_000 millis gives
        // 1970-01-02 in UTC but 1970-01-01 at UTC-5, and a zero date gives null, which putOpt
        // skips.
        private fun putDates(target: JSONObject, startDate: Long, endDate: Long) {
            target.put(PROP_TYPE, TYPE_EXACT)
            target.putOpt(PROP_START_DATE, isoDate(startDate))
            target.putOpt(PROP_END_DATE, isoDate(endDate))
        }

        // Times are written as given in seconds, even when zero, and do not set type.
        private fun putTimes(target: JSONObject, startTimeSeconds: Long, endTimeSeconds: Long) {
            target.put(PROP_START_TIME, startTimeSeconds)
            target.put(PROP_END_TIME, endTimeSeconds)
        }

        private fun putPrecisions(target: JSONObject, startPrecision: String?, endPrecision: String?) {
            target.putOpt(PROP_START_PRECISION, startPrecision)
            target.putOpt(PROP_END_PRECISION, endPrecision)
        }

        private fun putRange(target: JSONObject, end: String, start: String, isAnytime: Boolean) {
            target.put(PROP_TYPE, TYPE_RANGE)
            target.put(PROP_START_DATE, start)
            target.put(PROP_END_DATE, end)
            target.put(PROP_ANYTIME, isAnytime)
        }

        /** Zero (no date set) gives no value. */
        private fun isoDate(epochMillis: Long): String? =
            if (epochMillis == 0L) null else Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate().toString()
    }

    /** The builder under its short name. */
    class Builder : CalendarTrackingEventBuilder()

    private companion object {
        const val PROP_PREFILLED = "prefilled"
        const val PROP_SELECTED = "selected"
        const val PROP_COMPONENT_ID = "componentId"
        const val PROP_SEARCH_FORM_TYPE = "searchFormType"
        const val PROP_TYPE = "type"
        const val PROP_START_DATE = "startDate"
        const val PROP_END_DATE = "endDate"
        const val PROP_START_TIME = "startTime"
        const val PROP_END_TIME = "endTime"
        const val PROP_START_PRECISION = "startPrecision"
        const val PROP_END_PRECISION = "endPrecision"
        const val PROP_ANYTIME = "anytime"
        const val TYPE_EXACT = "exact"
        const val TYPE_RANGE = "range"
    }
}
