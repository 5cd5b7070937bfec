package com.pelratra.android.core.ui.tooling.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A simple view holder delegate implementation that creates a view holder that does not implement
 * the Bindable interface; binding is a no-op.
 **/
public abstract class ViewHolderDelegate<T> extends BaseAdapterDelegate<T, RecyclerView.ViewHolder> {

    /**
     * For static layouts only: binding is a final no-op, so subclasses cannot bind data.
     */
    protected ViewHolderDelegate(int layoutId, Class<T> elementType) {
        super(layoutId, elementType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, T dataObject) {
        // nothing to bind, intentionally a no-op
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new SimpleViewHolder(itemView);
    }

    /**
     * RecyclerView.ViewHolder is abstract, so a concrete subclass is needed even with no members.
     */
    private static class SimpleViewHolder extends RecyclerView.ViewHolder {

        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
