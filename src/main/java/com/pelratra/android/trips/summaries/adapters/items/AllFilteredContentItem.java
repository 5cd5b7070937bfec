package com.pelratra.android.trips.summaries.adapters.items;

/**
 * The row shown when the trips list's filters hide every trip: it offers to reset the filters.
 */
public class AllFilteredContentItem extends TripSummaryBaseItem {

    @Override
    public String getItemId() {
        return "AllFilteredContentItem";
    }

    @Override
    public int hashCode() {
        return getItemId().hashCode();
    }
}
