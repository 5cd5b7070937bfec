/*
 * Gives list rows a string id and derives the diff checks from it: two rows are the same item when
 * their ids match, and their content is the same when equals holds, which here also means matching
 * ids unless a subclass overrides equals.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.core.ui.tooling.widget.recyclerview.DiffCallback;

public abstract class TripSummaryBaseItem implements DiffCallback.DiffItem {

    public abstract String getItemId();

    @Override
    public boolean equals(Object object) {
        // Calls equals on the other item's id, so that id must not be null.
        return object instanceof TripSummaryBaseItem &&
                ((TripSummaryBaseItem) object).getItemId().equals(getItemId());
    }

    @Override
    public boolean isItemTheSame(DiffCallback.DiffItem otherItem) {
        return otherItem instanceof TripSummaryBaseItem &&
                ((TripSummaryBaseItem) otherItem).getItemId().equals(getItemId());
    }

    @Override
    public boolean isContentTheSame(DiffCallback.DiffItem otherItem) {
        return equals(otherItem);
    }
}
