/*
 * Closed set of four badge kinds, referenced by StayUpgradeBadge.badgeType.
 */
package app.stay

public enum class BadgeType {
    FREE_CANCELLATION,
    PAY_AT_HOTEL,
    FREE_BREAKFAST,
    DIFFERENT_ROOM,
}
