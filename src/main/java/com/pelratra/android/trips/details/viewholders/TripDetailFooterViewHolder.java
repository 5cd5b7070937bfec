/*
 * Recycler holder for the footer card. It finds the footer view inside its item view once and
 * forwards each bind to it.
 */
package com.pelratra.android.trips.details.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;

public class TripDetailFooterViewHolder extends RecyclerView.ViewHolder implements Bindable<footercards.AdapterItem> {

    private final TripDetailFooterView footerView;

    public TripDetailFooterViewHolder(View itemView) {
        super(itemView);
        // The cast requires the view with this id to be a TripDetailFooterView; otherwise
        // construction throws ClassCastException.
        footerView = (TripDetailFooterView) itemView.findViewById(AppResources.ViewIds.footerView);
    }

    @Override
    public void bindTo(footercards.AdapterItem model) {
        footerView.bindTo(model);
    }
}
