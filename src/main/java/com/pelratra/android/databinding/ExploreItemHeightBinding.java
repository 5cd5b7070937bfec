/*
 * Binds one view's layout height to the height a HorizontalEmptySpaceViewModel reports.
 * setViewModel and view model change notifications set bit 0x1 in mDirtyFlags, and invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the instance lock, then applies the
 * height when either bit is set. A null view model applies a height of 0.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.viewmodels.HorizontalEmptySpaceViewModel;

public class ExploreItemHeightBinding extends ExploreItemHeightBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.view.View heightView;

    @Override
    public void setViewModel(@androidx.annotation.Nullable HorizontalEmptySpaceViewModel ViewModel) {
        // Registers the view model in observed slot 0, so its change notifications reach
        // onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 56 is the same variable id that setVariable maps to the view model.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Starts with every bit set, and the constructor then replaces it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ExploreItemHeightBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExploreItemHeightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.heightView = (android.view.View) bindings[0];
        this.heightView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind, so a height is applied even if no
        // view model is ever set.
        invalidateAll();
    }

    private boolean onChangeViewModel(HorizontalEmptySpaceViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class this change needs a rebind. Any field id other
            // than 0 returns false and requests none.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        HorizontalEmptySpaceViewModel viewModel = mViewModel;
        int viewModelHeight = 0;

        // Example: after setViewModel, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the height
        // is read and applied. After invalidateAll it is 0x2, and the same path runs.
        if ((dirtyFlags & 0x3L) != 0) {


                // With no view model the height stays 0, and the view is given zero height.
                if (viewModel != null) {
                    // read viewModel::getHeight()
                    viewModelHeight = viewModel.getHeight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setLayoutHeight(this.heightView, viewModelHeight);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((HorizontalEmptySpaceViewModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (56 == variableId) {
            setViewModel((HorizontalEmptySpaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
