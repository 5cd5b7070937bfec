package com.pelratra.android.core.ui.tooling.widget.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One kind of row of a delegating adapter: it says which data objects it shows, creates the view
 * holder for its layout and binds a data object into it. The layout id doubles as the view type.
 *
 * @param <T> type of the data objects this delegate shows
 * @param <V> type of the view holder it creates
 */
public interface AdapterDelegate<T, V extends RecyclerView.ViewHolder> {

    /**
     * Casts a data object this delegate handles to its own type.
     */
    T cast(Object dataObject);

    /**
     * The layout of the rows, which is also their view type.
     */
    int getLayoutId();

    /**
     * Whether this delegate shows the given data object.
     */
    boolean handlesDataObject(Object data);

    /**
     * Binds a data object this delegate handles into a holder it created.
     *
     * @param dataSize the number of data objects in the adapter
     */
    void onBindViewHolderInternal(RecyclerView.ViewHolder viewHolder, Object dataObject, int dataSize);

    /**
     * Creates a view holder for a new row in the given parent.
     */
    V onCreateViewHolder(ViewGroup parent);
}
