/*
 * Binds a layout whose only view is the root Space, with a HotelSpaceItem as its one variable that
 * no view reads. setViewModel and invalidateAll set a dirty bit under the object lock and request
 * a rebind. executeBindings takes and clears the bits under the same lock, so hasPendingBindings
 * is true only between a change and the next pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.BR;
import com.pelratra.android.explore.details.HotelSpaceItem;

/**
 * Holds the space left under the hotels of a destination's sheet; the item has nothing to bind.
 */
public class ExploreMapBottomSheetHotelSpaceBinding2 extends ExploreMapBottomSheetHotelSpaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final Space mboundView0;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ExploreMapBottomSheetHotelSpaceBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view count of 1 sizes the bindings array for the root alone, which mapBindings puts
        // at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExploreMapBottomSheetHotelSpaceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (Space) bindings[0];
        // mapBindings found the root by its tag, and the tag is cleared once the field holds the
        // view. setRootTag then stores this binding on the root so DataBindingUtil.getBinding can
        // return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of OR-ing, so any pending bits, the all-ones start value
            // included, are replaced by the full-rebind bit.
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
        // Only BR.viewModel is taken; any other id returns false and changes nothing. A non-null
        // value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((HotelSpaceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelSpaceItem viewModel) {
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
        HotelSpaceItem viewModel = mViewModel;
    }
}
