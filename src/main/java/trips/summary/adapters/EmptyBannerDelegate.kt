/*
 * Binds EmptyBannerItem to the empty banner layout from the trips summaries R class. The lambda
 * builds an IconMessageViewHolder for it.
 */
package trips.summary.adapters

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.summaries.R
import com.pelratra.android.trips.summaries.adapters.items.EmptyBannerItem
import com.pelratra.android.trips.summaries.adapters.viewholders.IconMessageViewHolder

class EmptyBannerDelegate : ViewHolderCreatorDelegate<EmptyBannerItem, IconMessageViewHolder>(
    R.layout.trips_adapter_empty_banner,
    EmptyBannerItem::class.java,
    { IconMessageViewHolder(it) },
)
