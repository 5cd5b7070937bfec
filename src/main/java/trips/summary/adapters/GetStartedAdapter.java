/*
 * Adapter delegate for GetStartedItem entries. Unlike the factory-based delegates, it overrides
 * createViewHolder and onBindViewHolder itself. The listener from the constructor is stored so
 * holder creation, which happens later, can use it.
 */
package trips.summary.adapters;

import android.view.View;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;
import com.pelratra.android.trips.summaries.adapters.items.GetStartedItem;
import com.pelratra.android.trips.summaries.adapters.viewholders.OnBoardingViewHolder;

public class GetStartedAdapter extends BaseAdapterDelegate<GetStartedItem, OnBoardingViewHolder> {

    /**
     * Kept as a field because createViewHolder runs after construction and passes this listener to
     * each new holder.
     */
    private final View.OnClickListener onGetStartedListener;

    public GetStartedAdapter(View.OnClickListener onClickListener) {
        super(AppResources.LayoutIds.trips_adapter_get_started_item, GetStartedItem.class);
        this.onGetStartedListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(OnBoardingViewHolder holder, GetStartedItem item) {
        // Binding only forwards the item to the holder's display method; the listener was already
        // given at creation.
        holder.display(item);
    }

    @Override
    public OnBoardingViewHolder createViewHolder(View itemView) {
        return new OnBoardingViewHolder(itemView, onGetStartedListener);
    }
}
