/*
 * Adapter delegate for CreateYourFirstTripItem entries. It supplies its base class with a layout
 * id, the item class and a factory that builds a StartPlanningViewHolder.
 */
package trips.summary.adapters;

import android.view.View;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate;
import com.pelratra.android.trips.summaries.adapters.items.CreateYourFirstTripItem;
import com.pelratra.android.trips.summaries.adapters.viewholders.StartPlanningViewHolder;

public class CreateYourFirstTripAdapter extends ViewHolderCreatorDelegate<CreateYourFirstTripItem, StartPlanningViewHolder> {

    public CreateYourFirstTripAdapter(View.OnClickListener onPrimaryCTAListener, View.OnClickListener onSecondaryCTAListener) {
        // Both click listeners are captured by the factory and passed, primary first, to every
        // StartPlanningViewHolder it builds.
        super(
                AppResources.LayoutIds.trips_adapter_create_your_first_trip_item,
                CreateYourFirstTripItem.class,
                view -> new StartPlanningViewHolder(view, onPrimaryCTAListener, onSecondaryCTAListener)
        );
    }

}
