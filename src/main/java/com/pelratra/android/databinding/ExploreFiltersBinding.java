/*
 * Data-binding implementation of ExploreHorizontalFilterViewBinding for a layout with one bound
 * root LinearLayout and an ExploreFiltersViewModel variable. Dirty state lives in a bit mask:
 * invalidateAll and view-model field changes set bits, hasPendingBindings reads them, and
 * executeBindings clears them without touching any view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;

public class ExploreFiltersBinding extends ExploreHorizontalFilterViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0 marks a view-model change and value 2 marks a full rebind. The initial -1 sets every
     * bit until invalidateAll assigns 2.
     */
    private long mDirtyFlags = -1L;

    public ExploreFiltersBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 asks mapBindings for a one-slot array. bindings[0] is the root LinearLayout handed
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExploreFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bit 0 already pending is replaced by the full-rebind
            // value 2.
            mDirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the only variable id this binding accepts. Any other id returns false, telling the
        // caller it was not consumed.
        if (56 == variableId) {
            setViewModel((ExploreFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExploreFiltersViewModel viewModel) {
        // Only stores the reference; no rebind is requested here.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ExploreFiltersViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ExploreFiltersViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // A change reported with fieldId 0 sets bit 0. Returning true tells the base
                    // class the binding needs to run again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every bit, so hasPendingBindings returns false until the next invalidateAll
            // or field change.
            mDirtyFlags = 0;
        }
    }
}
