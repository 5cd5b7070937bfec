/*
 * RecyclerView adapter over a list that leaves every per-item decision to a DelegateManager. The
 * item's delegate supplies the view type as its layout ID, onCreateViewHolder passes that ID back
 * to find the delegate that inflates the holder, and binding looks the delegate up again from the
 * item itself. Both dataObjects and manager must be set before RecyclerView asks for a count or a
 * view type, since neither is initialized here.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider;

import java.util.List;

/**
 * Base RecyclerView.Adapter that hands view type, creation and binding to a {@link DelegateManager}.
 * Subclasses should set the {@link #manager} variable with a DelegateManager instance.
 *
 * @param <T> type of all data objects to be stored
 */
public abstract class DataObjectAdapter<T> extends RecyclerView.Adapter implements ItemProvider<T> {

    protected List<T> dataObjects;

    protected DelegateManager<T> manager;

    public T getItem(int position) {
        return dataObjects.get(position);
    }

    @Override
    public T getItemBy(int index) {
        return getItem(index);
    }

    @Override
    public int getItemCount() {
        return dataObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        T dataObject = getItem(position);
        return manager.getItemViewType(dataObject);
    }

    public List<T> getItems() {
        return dataObjects;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        T dataObject = getItem(position);
        // The third argument is the list size, which delegates receive as dataSize.
        manager.onBindViewHolder(viewHolder, dataObject, dataObjects.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return manager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        RecyclerViewHolders.tryRecycle(holder);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAndUpdateItems(List<T> dataObjects) {
        setItems(dataObjects);
        notifyDataSetChanged();
    }

    public void setItems(List<T> dataObjects) {
        // Stores the caller's list reference without notifying, so RecyclerView must be told of
        // the change separately.
        this.dataObjects = dataObjects;
    }
}
