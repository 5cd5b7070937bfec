/*
 * Session record whose traffic source and last-interaction time stay mutable.
 */
package analytics.session

public data class UserSession(
    public val sessionId: String,
    public val startTime: String,
    public var source: TrafficSource?,
    public var lastInteractionTime: Long
)
