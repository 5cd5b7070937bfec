/*
 * Shows a reset-filters button for an AllFilteredContentItem. bindTo only attaches the listener
 * given at construction.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.summaries.adapters.items.AllFilteredContentItem;

public class ResetFiltersViewHolder extends RecyclerView.ViewHolder implements Bindable<AllFilteredContentItem> {

    public final View resetFiltersButton;

    private final View.OnClickListener resetButtonListener;

    public ResetFiltersViewHolder(View view, View.OnClickListener resetButtonListener) {
        super(view);
        this.resetFiltersButton = view.findViewById(ViewIds.resetFilters);
        this.resetButtonListener = resetButtonListener;
    }

    @Override
    public void bindTo(AllFilteredContentItem item) {
        // Nothing is read from the item, and every bind attaches the same listener, so the bound
        // item never changes what a click does.
        resetFiltersButton.setOnClickListener(resetButtonListener);
    }
}
