/*
 * Adapter delegates that claim data objects by runtime class, inflate one layout each and bind
 * through typed view holders. The stored Class drives both handlesDataObject and cast, so an
 * object is claimed only when the cast will succeed, and the final methods turn RecyclerView's
 * untyped calls into the typed hooks that subclasses override.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapterDelegate<T, V extends RecyclerView.ViewHolder> implements AdapterDelegate<T, V> {

    /**
     * Also serves as the view type: DelegateManager returns it from getItemViewType and matches it
     * when creating holders.
     */
    protected final int layoutId;

    private Class<T> elementType;

    protected BaseAdapterDelegate(int layoutId, Class<T> elementType) {
        this.layoutId = layoutId;
        this.elementType = elementType;
    }

    @Override
    public T cast(Object dataObject) {
        return elementType.cast(dataObject);
    }

    public abstract V createViewHolder(View itemView);

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public boolean handlesDataObject(Object data) {
        return elementType.isInstance(data);
    }

    protected void onBindViewHolder(V viewHolder, T dataObject) {
        // Default to no-op.
    }

    /**
     * Subclasses that need the list size override this; by default the size is dropped.
     */
    protected void onBindViewHolder(V viewHolder, T dataObject, int dataSize) {
        onBindViewHolder(viewHolder, dataObject);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolderInternal(RecyclerView.ViewHolder viewHolder, Object dataObject, int dataSize) {
        onBindViewHolder((V) viewHolder, cast(dataObject), dataSize);
    }

    /**
     * Inflates the item view from the layout ID and hands it to {@link #createViewHolder(View)}.
     */
    @Override
    public final V onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return createViewHolder(itemView);
    }
}
