/*
 * Holds the ordered list of timeline rows for a trip's details screen, and drives a RecyclerView
 * from it with a sticky date header looked up for each position. The whole list is replaced by
 * updateDataObjects, which does not notify, while single rows are inserted or removed with
 * matching notifications. Price updates share two pieces of state: the current progress step, and
 * a map of poll responses keyed by trip event id. Each accepted status change, and each new batch
 * of poll responses, pushes both into every price-updatable row through the price updater and
 * marks that row changed.
 */
package com.pelratra.android.trips.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewDimensions;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.AdapterDelegate;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DelegateManager;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.trips.details.items.timeline.AddNoteItem;
import com.pelratra.android.trips.details.items.timeline.CollapsibleDateItem;
import com.pelratra.android.trips.details.items.timeline.CreateNoteItem;
import com.pelratra.android.trips.details.items.timeline.EmailConnectionItem;
import com.pelratra.android.trips.details.items.timeline.EventItem;
import com.pelratra.android.trips.details.items.timeline.PriceUpdatableItem;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.details.items.timeline.TripNoteItem;
import com.pelratra.android.trips.details.viewholders.TripDateHeader;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;
import com.pelratra.android.trips.network.job.TripState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class TripDetailsAdapter extends DataObjectAdapter<TimelineItem> implements TripDetailsStickyHeaders {
    private boolean countdownIsShown;
    /**
     * Stays 0 until a caller sets it; the items builder resets it to -1, meaning no upcoming day
     * found, before each rebuild.
     */
    private int firstUpcomingEventPosition;
    private final TripPriceUpdater priceUpdater;
    /**
     * Keyed by trip event id, and a later response for the same id replaces the earlier one; it is
     * cleared only when a STARTED status is applied.
     */
    private final Map<Integer, StreamingPollResponse> priceUpdateResponses = new HashMap();
    private TripProgressStep priceUpdateStatus = TripProgressStep.NOT_STARTED;
    /**
     * Passed to ViewDimensions for the side margins of each row this adapter creates.
     */
    private final int contentWidth;

    /**
     * A null response always passes the guard in the two-argument form, so the status is applied
     * unconditionally.
     */
    private void updatePriceStatus(TripProgressStep newStatus) {
        updatePriceStatus(newStatus, null);
    }

    TripDetailsAdapter(int contentWidth, TripPriceUpdater priceUpdater) {
        this.contentWidth = contentWidth;
        this.priceUpdater = priceUpdater;
        // manager and dataObjects are inherited from DataObjectAdapter, and both must exist before
        // delegates are added or items are set.
        this.manager = new DelegateManager();
        this.dataObjects = new ArrayList();
    }

    public void addTimelineDelegates(Collection<AdapterDelegate<? extends TimelineItem, ? extends RecyclerView.ViewHolder>> delegates) {
        this.manager.addDelegates(delegates);
    }

    /**
     * Inserts rather than replaces: the row already at position and every row after it shift down
     * by one.
     */
    public void setItemAtPosition(TimelineItem newItem, int position) {
        this.dataObjects.add(position, newItem);
        notifyItemInserted(position);
    }

    /**
     * Replaces the list without notifying the view; buildItems posts notifyDataSetChanged
     * afterwards for this reason.
     */
    public void updateDataObjects(Collection<TimelineItem> items) {
        this.dataObjects.clear();
        this.dataObjects.addAll(items);
    }

    public void clear() {
        this.dataObjects.clear();
    }

    /**
     * Example: three date rows with one collapsed give a set holding that one day's timestamp.
     */
    HashSet<Long> getCollapsedDateTimestamps() {
        HashSet<Long> collapsedDateTimestamps = new HashSet<>();
        for (Object o : this.dataObjects) {
            if (o instanceof CollapsibleDateItem) {
                CollapsibleDateItem eventDateItem = (CollapsibleDateItem) o;
                if (!eventDateItem.isExpanded()) {
                    collapsedDateTimestamps.add(Long.valueOf(eventDateItem.getDateTimestamp()));
                }
            }
        }
        return collapsedDateTimestamps;
    }

    void addItemAtTop(EmailConnectionItem emailConnectionItem) {
        this.dataObjects.add(0, emailConnectionItem);
        notifyItemInserted(0);
    }

    /**
     * Linear scan that returns the first matching row, or -1 when none matches; event rows without
     * an event fragment are skipped.
     */
    int findEventPosition(int tripEventId) {
        for (int i = 0; i < this.dataObjects.size(); i++) {
            Object object = this.dataObjects.get(i);
            if (object instanceof EventItem) {
                EventItem eventItem = (EventItem) object;
                if (eventItem.getEventFragment() != null && eventItem.getEventFragment().getTripEventId() == tripEventId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as findEventPosition, but the leg and segment numbers must also match.
     */
    int findSegmentPosition(int tripEventId, int legnum, int segnum) {
        for (int i = 0; i < this.dataObjects.size(); i++) {
            Object object = this.dataObjects.get(i);
            if (object instanceof EventItem) {
                EventItem eventItem = (EventItem) object;
                if (eventItem.getEventFragment() != null && eventItem.getEventFragment().getTripEventId() == tripEventId && eventItem.getEventFragment().getLegnum() == legnum && eventItem.getEventFragment().getSegnum() == segnum) {
                    return i;
                }
            }
        }
        return -1;
    }

    int getFirstUpcomingEventPosition() {
        return this.firstUpcomingEventPosition;
    }

    /**
     * Same effect as completePriceUpdate: status COMPLETED with no response, then every price row
     * is refreshed.
     */
    void markPriceUpdateCompleted() {
        updatePriceStatus(TripProgressStep.COMPLETED);
    }

    void completePriceUpdate() {
        updatePriceStatus(TripProgressStep.COMPLETED);
    }

    @Override // com.pelratra.android.trips.details.TripDetailsStickyHeaders
    public long getHeaderId(int i) {
        TripDetailsAdapterStickyHeader stickyHeader = TripTimelineExtensionsKt.getStickyHeader(this, i);
        // -1 marks a position that has no sticky header.
        return stickyHeader == null ? -1L : stickyHeader.getHeaderId();
    }

    public Map<Integer, StreamingPollResponse> getPriceUpdateResponses() {
        // Returns the adapter's own map, so changes made by a caller are seen by later price
        // refreshes.
        return this.priceUpdateResponses;
    }

    public TripProgressStep getPriceUpdateStatus() {
        return this.priceUpdateStatus;
    }

    /**
     * Applying STARTED clears the stored poll responses before the rows are refreshed.
     */
    void startPriceUpdate() {
        updatePriceStatus(TripProgressStep.STARTED);
    }

    /**
     * Merges the new responses into those already stored without clearing them and leaves the
     * status unchanged, then refreshes every price-updatable row.
     */
    void addPollResponses(TripState tripState) {
        this.priceUpdateResponses.putAll(tripState.getPollResponseByTripEventId());
        for (int i = 0; i < this.dataObjects.size(); i++) {
            Object object = this.dataObjects.get(i);
            if (object instanceof PriceUpdatableItem) {
                PriceUpdatableItem item = (PriceUpdatableItem) object;
                this.priceUpdater.updatePrice(item, this.priceUpdateStatus, this.priceUpdateResponses);
                notifyItemChanged(i);
            }
        }
    }

    public boolean isCountdownIsShown() {
        return this.countdownIsShown;
    }

    // Note items alone do not count as content
    public boolean isEmpty() {
        for (Object o : this.dataObjects) {
            // Example: a list holding only an AddNoteItem and a CreateNoteItem counts as empty,
            // while any event row makes it non-empty.
            if ((o instanceof TimelineItem) && !(o instanceof TripNoteItem) && !(o instanceof CreateNoteItem) && !(o instanceof AddNoteItem)) {
                return false;
            }
        }
        return true;
    }

    @Override // com.pelratra.android.trips.details.TripDetailsStickyHeaders
    public void onBindHeaderViewHolder(TripDateHeader outViewHolder, int position) {
        TripDetailsAdapterStickyHeader stickyHeader = TripTimelineExtensionsKt.getStickyHeader(this, position);
        // When a position has no header, the holder is left showing whatever date it showed
        // before.
        if (stickyHeader != null) {
            outViewHolder.showDate(stickyHeader.getFormattedDate());
        }
    }

    @Override // com.pelratra.android.trips.details.TripDetailsStickyHeaders
    public TripDateHeader onCreateHeaderViewHolder(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TripDateHeader(inflater.inflate(AppResources.LayoutIds.trip_details_sticky_header, parent, false));
    }

    @Override // com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Margins are set once when the holder is created, so a recycled holder keeps them.
        ViewDimensions.updateSideMargins(holder.itemView, parent, this.contentWidth);
        return holder;
    }

    public void remove(int position) {
        this.dataObjects.remove(position);
        notifyItemRemoved(position);
    }

    public void setCountdownIsShown(boolean countdownIsShown) {
        this.countdownIsShown = countdownIsShown;
    }

    public void setFirstUpcomingEventPosition(int firstUpcomingEventPosition) {
        this.firstUpcomingEventPosition = firstUpcomingEventPosition;
    }

    /**
     * A non-null response whose results are null is ignored: the status, the map and the rows all
     * stay untouched.
     */
    private void updatePriceStatus(TripProgressStep newStatus, PriceUpdateResponse response) {
        if (response == null || response.results != null) {
            this.priceUpdateStatus = newStatus;
            switch (newStatus) {
                case STARTED:
                    this.priceUpdateResponses.clear();
                    break;
                case NEXT:
                    // NEXT with a null or empty result list only changes the status.
                    if (response != null && !CollectionUtils.isEmpty(response.results)) {
                        for (StreamingPollResponse pollResponse : response.results) {
                            int tripEventId = pollResponse.getTripEventId();
                            this.priceUpdateResponses.put(Integer.valueOf(tripEventId), pollResponse);
                        }
                        break;
                    }
                    break;
                default:
                    break;
            }
            // Runs after every accepted status change, even when the response map did not change.
            for (int i = 0; i < this.dataObjects.size(); i++) {
                Object object = this.dataObjects.get(i);
                if (object instanceof PriceUpdatableItem) {
                    PriceUpdatableItem item = (PriceUpdatableItem) object;
                    TripProgressStep tripProgressStep = this.priceUpdateStatus;
                    TripPriceUpdater tripPriceUpdater = this.priceUpdater;
                    tripPriceUpdater.updatePrice(item, tripProgressStep, this.priceUpdateResponses);
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Unlike updatePriceStatus, this only stores the step: it does not clear the map or refresh
     * any row.
     */
    public void setPriceUpdateStatus(TripProgressStep priceUpdateStatus) {
        this.priceUpdateStatus = priceUpdateStatus;
    }
}
