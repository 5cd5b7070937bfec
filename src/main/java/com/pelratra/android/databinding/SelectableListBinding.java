/*
 * Binds a ListViewModel to a list layout, putting the model's title into a text view and its items
 * into the RecyclerView named list. setViewModel, or setVariable with id 56, stores the model,
 * sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings reads and
 * clears the bits under the lock and, when either bit is set, reads the title and items once and
 * pushes both to the views. When the model is null, it passes null for both.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import banners.BannerViewModel;
import expandable.ListViewModel;

public class SelectableListBinding extends ListBindingBase {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;

    /**
     * The constructor's invalidateAll replaces this starting value with 0x2, so the first binding
     * pass always runs.
     */
    private long mDirtyFlags = -1L;

    public SelectableListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with count 3 fills the array with the root at index 0, the text view at
        // index 1 and the RecyclerView at index 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, so any pending 0x1 bit is absorbed; the 0x3 mask in
                // executeBindings accepts either bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller learns it was not applied.
        if (56 == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values start as null, so a null model pushes null into both views instead of
        // leaving the old values in place.
        List<BannerViewModel> viewModelItems = null;
        String viewModelTitle = null;
        ListViewModel viewModel = mViewModel;

        // For example, right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the model
        // is read even if setViewModel was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                viewModelItems = viewModel.getItems();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The items and the title are always updated together, under the same mask check.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.list, viewModelItems, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
