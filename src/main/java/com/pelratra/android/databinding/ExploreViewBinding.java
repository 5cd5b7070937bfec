/*
 * Concrete binding for a layout whose only bound view is its root, holding an
 * ExploreVerticalEmptySpaceAdapterItem as view model. mDirtyFlags is guarded by
 * synchronized(this): invalidateAll sets bit 0x2, a property change on the observed item sets bit
 * 0x1, and hasPendingBindings reports any nonzero value. executeBindings only clears the flags,
 * because no view reads from the item.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.viewmodels.ExploreVerticalEmptySpaceAdapterItem;

public class ExploreViewBinding extends ExploreVerticalEmptySpaceItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, and is overwritten with 2 by the invalidateAll call in the
     * constructor.
     */
    private long mDirtyFlags;
    private final View mboundView0;
    static {
        sViewsWithIds = null;
    }
    
    public ExploreViewBinding(DataBindingComponent bindingComponent, View root) {
        // Maps one binding slot from root; with no includes and no id table, slot 0 is the root
        // view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExploreViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mDirtyFlags = -1;
        this.mboundView0 = (View) bindings[0];
        // Clears the root's tag once it is captured in slot 0, before setRootTag stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field slot 0 is the view model; any other slot id reports no change.
                return onChangeViewModel((ExploreVerticalEmptySpaceAdapterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ExploreVerticalEmptySpaceAdapterItem ViewModel, int fieldId) {
        switch (fieldId) {
            // 0: any property changed
            case 0: {
                synchronized(this) {
                        // Returning true tells the base class to schedule a rebind.
                        this.mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ExploreVerticalEmptySpaceAdapterItem ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 56 is the viewModel variable id; any other id returns false.
            case 56 :
                setViewModel((ExploreVerticalEmptySpaceAdapterItem) variable);
                return true;
            default:
                return false;
        }
    }

}
