/*
 * Pairs a nullable BadgeType with a nullable label, so either part may be absent.
 */
package app.stay

public data class StayUpgradeBadge(public val badgeType: BadgeType?, public val localizedLabel: String?)
