/*
 * Shows a ChartTitle's title text in the single FitTextView that forms the layout's root. Setting
 * the model or invalidating records a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under a lock and writes the title, or null when no model is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.ChartTitle;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExploreDetailsTitleBinding extends ExploreDetailsBarChartTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; the only view is the tagged root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FitTextView mboundView0;
    // status
    private long mDirtyFlags = -1L;

    public ExploreDetailsTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExploreDetailsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FitTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes the text even if a model is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; setViewModel adds 0x1, and executeBindings acts on
            // either through mask 0x3.
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // Only this variable id is handled; others return false.
            case 56:
                setViewModel((ChartTitle) variable);
                return true;
        }
        return false;
    }

    //getters and setters
    @Override
    public void setViewModel(ChartTitle viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The OR keeps a pending full rebind, so the flags read 0x3 if both happen before
            // binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing inside the lock means a model set during binding queues another pass rather
            // than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = null;
        com.pelratra.android.explore.details.ChartTitle viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the text null, so setText clears the view instead of keeping
                // an old title.
                if (viewModel != null) {
                    // read viewModel.title
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxViewModelTitle);
        }
    }
}
