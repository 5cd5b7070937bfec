package com.pelratra.android.trips.details.items.timeline

import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView

/**
 * The banner at the top of the timeline asking to reconnect a mailbox whose trip-import
 * subscription has expired; the listener takes its two buttons.
 */
class EmailConnectionItem(
    val subscription: InboxSubscription,
    val listener: TripsRefreshEmailConnectionView.Listener,
) : TimelineItem
