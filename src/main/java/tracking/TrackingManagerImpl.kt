package tracking

import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.util.Logger
import events.AnalyticsEvent
import events.AnalyticsEventParameter

/**
 * Sends each event to the analytics service as an event named after its category (put in the
 * form event names must have), with the action, label and value as parameters.
 */
class TrackingManagerImpl(
    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
) : TrackingManager {

    override fun trackGAEvent(category: String, action: String, label: String?, value: Number?) {
        val parameters = buildList {
            add(AnalyticsEventParameter.StringParameter(PARAMETER_ACTION, action.take(MAX_VALUE_LENGTH)))
            label?.let { add(AnalyticsEventParameter.StringParameter(PARAMETER_LABEL, it.take(MAX_VALUE_LENGTH))) }
            value?.let { add(AnalyticsEventParameter.StringParameter(PARAMETER_VALUE, it.toString())) }
        }
        try {
            firebaseAnalyticsTracker.trackEvent(AnalyticsEvent(toEventName(category), parameters))
        } catch (e: IllegalArgumentException) {
            // An event the analytics service would refuse is dropped, never passed to the caller.
            Logger.warn(TAG, "Event of category '$category' not tracked", e)
        }
    }

    /**
     * Event names may hold only letters, digits and underscores, must start with a letter, may not
     * use the prefixes kept for the service itself, and are at most 40 characters long.
     */
    private fun toEventName(category: String): String {
        var name = category.trim().lowercase().replace(Regex("[^a-z0-9_]+"), "_").trim('_')
        if (name.isEmpty() || !name[0].isLetter() || RESERVED_PREFIXES.any { name.startsWith(it) }) {
            name = "$EVENT_NAME_PREFIX$name"
        }
        return name.take(MAX_NAME_LENGTH)
    }

    private companion object {
        const val TAG = "TrackingManager"
        const val PARAMETER_ACTION = "event_action"
        const val PARAMETER_LABEL = "event_label"
        const val PARAMETER_VALUE = "event_value"
        const val EVENT_NAME_PREFIX = "event_"
        const val MAX_NAME_LENGTH = 40
        const val MAX_VALUE_LENGTH = 100
        val RESERVED_PREFIXES = listOf("ga_", "firebase_", "google_")
    }
}
