package timelinedelegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate
import com.pelratra.android.trips.details.items.timeline.TimelineItem

/**
 * The last timeline delegate: any timeline item that no other delegate shows gets an empty row, so
 * the adapter never meets an item without a delegate.
 */
class FallbackDelegate : BaseAdapterDelegate<TimelineItem, RecyclerView.ViewHolder>(
    R.layout.trip_details_fallback_item,
    TimelineItem::class.java
) {
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(itemView) {}
}
