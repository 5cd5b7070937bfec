/*
 * Inflates one row per traveler and keeps the row bindings in a list in the same order as the
 * child views, so removal, renumbering and reading back all work from that list. setTravelers
 * resets everything and remembers the event type, which both labels the rows and marks whether
 * there is anything to send. getTravelersRequest reads the rows' current text in order. The
 * section hides itself once no rows remain after renumbering.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pelratra.android.databinding.TripsEventSingleTravelerEditBinding;
import com.pelratra.android.trips.model.CashBackInfo;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Traveler;

import java.util.ArrayList;
import java.util.List;

/**
 * The travelers section of an event edit form: one editable row a traveler (name, ticket number,
 * loyalty number), in the event's order. A row's delete button takes that traveler off.
 */
public class TripsTravelersEditContainer extends VerticalLinearLayout {

    /**
     * Kept in step with the child views: a removed row leaves both the list and the layout.
     */
    private final List<TripsEventSingleTravelerEditBinding> rows = new ArrayList<>();
    private EventType eventType;

    public TripsTravelersEditContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call starts from scratch, so a second call replaces the rows rather than adding to
     * them.
     */
    public void setTravelers(List<Traveler> travelers, EventType eventType) {
        this.eventType = eventType;
        removeAllViews();
        rows.clear();
        // A null list leaves no rows and clears the type, which makes getTravelersRequest return
        // null; an empty list keeps the type and yields a request with empty lists.
        if (travelers == null) {
            this.eventType = null;
            return;
        }
        for (Traveler traveler : travelers) {
            // Passing true attaches each row to this layout as it is inflated.
            TripsEventSingleTravelerEditBinding row = TripsEventSingleTravelerEditBinding.inflate(LayoutInflater.from(getContext()), this, true);
            row.tripsEventEditTravelerNameEdit.setText(traveler.getName());
            row.tripsEventEditTravelerTicketEdit.setText(traveler.getTicketNumber());
            row.tripsEventEditTravelerFrequentNumberEdit.setText(traveler.getLoyaltyNumber());
            row.tripsEventEditTravelerSeatEdit.setText(traveler.getSeatNumber());
            // The listener captures this row's binding, so the right row goes even after earlier
            // rows were removed.
            row.tripsEventEditTravelerDelete.setOnClickListener(v -> removeRow(row));
            rows.add(row);
        }
        updateRowNumbers();
    }

    /**
     * The remaining rows renumber from one: deleting traveler 2 of 3 makes the third one traveler
     * 2.
     */
    private void removeRow(TripsEventSingleTravelerEditBinding row) {
        rows.remove(row);
        removeView(row.getRoot());
        updateRowNumbers();
    }

    private void updateRowNumbers() {
        for (int i = 0; i < rows.size(); i++) {
            // The label takes the 1-based position; the CashBackInfo constant is looked up by the
            // event type's name.
            rows.get(i).tripsEventEditTravelerNumber.setText(getContext().getString(
                    CashBackInfo.valueOf(eventType.name()).getTravelerLabel(), i + 1));
        }
        setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The travelers as the form shows them now; null when the event had none to edit.
     */
    public TravelersEditRequest getTravelersRequest(String eventId) {
        // Null only when setTravelers last got a null list or was never called.
        if (eventType == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        List<String> ticketNumbers = new ArrayList<>();
        List<String> loyaltyNumbers = new ArrayList<>();
        // Three lists in row order, so index i of each belongs to the same traveler.
        for (TripsEventSingleTravelerEditBinding row : rows) {
            names.add(row.tripsEventEditTravelerNameEdit.getText().toString());
            ticketNumbers.add(row.tripsEventEditTravelerTicketEdit.getText().toString());
            loyaltyNumbers.add(row.tripsEventEditTravelerFrequentNumberEdit.getText().toString());
        }
        return new TravelersEditRequest(eventId, names, ticketNumbers, loyaltyNumbers);
    }
}
