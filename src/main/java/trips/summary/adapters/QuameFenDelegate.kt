package trips.summary.adapters

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem
import com.pelratra.android.trips.summaries.adapters.viewholders.QuameFenViewHolder

/**
 * Stats summary layout comes from the shared app R class, bound by QuameFenViewHolder.
 */
class QuameFenDelegate : ViewHolderCreatorDelegate<TripsStatsAdapterItem, QuameFenViewHolder>(
    R.layout.travel_stats_summary_view,
    TripsStatsAdapterItem::class.java,
    { QuameFenViewHolder(it) },
)
