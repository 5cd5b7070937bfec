package com.pelratra.android.trips.details.items.timeline

/**
 * A message from the trip's server shown as one banner in the timeline: each part shows only
 * when it has text, and the button opens the link.
 */
class DisplayMessageItem(
    val header: String?,
    val text: String?,
    val buttonText: String?,
    val link: String?,
) : TimelineItem {
    val headerVisible: Boolean
        get() = !header.isNullOrEmpty()
    val textVisible: Boolean
        get() = !text.isNullOrEmpty()
    val buttonVisible: Boolean
        get() = !buttonText.isNullOrEmpty() && !link.isNullOrEmpty()
}
