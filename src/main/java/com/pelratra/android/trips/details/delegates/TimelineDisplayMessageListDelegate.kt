/*
 * Maps MultipleMessagesItem rows to the timeline display message list layout and creates a
 * TripDisplayMessagesViewHolder for each view. DisplayMessageItem rows are handled by
 * DisplayMessageDelegate instead.
 */
package com.pelratra.android.trips.details.delegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.items.timeline.MultipleMessagesItem
import com.pelratra.android.trips.details.viewholders.TripDisplayMessagesViewHolder

class TimelineDisplayMessageListDelegate : ViewHolderCreatorDelegate<MultipleMessagesItem, TripDisplayMessagesViewHolder>(
    R.layout.trip_timeline_display_message_list_item,
    MultipleMessagesItem::class.java,
    { view: View -> TripDisplayMessagesViewHolder(view) })
