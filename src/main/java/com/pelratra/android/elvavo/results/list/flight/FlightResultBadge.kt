/*
 * Describes what a result badge exposes: whether it is visible, plus colour and text resource
 * values.
 */
package com.pelratra.android.elvavo.results.list.flight

interface FlightResultBadge {
    val isVisible: Boolean
    val badgeBackgroundColor: Int
    val badgeTextColor: Int
    val badgeText: Int
}
