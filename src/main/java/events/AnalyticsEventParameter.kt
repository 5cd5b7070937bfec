package events

/**
 * A named value sent with an [AnalyticsEvent].
 */
sealed class AnalyticsEventParameter(val name: String) {

    class StringParameter(name: String, val value: String) : AnalyticsEventParameter(name)
}
