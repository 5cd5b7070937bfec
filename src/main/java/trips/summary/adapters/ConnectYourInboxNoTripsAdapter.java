/*
 * Adapter delegate for ConnectYourInboxNoTripsItem entries. It passes its base a layout id, the
 * item class and a factory that wraps a view in an OnBoardingCardViewHolder.
 */
package trips.summary.adapters;

import android.view.View;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxNoTripsItem;
import com.pelratra.android.trips.summaries.adapters.viewholders.OnBoardingCardViewHolder;

public class ConnectYourInboxNoTripsAdapter extends ViewHolderCreatorDelegate<ConnectYourInboxNoTripsItem, OnBoardingCardViewHolder> {

    public ConnectYourInboxNoTripsAdapter(View.OnClickListener onPrimaryCTAListener, View.OnClickListener onSecondaryCTAListener) {
        // The lambda captures both listeners, so each holder created gets the same primary and
        // secondary pair in that order.
        super(
                AppResources.LayoutIds.trips_adapter_connect_your_inbox_no_trips_item,
                ConnectYourInboxNoTripsItem.class,
                view -> new OnBoardingCardViewHolder(view, onPrimaryCTAListener, onSecondaryCTAListener)
        );
    }
}
