/*
 * Binds a layout whose only view is a ComposeView and holds a RemotePriceOptionsViewModel.
 * setModel and setVariable store the model without marking a dirty bit or requesting a rebind.
 * executeBindings only clears pending bits, so this class writes no view content from the model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsViewModel;

public class ComposeViewBinding extends BaseComposeViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public ComposeViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply; clearing the bits is enough for hasPendingBindings to report false
            // afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.pelratra.android.databinding.BaseComposeViewBinding
    public void setModel(@Nullable RemotePriceOptionsViewModel remotePriceOptionsViewModel) {
        // Stores the model only. Unlike the other setters in this package, it neither notifies a
        // property change nor requests a rebind.
        this.mModel = remotePriceOptionsViewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 27 is accepted; a value of another type under that id fails the cast
        // with ClassCastException.
        if (27 != variableId) {
            return false;
        }
        setModel((RemotePriceOptionsViewModel) variable);
        return true;
    }

    private ComposeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings collected a single slot, the ComposeView root.
        super(bindingComponent, root, 0, (ComposeView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.composeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
