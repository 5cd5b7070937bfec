/*
 * Binds RefreshConnectionItem to the app-level refresh connection layout. An
 * EmailConnectionViewHolder is built by the lambda. The item class, layout and holder must match.
 */
package trips.summary.adapters

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.summaries.adapters.items.RefreshConnectionItem
import com.pelratra.android.trips.summaries.adapters.viewholders.EmailConnectionViewHolder

class RefreshConnectionDelegate : ViewHolderCreatorDelegate<RefreshConnectionItem, EmailConnectionViewHolder>(
    R.layout.trips_adapter_refresh_connection_item,
    RefreshConnectionItem::class.java,
    { EmailConnectionViewHolder(it) },
)
