/*
 * Shows one FilterModel as a single CheckBox that is the whole layout. setViewModel stores the
 * model in the inherited mViewModel and ORs dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock and, if either bit is set, writes
 * visibility, label, checked and enabled state and the click listener from the model. No
 * observable is registered, so a change inside the same model reaches the box only after
 * setViewModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.BR;
import pelnomex.FilterModel;

/**
 * Holds one exposed flexible-ticket option of the flight filters (flexible, changes, refunds). The
 * including filter block gives it its filter model: its label, checked and enabled state, and a tap
 * asks for the toggle.
 */
public class FlexibleFiltersOptionItemBinding extends FlexibleOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final CheckBox mboundView0;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlexibleFiltersOptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 slot: mapBindings finds only the root check box, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FlexibleFiltersOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mboundView0 = (CheckBox) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind with bit 0x2, so the box is bound, and hidden, even if no model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FilterModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Captured by the click lambda below, so a tap calls onClick on the model bound in this
        // pass, not on one set later.
        FilterModel viewModel = mViewModel;
        // Example: construction leaves 0x2, and a later setViewModel ORs in 0x1 to give 0x3. Since
        // 0x3 & 0x3 is nonzero, all five setters run.
        if ((dirtyFlags & 0x3L) != 0) {
            // No model (the search offers no such option) hides the check box.
            mboundView0.setVisibility(viewModel != null ? View.VISIBLE : View.GONE);
            mboundView0.setText(viewModel != null ? viewModel.getLabel() : null);
            mboundView0.setChecked(viewModel != null && viewModel.isChecked());
            mboundView0.setEnabled(viewModel != null && viewModel.isEnabled());
            // With no model the listener is removed, not left pointing at an earlier model.
            mboundView0.setOnClickListener(viewModel != null ? v -> viewModel.onClick() : null);
        }
    }
}
