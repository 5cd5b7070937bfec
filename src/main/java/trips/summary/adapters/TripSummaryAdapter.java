/*
 * Adapter delegate for TripSummaryItem entries. It supplies its base with a layout id, the item
 * class and a factory that builds TripSummaryViewHolder instances.
 */
package trips.summary.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.summaries.adapters.viewholders.TripSummaryViewHolder;

public class TripSummaryAdapter extends ViewHolderCreatorDelegate<TripSummaryItem, TripSummaryViewHolder> {

    public TripSummaryAdapter(Function1<TripSummaryItem, Unit> onItemClick) {
        // The Kotlin Function1 click callback is captured by the lambda, so every holder created
        // gets the same callback.
        super(
                AppResources.LayoutIds.trips_adapter_summary_item,
                TripSummaryItem.class,
                itemView -> new TripSummaryViewHolder(itemView, onItemClick));
    }
}
