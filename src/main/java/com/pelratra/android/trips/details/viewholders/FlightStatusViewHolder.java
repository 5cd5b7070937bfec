/*
 * Binds a flight timeline item by handing it to the status card view, which is the row's item view
 * itself. The holder keeps no state of its own.
 */
package com.pelratra.android.trips.details.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.details.items.timeline.FlightTimelineItem;
import com.pelratra.android.trips.views.TripFlightStatusCardView;

/**
 * Bindable to show the Flight Info.
 */
public class FlightStatusViewHolder extends RecyclerView.ViewHolder implements Bindable<FlightTimelineItem> {

    public FlightStatusViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindTo(FlightTimelineItem model) {
        // The cast requires the row layout's root to be a TripFlightStatusCardView; any other view
        // throws ClassCastException on the first bind.
        TripFlightStatusCardView statusView = (TripFlightStatusCardView) itemView;
        statusView.setEventDetails(model, false);
    }


}
