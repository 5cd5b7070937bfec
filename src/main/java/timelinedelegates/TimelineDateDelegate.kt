package timelinedelegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.items.timeline.CollapsibleDateItem
import com.pelratra.android.trips.details.viewholders.TripTimelineSavedItemsViewHolder

/**
 * A day's group of saved events, shown by the saved items holder (its saved event views, prices and
 * search buttons).
 */
class TimelineDateDelegate : ViewHolderCreatorDelegate<CollapsibleDateItem, TripTimelineSavedItemsViewHolder>(
    R.layout.trip_detail_saved_items_group,
    CollapsibleDateItem::class.java,
    { view: View -> TripTimelineSavedItemsViewHolder(view) })
