/*
 * Contract for an adapter drawing sticky date headers over RecyclerView rows, grouping positions
 * that share a header id.
 */
package com.pelratra.android.trips.details;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.trips.details.viewholders.TripDateHeader;

public interface TripDetailsStickyHeaders {

    long getHeaderId(int pos);

    TripDateHeader onCreateHeaderViewHolder(RecyclerView parent);

    void onBindHeaderViewHolder(TripDateHeader holder, int pos);
}
