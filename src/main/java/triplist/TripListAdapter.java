/*
 * Keeps the rows as one plain list of UserTripItem and CreateNewTripItem objects. It works out
 * each row's view type from the object's class, and on bind it tells the rows apart again by the
 * holder's class. Callers fill the list with clear, addUserTripsItems and addCreateNewTripItem.
 * None of these notify the RecyclerView, so the rows on screen change only when the caller sends a
 * notify call after editing the list.
 */
package triplist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.inaccuracy.adapter.viewholders.CreateNewTripViewHolder;
import com.pelratra.android.inaccuracy.adapter.viewholders.TripNameViewHolder;

import java.util.ArrayList;
import java.util.List;

import triplistitems.CreateNewTripItem;
import triplistitems.UserTripItem;

/**
 * The trips an event can be moved to, one radio row each, then a row for a new trip. The screen
 * that shows it holds which row is picked.
 */
public class TripListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_USER_TRIP = 0;
    private static final int TYPE_CREATE_NEW_TRIP = 1;

    /**
     * A mixed list: getItemViewType treats every entry that is not a CreateNewTripItem as a trip
     * row.
     */
    private final List<Object> items = new ArrayList<>();

    public Object getItem(int position) {
        return items.get(position);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
    }

    public void addUserTripsItems(List<UserTripItem> trips) {
        items.addAll(trips);
    }

    /**
     * The new row is always appended at the end. The given position is only stored in the item and
     * is not used to place it.
     */
    public void addCreateNewTripItem(int position) {
        items.add(new CreateNewTripItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof CreateNewTripItem ? TYPE_CREATE_NEW_TRIP : TYPE_USER_TRIP;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CREATE_NEW_TRIP) {
            final View view = inflater.inflate(AppResources.LayoutIds.report_inaccuracy_create_new_trip_adapter_item, parent, false);
            return new CreateNewTripViewHolder(view);
        }
        final View view = inflater.inflate(AppResources.LayoutIds.report_inaccuracy_trip_name_adapter_item, parent, false);
        return new TripNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);
        // The holder type was chosen in onCreateViewHolder from this same item's view type, so
        // each cast matches the item at this position.
        if (holder instanceof CreateNewTripViewHolder) {
            ((CreateNewTripViewHolder) holder).bindTo((CreateNewTripItem) item);
        } else {
            ((TripNameViewHolder) holder).bindTo((UserTripItem) item);
        }
    }
}
