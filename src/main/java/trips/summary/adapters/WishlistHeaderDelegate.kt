/*
 * Binds TripsWishlistHeaderItem to the wishlist header layout from the trips summaries R class. A
 * TripsWishlistHeaderViewHolder is built by the lambda passed to ViewHolderCreatorDelegate.
 */
package trips.summary.adapters

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.summaries.R
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistHeaderItem
import com.pelratra.android.trips.summaries.adapters.viewholders.TripsWishlistHeaderViewHolder

class WishlistHeaderDelegate :
    ViewHolderCreatorDelegate<TripsWishlistHeaderItem, TripsWishlistHeaderViewHolder>(
        R.layout.trips_adapter_wishlist_header_item,
        TripsWishlistHeaderItem::class.java,
        { TripsWishlistHeaderViewHolder(it) },
    )
