/*
 * Copies one CheapestDatesItem onto a row made of a clickable container, a date text and a price
 * text. setViewModel stores the item, sets a dirty bit and schedules a rebind. executeBindings
 * takes and clears the bits under the lock, then writes the two texts and the click listener. The
 * item itself is not observed, so later changes inside it show only after it is set again or
 * invalidateAll is called.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.explore.details.CheapestDatesItem;

/**
 * Binds one of the cheapest dates to a destination: the dates and the lowest price; a click
 * searches those dates.
 */
public class ExploreMapBottomSheetCheapestDatesItemBinding extends ViewDataBinding {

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
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private CheapestDatesItem mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ExploreMapBottomSheetCheapestDatesItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of view slots mapBindings fills. All of them are found by binding
        // tags, since there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExploreMapBottomSheetCheapestDatesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit replaces the start value and alone satisfies the 0x3 test in
            // executeBindings.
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
        // Any other id returns false, telling the caller the variable is not part of this layout.
        // A value of another type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CheapestDatesItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CheapestDatesItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public CheapestDatesItem getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count is 0 in the constructor), so this never asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a concurrent setViewModel set a fresh
            // bit for the next pass instead of having it erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheapestDatesItem viewModel = mViewModel;
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelDate = null;
            String viewModelPrice = null;
            View.OnClickListener viewModelClickListener = null;
            // With a null item, both texts are set to null and the container's click listener is
            // removed, so the row shows none of an earlier item's values.
            if (viewModel != null) {
                viewModelDate = viewModel.getDate();
                viewModelPrice = viewModel.getPrice();
                viewModelClickListener = viewModel.getClickListener();
            }
            TextViewBindingAdapter.setText(this.mboundView1, viewModelDate);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPrice);
            this.mboundView0.setOnClickListener(viewModelClickListener);
        }
    }
}
