/*
 * Gives ViewHolderCreatorDelegate the app-level display message layout, the DisplayMessageItem
 * class and a lambda that builds a TripLinkViewHolder.
 */
package trips.summary.adapters

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.summaries.adapters.items.DisplayMessageItem
import com.pelratra.android.trips.summaries.adapters.viewholders.TripLinkViewHolder

class DisplayMessageDelegate : ViewHolderCreatorDelegate<DisplayMessageItem, TripLinkViewHolder>(
    R.layout.trips_adapter_display_message_item,
    DisplayMessageItem::class.java,
    { TripLinkViewHolder(it) },
)
