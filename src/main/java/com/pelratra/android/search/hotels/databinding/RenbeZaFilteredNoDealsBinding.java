/*
 * Binding for a layout whose only wired view is a clear button. setModel stores a
 * NoFilteredDealsItem, sets the only dirty bit and requests a rebind. executeBindings then
 * attaches a click listener that calls the model's onClearFiltersClicked. Nothing is observed, so
 * the listener changes only when the model is replaced.
 */
package com.pelratra.android.search.hotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.hotels.BR;
import com.pelratra.android.search.hotels.model.deals.models.NoFilteredDealsItem;

/**
 * Binding for stay_details_filtered_no_deals: shown when the picked freebies leave no deal; its
 * button clears the picked freebies through the model.
 */
public class RenbeZaFilteredNoDealsBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This is slot 1 of the mapped array. The constructor reads the button from it, with the
        // root LinearLayout at slot 0.
        sViewsWithIds.put(com.pelratra.android.R.id.clearFiltersButton, 1);
    }

    @NonNull
    public final Button clearFiltersButton;

    @Nullable
    protected NoFilteredDealsItem mModel;

    /** 0x1: model changed. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RenbeZaFilteredNoDealsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RenbeZaFilteredNoDealsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clearFiltersButton = (Button) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is pending from construction, and after any setModel, until executeBindings
            // clears the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of another type under this id fails the cast with ClassCastException.
        if (BR.model == variableId) {
            setModel((NoFilteredDealsItem) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable NoFilteredDealsItem model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public NoFilteredDealsItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared without being checked, so the listener is rebuilt on every pass.
            mDirtyFlags = 0;
        }
        final NoFilteredDealsItem model = mModel;
        // The lambda captures the local model, so each click goes to the model bound in that pass.
        // A null model removes the listener, and the button then does nothing.
        clearFiltersButton.setOnClickListener(model == null ? null : v -> model.onClearFiltersClicked());
    }
}
