/*
 * Binds one PtcViewModel to a row. The category text, the age-scope text and the two click
 * listeners come from plain getters. The count text and the two enabled flags come from LiveData
 * observed in slots 0 to 2. When one of those LiveData values changes, onFieldChange sets its
 * dirty bit and returns true, and the next executeBindings rereads all three values. The static
 * texts and the listeners are rewritten only when the view model bit or the full-rebind bit is
 * set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.pelratra.android.BR;
import com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel.PtcViewModel;

/**
 * Binds one traveler type of the flight travelers sheet: its name and ages, the count and the
 * buttons that change it, each enabled while the count may move that way.
 */
public class FrontDoorPtcViewBindingImpl extends BasePtcCountBinding {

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
     * Dirty bits: countText 0x1L, decrementEnabled 0x2L, incrementEnabled 0x4L, viewModel 0x8L,
     * full rebind 0x10L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrontDoorPtcViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root row and 1 to 5 are the views handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FrontDoorPtcViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots; the views follow the parent's field
        // order, not their slot order.
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ptcCategory.setTag(null);
        this.ptcAgeScope.setTag(null);
        this.decrementButton.setTag(null);
        this.count.setTag(null);
        this.incrementButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit alone passes the 0x18L test, so the texts and listeners are
            // refilled on the next pass.
            mDirtyFlags = 0x10L;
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
        // Only the viewModel id is taken; a value of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PtcViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PtcViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Set under the lock that executeBindings clears the bits with, so a view model set
            // during a pass is bound on the next one.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration below, and fieldId 0 means
        // the whole value changed. Any other id or slot returns false, so no pass is scheduled.
        switch (localFieldId) {
            case 0:
                // countText changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // decrementEnabled changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // incrementEnabled changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
        PtcViewModel viewModel = mViewModel;
        // 0x18L joins the view model bit 0x8L and the full-rebind bit 0x10L. Example: a count
        // change alone leaves 0x1L, and 0x1L & 0x18L is zero, so only the count and the enabled
        // states are rewritten.
        boolean viewModelChanged = (dirtyFlags & 0x18L) != 0;
        LiveData<String> countTextData = null;
        String countText = null;
        LiveData<Boolean> decrementEnabledData = null;
        Boolean decrementEnabled = null;
        LiveData<Boolean> incrementEnabledData = null;
        Boolean incrementEnabled = null;

        if (viewModel != null) {
            countTextData = viewModel.getCount();
        }
        // Registering on every pass moves the observation onto the current view model's LiveData
        // and drops the old one when the view model is replaced or null.
        updateLiveDataRegistration(0, countTextData);
        if (countTextData != null) {
            countText = countTextData.getValue();
        }
        if (viewModel != null) {
            decrementEnabledData = viewModel.getDecrementButtonEnabled();
        }
        updateLiveDataRegistration(1, decrementEnabledData);
        if (decrementEnabledData != null) {
            decrementEnabled = decrementEnabledData.getValue();
        }
        if (viewModel != null) {
            incrementEnabledData = viewModel.getIncrementButtonEnabled();
        }
        updateLiveDataRegistration(2, incrementEnabledData);
        if (incrementEnabledData != null) {
            incrementEnabled = incrementEnabledData.getValue();
        }

        // These three views are set on every pass, whichever bit is set; a null count clears the
        // text.
        TextViewBindingAdapter.setText(this.count, countText);
        // safeUnbox gives false for a null Boolean, so each button stays disabled until its
        // LiveData holds true.
        this.decrementButton.setEnabled(ViewDataBinding.safeUnbox(decrementEnabled));
        this.incrementButton.setEnabled(ViewDataBinding.safeUnbox(incrementEnabled));
        if (viewModelChanged) {
            TextViewBindingAdapter.setText(this.ptcCategory, viewModel != null ? viewModel.getPtcCategory() : null);
            TextViewBindingAdapter.setText(this.ptcAgeScope, viewModel != null ? viewModel.getPtcAgeScope() : null);
            // A null view model clears both texts and removes both click listeners.
            this.decrementButton.setOnClickListener(viewModel != null ? viewModel.getDecrementButtonClick() : null);
            this.incrementButton.setOnClickListener(viewModel != null ? viewModel.getIncrementButtonClick() : null);
        }
    }
}
