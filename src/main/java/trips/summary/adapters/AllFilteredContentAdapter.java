/*
 * Adapter delegate for AllFilteredContentItem entries. It gives its base class a layout id, the
 * item class and a factory that builds a ResetFiltersViewHolder.
 */
package trips.summary.adapters;

import android.view.View;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate;
import com.pelratra.android.trips.summaries.adapters.items.AllFilteredContentItem;
import com.pelratra.android.trips.summaries.adapters.viewholders.ResetFiltersViewHolder;

public class AllFilteredContentAdapter extends ViewHolderCreatorDelegate<AllFilteredContentItem, ResetFiltersViewHolder> {

    public AllFilteredContentAdapter(View.OnClickListener onClickListener) {
        // The factory lambda captures onClickListener, so every holder it creates shares that one
        // listener instance.
        super(
                AppResources.LayoutIds.trips_adapter_all_filtered_content_item,
                AllFilteredContentItem.class,
                itemView -> new ResetFiltersViewHolder(itemView, onClickListener));
    }
}
