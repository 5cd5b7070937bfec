/*
 * Binds TripSimpleHeaderItem to the layout_trips_header layout from the trips summaries R class. A
 * TripSimpleHeaderViewHolder is built by the lambda.
 */
package trips.summary.adapters

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.summaries.R
import com.pelratra.android.trips.summaries.adapters.items.TripSimpleHeaderItem
import com.pelratra.android.trips.summaries.adapters.viewholders.TripSimpleHeaderViewHolder

class SimpleHeaderDelegate : ViewHolderCreatorDelegate<TripSimpleHeaderItem, TripSimpleHeaderViewHolder>(
    R.layout.layout_trips_header,
    TripSimpleHeaderItem::class.java,
    { TripSimpleHeaderViewHolder(it) },
)
