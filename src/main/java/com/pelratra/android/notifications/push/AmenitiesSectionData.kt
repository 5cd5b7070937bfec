/*
 * Enumerates named sections, each paired with a fixed string value.
 */
package com.pelratra.android.notifications.push

enum class AmenitiesSectionData(val value: String) {
    TRIP_NOTIFICATION("tripNotification"),
    PUSH_AUTHORIZATION("tormeDex"),
    SUBSCRIPTIONS(""),
}
