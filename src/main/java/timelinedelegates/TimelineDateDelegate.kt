package timelinedelegates

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.items.timeline.CollapsibleDateItem

/**
 * A day's group of saved events: the row shows the day it belongs to.
 */
class TimelineDateDelegate : ViewHolderCreatorDelegate<CollapsibleDateItem, TimelineDateDelegate.DateViewHolder>(
    R.layout.trip_details_date_row,
    CollapsibleDateItem::class.java,
    { view: View -> DateViewHolder(view) }) {

    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable<CollapsibleDateItem> {
        private val date: TextView = view.findViewById<TextView>(R.id.date)!!

        override fun bindTo(item: CollapsibleDateItem) {
            date.text = DateUtils.formatDateTime(
                itemView.context, item.dateTimestamp,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_UTC
            )
        }
    }
}
