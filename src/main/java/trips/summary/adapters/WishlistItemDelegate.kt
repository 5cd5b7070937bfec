package trips.summary.adapters

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.summaries.R
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistItem
import com.pelratra.android.trips.summaries.adapters.viewholders.TripSummaryViewHolder2

/**
 * Wishlist items are bound by TripSummaryViewHolder2; layout, item class and holder must stay in step.
 */
class WishlistItemDelegate : ViewHolderCreatorDelegate<TripsWishlistItem, TripSummaryViewHolder2>(
    R.layout.trips_adapter_wishlist_item,
    TripsWishlistItem::class.java,
    { TripSummaryViewHolder2(it) },
)
