package com.pelratra.android.core.ui.tooling.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.core.util.Logger;

import app.functions.Func1;

/**
 * A version of base adapter delegate that creates view holders through a function instead of extending one delegate class per view holder.
 **/
public abstract class ViewHolderCreatorDelegate<T, V extends RecyclerView.ViewHolder & Bindable<T>> extends BaseAdapterDelegate<T, V> {

    /**
     * Called once per new holder with the freshly inflated item view.
     */
    private final Func1<View, V> viewHolderCreator;

    protected ViewHolderCreatorDelegate(int layoutId, Class<T> elementType, Func1<View, V> viewHolderCreator) {
        super(layoutId, elementType);
        this.viewHolderCreator = viewHolderCreator;
    }

    @Override
    public V createViewHolder(View itemView) {
        return viewHolderCreator.call(itemView);
    }

    /**
     * Final so that binding goes only through Bindable.bindTo.
     */
    @Override
    protected final void onBindViewHolder(V viewHolder, T dataObject) {
        // Null data skips bindTo, so a reused holder keeps showing its previous content.
        if (dataObject != null) {
            viewHolder.bindTo(dataObject);
        } else {
            Logger.error(null, "Data is null for binding", null);
        }
    }
}
