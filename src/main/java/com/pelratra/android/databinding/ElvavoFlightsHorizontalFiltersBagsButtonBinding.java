/*
 * Drives a filter button and a fee-count text from a BagFeesFilterViewModel. Six LiveData values
 * give the button text, the root visibility, the activated and selected states, and the fee-count
 * text and visibility. setViewModel stores the model and marks its bit. Each executeBindings pass
 * then fetches all six LiveData from the current model, registers an observer on each in its own
 * local field slot (0 to 5), and writes every current value to the views. A later LiveData change
 * reaches onFieldChange with that slot, sets the matching dirty bit and returns true, so another
 * pass runs. The click listener is the only view state whose write is gated, on the view-model or
 * full-rebind bit.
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
import androidx.lifecycle.LiveData;
import app.flight.bagfees.BagFeesFilterViewModel;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

/**
 * Binds the bags button of the flight results' horizontal filter bar: like the other filter
 * buttons, with the number of bags priced in beside it.
 */
public class ElvavoFlightsHorizontalFiltersBagsButtonBinding extends BagsFilterView {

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
    /**
     * Dirty bits: filterText 0x1L, filterVisible 0x2L, filterActivated 0x4L, filterSelected 0x8L,
     * feeCountText 0x10L, feeCountVisible 0x20L, viewModel 0x40L, full rebind 0x80L. Every bit
     * starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoFlightsHorizontalFiltersBagsButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is the MaterialButton and 2 is the fee-count
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElvavoFlightsHorizontalFiltersBagsButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable local fields, which are the registration slots 0 to 5 that
        // executeBindings and onFieldChange share.
        super(bindingComponent, root, 6
            , (TextView) bindings[2]
            , (MaterialButton) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.filterButton.setTag(null);
        this.feeCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assignment drops any pending LiveData bits. The full-rebind bit 0x80 alone is
            // enough, because every pass rewrites all values anyway.
            mDirtyFlags = 0x80L;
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
        // Only BR.viewModel is accepted here; a value of another type fails the cast with a
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((BagFeesFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BagFeesFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The OR keeps LiveData bits that are still waiting for a pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true is what
        // makes the base class schedule a rebind, and only field id 0 counts: any other id, or an
        // unknown slot, returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                // filterText changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // filterVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // filterActivated changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // filterSelected changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                // feeCountText changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                // feeCountVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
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
        BagFeesFilterViewModel viewModel = mViewModel;
        // 0xc0 is the view-model bit 0x40 plus the full-rebind bit 0x80. Example: a fee-count text
        // change alone leaves 0x10, and 0x10 & 0xc0 is 0, so the click listener is left as it is.
        boolean viewModelChanged = (dirtyFlags & 0xc0L) != 0;
        LiveData<String> filterTextData = null;
        String filterText = null;
        LiveData<Boolean> filterVisibleData = null;
        Boolean filterVisible = null;
        LiveData<Boolean> filterActivatedData = null;
        Boolean filterActivated = null;
        LiveData<Boolean> filterSelectedData = null;
        Boolean filterSelected = null;
        LiveData<String> feeCountTextData = null;
        String feeCountText = null;
        LiveData<Boolean> feeCountVisibleData = null;
        Boolean feeCountVisible = null;

        // With a null view model every LiveData stays null, so each registration below drops its
        // previous observer and every value read stays null.
        if (viewModel != null) {
            filterTextData = viewModel.getFilterText();
        }
        // Registration comes before the value is read, so the observer sits on the same LiveData
        // this pass reads. Switching view models moves each slot's observer to the new model's
        // LiveData.
        updateLiveDataRegistration(0, filterTextData);
        if (filterTextData != null) {
            filterText = filterTextData.getValue();
        }
        if (viewModel != null) {
            filterVisibleData = viewModel.isVisible();
        }
        updateLiveDataRegistration(1, filterVisibleData);
        if (filterVisibleData != null) {
            filterVisible = filterVisibleData.getValue();
        }
        if (viewModel != null) {
            filterActivatedData = viewModel.isActivated();
        }
        updateLiveDataRegistration(2, filterActivatedData);
        if (filterActivatedData != null) {
            filterActivated = filterActivatedData.getValue();
        }
        if (viewModel != null) {
            filterSelectedData = viewModel.isSelected();
        }
        updateLiveDataRegistration(3, filterSelectedData);
        if (filterSelectedData != null) {
            filterSelected = filterSelectedData.getValue();
        }
        if (viewModel != null) {
            feeCountTextData = viewModel.getFeeCountText();
        }
        updateLiveDataRegistration(4, feeCountTextData);
        if (feeCountTextData != null) {
            feeCountText = feeCountTextData.getValue();
        }
        if (viewModel != null) {
            feeCountVisibleData = viewModel.getFeeCountVisible();
        }
        updateLiveDataRegistration(5, feeCountVisibleData);
        if (feeCountVisibleData != null) {
            feeCountVisible = feeCountVisibleData.getValue();
        }

        // These writes are not gated by dirty bits: every pass rewrites the text, visibility and
        // states from the values just read.
        TextViewBindingAdapter.setText(this.filterButton, filterText);
        // The root visibility covers the fee count as well, and the fee count also has its own
        // visibility below.
        ViewVisibilityUtils.setViewVisible(this.mboundView0, filterVisible);
        // An applied filter shows as activated, an open one as selected.
        this.filterButton.setActivated(ViewDataBinding.safeUnbox(filterActivated));
        // safeUnbox turns a null Boolean into false, so a missing view model or an unset LiveData
        // leaves the button neither activated nor selected.
        this.filterButton.setSelected(ViewDataBinding.safeUnbox(filterSelected));
        if (viewModelChanged) {
            // A null view model clears the listener.
            this.filterButton.setOnClickListener(viewModel != null ? viewModel.getOnFilterClicked() : null);
        }

        // The number of bags priced in, next to the button.
        TextViewBindingAdapter.setText(this.feeCount, feeCountText);
        // Like the button values, the fee-count text and visibility are rewritten on every pass.
        ViewVisibilityUtils.setViewVisible(this.feeCount, feeCountVisible);
    }
}
