/*
 * Holds its own copy of the share sheet's rows as plain objects and maps each object's class to
 * one of six view types, which choose the layout and view holder. Binding is generic: every holder
 * is cast to Bindable and given its row object, so each holder must accept the item class that
 * maps to its type. update copies the given list, so later changes to the caller's list show only
 * after the next update.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.share.items.AutoShareButtonItem;
import com.pelratra.android.trips.share.items.ShareEmailItem;
import com.pelratra.android.trips.share.items.ShareItem;
import com.pelratra.android.trips.share.items.SharedUserItem;
import com.pelratra.android.trips.share.items.SharedWithItem;
import com.pelratra.android.trips.share.items.SharingRecipientsItem;
import com.pelratra.android.trips.share.viewholders.AutoShareButtonViewHolder;
import com.pelratra.android.trips.share.viewholders.AutoShareViewHolder;
import com.pelratra.android.trips.share.viewholders.ShareEmailViewHolder;
import com.pelratra.android.trips.share.viewholders.SharedUserViewHolder;
import com.pelratra.android.trips.share.viewholders.SharedWithViewHolder;
import com.pelratra.android.trips.share.viewholders.SharingRecipientsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the trip share sheet, built by TripShareItemsBuilder: each item kind has its row
 * layout and view holder; update replaces all rows.
 */
public class TripShareListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are private view type numbers; they only need to be distinct and to match between
     * getItemViewType and onCreateViewHolder.
     */
    private static final int TYPE_SHARED_WITH = 0;
    private static final int TYPE_SHARED_USER = 1;
    private static final int TYPE_SHARE_OPTION = 2;
    private static final int TYPE_SHARE_EMAIL = 3;
    private static final int TYPE_AUTO_SHARE_BUTTON = 4;
    private static final int TYPE_SHARING_RECIPIENTS = 5;

    private final List<Object> items = new ArrayList<>();

    public void update(List<?> newItems) {
        // Clearing and then adding keeps the same list instance; an empty newItems leaves the
        // sheet with no rows.
        items.clear();
        items.addAll(newItems);
        // Every row is redrawn because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The checks run in this order, so an object that is an instance of more than one of these
        // classes gets the first matching type.
        if (item instanceof SharedWithItem) return TYPE_SHARED_WITH;
        if (item instanceof SharedUserItem) return TYPE_SHARED_USER;
        if (item instanceof ShareItem) return TYPE_SHARE_OPTION;
        if (item instanceof ShareEmailItem) return TYPE_SHARE_EMAIL;
        if (item instanceof AutoShareButtonItem) return TYPE_AUTO_SHARE_BUTTON;
        if (item instanceof SharingRecipientsItem) return TYPE_SHARING_RECIPIENTS;
        // Any other object fails here, when its row is first laid out, not when update receives
        // it.
        throw new IllegalArgumentException("No share row for " + item.getClass().getSimpleName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_SHARED_WITH:
                return new SharedWithViewHolder(inflate(inflater, AppResources.LayoutIds.trip_share_shared_with_item, parent));
            case TYPE_SHARED_USER:
                return new SharedUserViewHolder(inflate(inflater, AppResources.LayoutIds.trip_share_shared_user_item, parent));
            case TYPE_SHARE_OPTION:
                // The share option row uses AutoShareViewHolder with the option layout.
                return new AutoShareViewHolder(inflate(inflater, AppResources.LayoutIds.trip_share_option_item, parent));
            case TYPE_SHARE_EMAIL:
                return new ShareEmailViewHolder(inflate(inflater, AppResources.LayoutIds.trip_share_email_item, parent));
            case TYPE_AUTO_SHARE_BUTTON:
                return new AutoShareButtonViewHolder(inflate(inflater, AppResources.LayoutIds.trip_share_auto_share_button_item, parent));
            // getItemViewType returns only the six types, so this branch serves
            // TYPE_SHARING_RECIPIENTS.
            default:
                return new SharingRecipientsViewHolder(inflate(inflater, AppResources.LayoutIds.trip_share_recipients_item, parent));
        }
    }

    /**
     * The cast fails at bind time if a holder is not Bindable, and a holder typed for another item
     * class fails when it receives the wrong object.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Bindable<Object>) holder).bindTo(items.get(position));
    }

    /**
     * Inflates without attaching, because the RecyclerView adds the row itself; parent still
     * supplies the layout params.
     */
    private static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }
}
