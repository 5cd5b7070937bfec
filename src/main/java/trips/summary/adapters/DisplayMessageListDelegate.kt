/*
 * Binds DisplayMessageListItem to the app-level list layout. A TripsGeneralMessagesViewHolder is
 * built by the lambda passed to ViewHolderCreatorDelegate.
 */
package trips.summary.adapters

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.summaries.adapters.items.DisplayMessageListItem
import com.pelratra.android.trips.summaries.adapters.viewholders.TripsGeneralMessagesViewHolder

class DisplayMessageListDelegate :
    ViewHolderCreatorDelegate<DisplayMessageListItem, TripsGeneralMessagesViewHolder>(
        R.layout.trips_display_message_list_item,
        DisplayMessageListItem::class.java,
        { TripsGeneralMessagesViewHolder(it) },
    )
