/*
 * Shows the current sort label of an ExploreCheapestDatesViewModel on one TextView and routes its
 * clicks to the model's change-sorting listener. The label comes from LiveData: executeBindings
 * registers it as observed field 0. When it changes, onFieldChange sets bit 0x1, which leads to
 * another pass. Setting the view model sets bit 0x2 and schedules a rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.pelratra.android.BR;
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel;

/**
 * Binds the sort switch of the cheapest dates: the current order; a click changes it.
 */
public class ExploreMapBottomSheetCheapestDatesSortingBinding2 extends ExploreMapBottomSheetCheapestDatesSortingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView mboundView0;
    /**
     * Dirty bits: sortingText 0x1L, viewModel 0x2L, full rebind 0x4L. Every bit starts set, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ExploreMapBottomSheetCheapestDatesSortingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExploreMapBottomSheetCheapestDatesSortingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used for the sortingText LiveData.
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 replaces the start value. It is part of the 0x6 mask, so the first pass also
            // attaches the click listener.
            mDirtyFlags = 0x4L;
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
        // Other ids return false because they are not part of this layout. A value of the wrong
        // type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ExploreCheapestDatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreCheapestDatesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // sortingText changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExploreCheapestDatesViewModel viewModel = mViewModel;
        // 0x6 covers the viewModel and full-rebind bits. A change to only the label (0x1) gives
        // 0x1 & 0x6 = 0, so the listener is kept and just the text is rewritten.
        boolean viewModelChanged = (dirtyFlags & 0x6L) != 0;
        LiveData<String> sortingTextData = null;
        String sortingText = null;

        if (viewModel != null) {
            sortingTextData = viewModel.getSortingText();
        }
        // Registration runs on every pass, so the observer follows the model's current LiveData. A
        // null model passes null, which drops any earlier observer.
        updateLiveDataRegistration(0, sortingTextData);
        if (sortingTextData != null) {
            sortingText = sortingTextData.getValue();
        }

        // The text is set on every pass, whatever the dirty bits. With no model or no LiveData
        // value, it becomes null.
        TextViewBindingAdapter.setText(this.mboundView0, sortingText);
        if (viewModelChanged) {
            this.mboundView0.setOnClickListener(viewModel != null ? viewModel.getChangeSortingClickListener() : null);
        }
    }
}
