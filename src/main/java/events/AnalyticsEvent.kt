package events

/**
 * An event sent to the analytics service: its name and parameters.
 */
data class AnalyticsEvent(
    val name: String,
    val parameters: List<AnalyticsEventParameter> = emptyList(),
)
