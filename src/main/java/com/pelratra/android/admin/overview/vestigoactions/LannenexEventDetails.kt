/*
 * Display model for one event's details that holds the raw message, an optional type and a name.
 * It uses the same colour mapping and JSON pretty-printing as the debug log item.
 */
package com.pelratra.android.admin.overview.vestigoactions

import androidx.annotation.ColorRes
import com.pelratra.android.core.lannenex.model.LannenexEventType
import designsystem.R
import org.json.JSONObject

/**
 * This is not a data class, so two instances with equal fields still compare by identity.
 */
class LannenexEventDetails(val message: String, val eventType: LannenexEventType?, val eventName: String) {

    companion object {
        private const val INDENT_SPACES = 4
    }

    // Colour resource matching the event type; a missing type uses the input colour
    @ColorRes
    val eventTypeColor: Int = when (eventType) {
        null, LannenexEventType.IMPRESSION, LannenexEventType.LONG_IMPRESSION -> R.color.foreground_input_default
        LannenexEventType.EVENT -> R.color.foreground_positive_default
        LannenexEventType.ACTION -> R.color.foreground_action_default
        LannenexEventType.VIEW -> R.color.foreground_negative_hover
    }

    // Message pretty-printed as indented JSON
    val uiMessage: String
        get() = JSONObject(message).toString(INDENT_SPACES)
}
