/*
 * Adapter delegate for FlightTrackerItem entries. It gives its base a layout id, the item class
 * and a factory that builds FlightTrackerViewHolder instances.
 */
package trips.summary.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.view.View;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate;
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem;
import com.pelratra.android.trips.summaries.adapters.viewholders.FlightTrackerViewHolder;

public class FlightTrackerSummaryAdapter extends ViewHolderCreatorDelegate<FlightTrackerItem, FlightTrackerViewHolder> {

    public FlightTrackerSummaryAdapter(Function2<View, String, Unit> onItemClick) {
        // The Kotlin Function2 callback, taking a View and a String, is captured by the lambda and
        // shared by each holder created.
        super(
                AppResources.LayoutIds.trips_adapter_flight_tracker_summary_item,
                FlightTrackerItem.class,
                itemView -> new FlightTrackerViewHolder(itemView, onItemClick));
    }
}
