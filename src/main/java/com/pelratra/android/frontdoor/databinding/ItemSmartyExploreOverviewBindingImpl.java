/*
 * Fills the explore block's LinearLayout with one row per item of the bound
 * SmartyExploreOverviewItem. setModel and invalidateAll set bits in mDirtyFlags under the
 * binding's lock and request a rebind. executeBindings then takes and clears those bits in one
 * step and hands the model's items, or null when there is no model, to AdapterItemsBinder. The
 * layout has no observable fields and no included layouts, so only those two calls trigger a pass.
 */
package com.pelratra.android.frontdoor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapter.AdapterItemsBinder;
import com.pelratra.android.BR;
import com.pelratra.android.frontdoor.ui.smarty.SmartyExploreOverviewItem;

/**
 * Binds the explore block of the location search: one row per way to explore.
 */
public class ItemSmartyExploreOverviewBindingImpl extends ItemSmartyExploreOverviewBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSmartyExploreOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a two-slot array: slot 0 is the root LinearLayout and slot 1 is
        // exploreOptions, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSmartyExploreOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags the two views carried in the inflated layout are cleared once the views are
        // mapped, and the root is then tagged with this binding.
        this.mboundView0.setTag(null);
        this.exploreOptions.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full-rebind bit instead of OR-ing it in; executeBindings tests a mask of
            // 0x3, so either bit alone causes the rows to be rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is accepted. Any other id returns false, and the value is ignored rather
        // than cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((SmartyExploreOverviewItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SmartyExploreOverviewItem model) {
        this.mModel = model;
        synchronized(this) {
            // The model bit is set before notifyPropertyChanged and requestRebind, so the pass
            // they schedule sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed (the count passed to super is 0), so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the same lock means that a setModel arriving
            // during binding sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartyExploreOverviewItem model = mModel;
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        // A null model clears the rows by passing null items.
        if (modelChanged) {
            // One row per explore option.
            AdapterItemsBinder.bindAdapterItems(this.exploreOptions, model != null ? model.getItems() : null);
        }
    }
}
