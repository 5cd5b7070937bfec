/*
 * Adapter delegate for ConnectYourInboxItem entries. It passes its base class a layout id, the
 * item class and a factory that builds ConnectInboxCardViewHolder instances.
 */
package trips.summary.adapters;

import android.view.View;

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxItem;
import com.pelratra.android.trips.summaries.adapters.viewholders.ConnectInboxCardViewHolder;

public class ConnectYourInboxAdapter extends ViewHolderCreatorDelegate<ConnectYourInboxItem, ConnectInboxCardViewHolder> {

    public ConnectYourInboxAdapter(View.OnClickListener onPrimaryCTAListener, View.OnClickListener onSecondaryCTAListener) {
        // Both listeners are captured by the lambda and handed, in primary then secondary order,
        // to each holder it creates.
        super(
                com.pelratra.android.AppResources.LayoutIds.trips_adapter_connect_your_inbox_item,
                ConnectYourInboxItem.class,
                view -> new ConnectInboxCardViewHolder(view, onPrimaryCTAListener, onSecondaryCTAListener)
        );
    }
}
