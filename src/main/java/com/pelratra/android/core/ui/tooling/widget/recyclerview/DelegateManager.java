package com.pelratra.android.core.ui.tooling.widget.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds adapter delegates and routes view type, creation and binding calls to the matching one.
 */
public class DelegateManager<T> {

    /**
     * Order matters because lookups return the first match. An earlier delegate with a broader
     * type shadows later ones, and layout IDs must be unique.
     */
    private final List<AdapterDelegate<? extends T, ? extends RecyclerView.ViewHolder>> delegates = new ArrayList<>();

    /*
     * Returns the first AdapterDelegate that is capable of handling the given data object.
     */
    private AdapterDelegate<? extends T, ?> findDelegateByDataObject(T dataObject) {
        for (AdapterDelegate<? extends T, ?> delegate : delegates) {
            if (delegate.handlesDataObject(dataObject)) {
                return delegate;
            }
        }
        // An unmatched object throws here rather than falling back to any default.
        throw new IllegalStateException("no delegate handles this data object " + dataObject);
    }

    /*
     * Returns the first AdapterDelegate that uses the given layout ID.
     */
    private AdapterDelegate<? extends T, ? extends RecyclerView.ViewHolder> findDelegateByLayoutId(int layoutId) {
        for (AdapterDelegate<? extends T, ? extends RecyclerView.ViewHolder> delegate : delegates) {
            if (delegate.getLayoutId() == layoutId) {
                return delegate;
            }
        }
        // Reached when a view type has no delegate, for example after clearDelegates.
        throw new IllegalStateException("no delegate handles this layout id");
    }

    public void addDelegate(AdapterDelegate<? extends T, ?> delegate) {
        delegates.add(delegate);
    }

    public void addDelegates(Collection<AdapterDelegate<? extends T, ? extends RecyclerView.ViewHolder>> addDelegates) {
        delegates.addAll(addDelegates);
    }

    public void clearDelegates() {
        delegates.clear();
    }

    // Returns the layoutId for the dataObject.
    public int getItemViewType(T dataObject) {
        return findDelegateByDataObject(dataObject).getLayoutId();
    }

    /**
     * The third argument is forwarded as dataSize; DataObjectAdapter passes the list size.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, T dataObject, int position) {
        // The delegate is looked up again here and must be the same one chosen in getItemViewType,
        // or the holder cast fails.
        findDelegateByDataObject(dataObject).onBindViewHolderInternal(holder, dataObject, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return findDelegateByLayoutId(viewType).onCreateViewHolder(parent);
    }
}
