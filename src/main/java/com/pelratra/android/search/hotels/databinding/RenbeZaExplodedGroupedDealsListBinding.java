/*
 * Binds a deals RecyclerView to a FilterableDealsList. The model's filtered items LiveData is
 * observed as local field 0, and its current value is handed to the adapter binding; the list
 * decorations are applied only when the model itself changed. setModel sets bit 0x2 and requests a
 * rebind, and a new LiveData value reaches onFieldChange, which sets bit 0x1. executeBindings
 * reads and clears both bits, re-registers the observer for the current model, and rebinds the
 * items on every pass.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.search.hotels.BR;
import com.pelratra.android.search.hotels.model.deals.FilterableDealsList;

import java.util.List;

/**
 * Binding for stay_details_exploded_grouped_deals_list: a stay's deals grouped by room, one row a
 * room group, with the list's decorations on the list.
 */
public class RenbeZaExplodedGroupedDealsListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView dealsList;

    @Nullable
    protected FilterableDealsList mModel;

    /** 0x1: listed items changed, 0x2: model changed. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RenbeZaExplodedGroupedDealsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private RenbeZaExplodedGroupedDealsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: 0 the listed items.
        super(bindingComponent, root, 1);
        this.dealsList = (RecyclerView) bindings[0];
        this.dealsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both bits, so the first pass and any full invalidation also apply the
            // decorations.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((FilterableDealsList) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable FilterableDealsList model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public FilterableDealsList getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is observed, so any other id is ignored. Returning true makes the binding
        // schedule a rebind.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FilterableDealsList model = mModel;
        // A null model gives null here, and registering null drops the earlier observer, so a
        // replaced model stops driving this list.
        LiveData<List<AdapterItem>> itemsData = model == null ? null : model.getFilteredItems();
        updateLiveDataRegistration(0, itemsData);
        // Example: a new filtered list arrives and only 0x1 is set, so the decorations are left
        // alone and only the items below are rebound. After setModel, 0x2 is set and both steps
        // run.
        if ((dirtyFlags & 0x2L) != 0) {
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(dealsList, model == null ? null : model.getListDecorations());
        }
        // Items are rebound on every pass, as null when there is no model or the LiveData holds no
        // value yet.
        com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(dealsList, itemsData == null ? null : itemsData.getValue(), null, null, null);
    }
}
