/*
 * Keeps the sort button in step with four LiveData values from its view model (text, visibility,
 * activated and selected state) and with its click listener. Setting the view model or
 * invalidating marks dirty bits and schedules a rebind. A LiveData change arrives through
 * onFieldChange, which marks that value's own bit. executeBindings then takes and clears the bits,
 * re-reads and re-registers all four LiveData, and writes them to the button and its frame. It
 * reassigns the click listener only when the view model or a full rebind is pending. The button
 * and view model fields are inherited from SortView.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortViewModel;

/**
 * Binds the sort button of the flight results' horizontal filter bar: the current sort, activated
 * when it is not the default one; a click opens the sort options.
 */
public class ElvavoFlightsHorizontalFiltersSortButtonBinding extends SortView {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no views looked up by id, so mapBindings finds
        // both views by their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: filterText 0x1L, filterVisible 0x2L, filterActivated 0x4L, filterSelected 0x8L,
     * viewModel 0x10L, full rebind 0x20L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoFlightsHorizontalFiltersSortButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two views from the tree: index 0 is the root frame, and index 1 is the button
        // handed to SortView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ElvavoFlightsHorizontalFiltersSortButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one for each LiveData slot 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (MaterialButton) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tags left by the layout; setRootTag then marks the root so the
        // binding can be found from it.
        this.mboundView0.setTag(null);
        this.filterButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full rebind bit 0x20 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending field bits are dropped; 0x20 alone makes
            // executeBindings refresh every view and the click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, until executeBindings has run after the last
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not taken.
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
            // Bit 0x10 is what makes the next pass reassign the click listener. A null model also
            // goes through, leaving the button unactivated, unselected and without a listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it here, so several setters in a row lead
        // to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and a true return makes
        // the base class request a rebind. Only field id 0 counts; any other returns false. For
        // example, a new filterText value arrives as slot 0, field 0 and sets bit 0x1.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that lands while the
            // views are written sets fresh bits and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HorizontalFilterSortViewModel viewModel = mViewModel;
        // Mask 0x30 is the viewModel bit 0x10 plus the full rebind bit 0x20. A lone LiveData bit
        // such as 0x4 gives 0x4 & 0x30 = 0, so the listener is left alone.
        boolean viewModelChanged = (dirtyFlags & 0x30L) != 0;
        LiveData<String> filterTextData = null;
        String filterText = null;
        LiveData<Boolean> filterVisibleData = null;
        Boolean filterVisible = null;
        LiveData<Boolean> filterActivatedData = null;
        Boolean filterActivated = null;
        LiveData<Boolean> filterSelectedData = null;
        Boolean filterSelected = null;

        if (viewModel != null) {
            filterTextData = viewModel.getFilterText();
        }
        // Registration runs even when the data is null, which drops the observer left on a
        // previous view model's LiveData in that slot.
        updateLiveDataRegistration(0, filterTextData);
        if (filterTextData != null) {
            // A LiveData with no value yet yields null here, and the text binds as null.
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

        // The view updates below run on every pass, whichever bit was dirty.
        TextViewBindingAdapter.setText(this.filterButton, filterText);
        ViewVisibilityUtils.setViewVisible(this.mboundView0, filterVisible);
        // An applied filter shows as activated, an open one as selected.
        this.filterButton.setActivated(ViewDataBinding.safeUnbox(filterActivated));
        // safeUnbox turns a null Boolean into false, so a missing view model or unset value leaves
        // the button neither activated nor selected.
        this.filterButton.setSelected(ViewDataBinding.safeUnbox(filterSelected));
        if (viewModelChanged) {
            // With a null view model the listener is removed rather than left pointing at the old
            // model.
            this.filterButton.setOnClickListener(viewModel != null ? viewModel.getOnFilterClicked() : null);
        }
    }
}
