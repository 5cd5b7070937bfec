/*
 * Keeps the filter buttons in step with a FlightHorizontalFilterViewModel through a dirty-flag
 * cycle. setViewModel and LiveData change callbacks set bits under a lock and request a rebind.
 * executeBindings then copies and clears the bits, re-registers the clear-enabled LiveData in slot
 * 0, and updates the views. The enabled state is refreshed on every pass, while the click
 * listeners are replaced only when the model bit or the full-rebind bit is set.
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
import androidx.lifecycle.LiveData;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel;

/**
 * Binds the clear and done buttons under a flight filter sheet: clear is enabled while the filter
 * is set and resets it; done applies it and closes the sheet.
 */
public class FlightsHorizontalFilterButtonsBindingImpl extends FlightsHorizontalFilterButtonsBinding {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * mapBindings collects only the three views that carry bindings.
     */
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
     * Dirty bits: clearButtonEnabled 0x1L, viewModel 0x2L, full rebind 0x4L. Every bit starts set,
     * so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlightsHorizontalFilterButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array that mapBindings fills: index 0 is the root LinearLayout, 1
        // is the clear TextView and 2 is the done MaterialTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FlightsHorizontalFilterButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single LiveData slot 0 that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (MaterialTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers the layout left on these views, once
        // mapBindings has found them.
        this.mboundView0.setTag(null);
        this.clearButton.setTag(null);
        this.doneButton.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with 0x4. That bit still falls inside
        // the 0x6 mask, so the first pass sets both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending bits are dropped; 0x4 alone already
            // forces every update.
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
        // Any other id returns false, so a caller setting variables generically learns that this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((FlightHorizontalFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightHorizontalFilterViewModel viewModel) {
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
                // clearButtonEnabled changed.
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
        // The bits are copied and cleared under the same lock the setters use. A change that
        // arrives during the pass sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightHorizontalFilterViewModel viewModel = mViewModel;
        // Example: a LiveData change alone gives 0x1, and 0x1 & 0x6 is 0, so only the enabled
        // state updates. setViewModel gives 0x2, so the listeners are replaced as well.
        boolean viewModelChanged = (dirtyFlags & 0x6L) != 0;
        LiveData<Boolean> clearButtonEnabledData = null;
        Boolean clearButtonEnabled = null;

        if (viewModel != null) {
            clearButtonEnabledData = viewModel.getClearButtonEnabled();
        }
        // This runs on every pass, even with a null model. Switching models moves the observer to
        // the new LiveData, and a null model drops it. A null value later unboxes to false, so the
        // clear button is disabled.
        updateLiveDataRegistration(0, clearButtonEnabledData);
        if (clearButtonEnabledData != null) {
            clearButtonEnabled = clearButtonEnabledData.getValue();
        }

        // Clearing is offered only while the filter is set.
        this.clearButton.setEnabled(ViewDataBinding.safeUnbox(clearButtonEnabled));
        if (viewModelChanged) {
            // A null model sets null listeners, so taps on either button reach no old model.
            this.clearButton.setOnClickListener(viewModel != null ? viewModel.getOnFilterCleared() : null);
            this.doneButton.setOnClickListener(viewModel != null ? viewModel.getOnFilterApplied() : null);
        }
    }
}
