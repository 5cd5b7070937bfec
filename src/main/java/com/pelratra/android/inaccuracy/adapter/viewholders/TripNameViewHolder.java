/*
 * Binds one existing trip as a radio-button row labelled with the trip name. Its checked state and
 * its clicks both go through the hosting ReportInaccuracyActivity, which tracks the selected
 * adapter position.
 */
package com.pelratra.android.inaccuracy.adapter.viewholders;

import triplistitems.UserTripItem;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.inaccuracy.ReportInaccuracyActivity;

public class TripNameViewHolder extends RecyclerView.ViewHolder implements Bindable<UserTripItem> {

    private final RadioButton rbTripName;


    @Override
    public void bindTo(final UserTripItem tripNameItem) {
        // The context must be a ReportInaccuracyActivity, or this cast throws ClassCastException.
        ReportInaccuracyActivity tripInaccuracyActivity = (ReportInaccuracyActivity) itemView.getContext();
        rbTripName.setText(tripNameItem.getName());
        rbTripName.setChecked(tripInaccuracyActivity.isAdapterItemSelected(tripNameItem.getAdapterPosition()));
        // The listener is replaced on every bind, so a recycled row reports the position of the
        // item it currently shows.
        rbTripName.setOnClickListener(v -> tripInaccuracyActivity.onAdapterItemSelected(tripNameItem.getAdapterPosition()));
    }

    public TripNameViewHolder(final View itemView) {
        super(itemView);
        rbTripName = itemView.findViewById(AppResources.ViewIds.tripName);
    }
}
