/*
 * Keeps the sort sheet in step with a HorizontalFilterSortViewModel using a dirty-flag cycle.
 * setViewModel and LiveData callbacks set bits and request a rebind. executeBindings then copies
 * and clears the bits, observes the sort-items LiveData in slot 0, and pushes its value to the
 * RecyclerView. The list is rebound on every pass, while the done listener changes only when the
 * model bit or the full-rebind bit is set.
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortViewModel;
import java.util.List;

/**
 * Binds the sort sheet of the flight results: one row per sort order, and a done button that
 * closes the sheet.
 */
public class FlightsHorizontalFilterSortBottomSheetBindingImpl extends FlightsHorizontalFilterSortBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title view has an id but no binding expression. Listing it here under index 3 makes
        // mapBindings capture it, so the superclass can expose it as a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: sortItems 0x1L, viewModel 0x2L, full rebind 0x4L. Every bit starts set, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlightsHorizontalFilterSortBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the RecyclerView, 2 the done button and 3 the title taken
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FlightsHorizontalFilterSortBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views reach the superclass in its own parameter order, with the done button first
        // rather than in index order. The 1 is the single observed LiveData slot.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stops.setTag(null);
        this.doneButton.setTag(null);
        setRootTag(root);
        // As with the filter buttons, 0x4 replaces the all-ones start value and lies inside the
        // 0x6 mask, so the first pass sets the done listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false, telling a generic caller that this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((HorizontalFilterSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HorizontalFilterSortViewModel viewModel) {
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
                // sortItems changed.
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
            // Copying and clearing under the setters' lock means an update during a pass sets new
            // bits and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HorizontalFilterSortViewModel viewModel = mViewModel;
        boolean viewModelChanged = (dirtyFlags & 0x6L) != 0;
        LiveData<List<AdapterItem>> sortItemsData = null;
        List<AdapterItem> sortItems = null;

        if (viewModel != null) {
            sortItemsData = viewModel.getSortItems();
        }
        // This runs on every pass, so a new model moves the observer to its LiveData and a null
        // model removes it. A null LiveData, or one with no value yet, leaves sortItems null.
        updateLiveDataRegistration(0, sortItemsData);
        if (sortItemsData != null) {
            sortItems = sortItemsData.getValue();
        }

        // This runs on every pass, including one caused only by setViewModel, so the list always
        // reflects the current LiveData value.
        RecyclerViewBindings.bindAdapterItems(this.stops, sortItems, null, null, null);
        // Example: a list change gives 0x1, which is outside the 0x6 mask, so the done listener is
        // kept. A new model gives 0x2 and replaces the listener, with null when the model is null.
        if (viewModelChanged) {
            this.doneButton.setOnClickListener(viewModel != null ? viewModel.getOnFilterApplied() : null);
        }
    }
}
