package com.pelratra.android.trips.details.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.core.ui.tooling.widget.text.textOrGone
import com.pelratra.android.trips.details.items.timeline.EventItem

/**
 * An event of the timeline: its time, title and subtitle; a tap runs the event's click listener.
 */
class TimelineItemDelegate : ViewHolderCreatorDelegate<EventItem, TimelineItemDelegate.EventRowViewHolder>(
    R.layout.trip_details_event_row,
    EventItem::class.java,
    { view: View -> EventRowViewHolder(view) }) {

    class EventRowViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable<EventItem> {
        private val eventTime: TextView = view.findViewById<TextView>(R.id.eventTime)!!
        private val eventTitle: TextView = view.findViewById<TextView>(R.id.eventTitle)!!
        private val eventSubTitle: TextView = view.findViewById<TextView>(R.id.eventSubTitle)!!

        override fun bindTo(item: EventItem) {
            eventTime.textOrGone = item.eventFormattedTime
            eventTitle.textOrGone = item.eventTitle
            eventSubTitle.textOrGone = item.eventSubTitle
            itemView.setOnClickListener(item.clickListener)
        }
    }
}
