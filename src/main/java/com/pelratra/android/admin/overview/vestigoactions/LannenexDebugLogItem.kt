/*
 * Immutable row model for one debug log entry that holds an id, a timestamp, a raw JSON message,
 * an optional event type and a selection flag. Derived properties turn these into a colour
 * resource, an ISO date-time string and indented JSON for display.
 */
package com.pelratra.android.admin.overview.vestigoactions

import androidx.annotation.ColorRes
import com.pelratra.android.core.lannenex.model.LannenexEventType
import designsystem.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONObject

/**
 * Only constructor values take part in equals, hashCode and copy, so toggling isLogSelected yields
 * an item that is not equal to the original.
 */
data class LannenexDebugLogItem(val id: Int, val date: LocalDateTime, val message: String, val eventType: LannenexEventType?, val isLogSelected: Boolean) {

    companion object {
        private const val INDENT_SPACES = 4

        private val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
    }

    // Colour resource matching the event type; a missing type uses the input colour
    @ColorRes
    val eventTypeColor: Int = when (eventType) {
        // Because it is an initialised property rather than a getter, the colour is resolved once
        // at construction.
        null, LannenexEventType.IMPRESSION, LannenexEventType.LONG_IMPRESSION -> R.color.foreground_input_default
        LannenexEventType.EVENT -> R.color.foreground_positive_default
        LannenexEventType.ACTION -> R.color.foreground_action_default
        LannenexEventType.VIEW -> R.color.foreground_negative_hover
    }

    /**
     * Recomputed on every read, and because the value is a LocalDateTime, ISO_DATE_TIME prints the
     * date, a 'T' and the time with no offset.
     */
    val formattedDate: String
        get() = date.format(DATE_FORMATTER)

    // Message pretty-printed as indented JSON
    val uiMessage: String
        get() = JSONObject(message).toString(INDENT_SPACES)
}
