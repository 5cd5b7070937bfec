/*
 * Describes a badge as display text paired with an icon resource identifier.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

interface StaysBadgeInfo {
    val badgeText: CharSequence
    val badgeIconResId: Int
}
