/*
 * Binds a save-to-trips loading item onto a LoadingLayout that is the only mapped view in its
 * layout. setModel stores the item, sets the model bit and requests a rebind. executeBindings then
 * copies the item's label text and label colour onto the layout. There are no includes or id-only
 * views, so one binding slot is enough.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel;

public class SaveToTripsLabelBinding extends SaveToTripsLabelBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LoadingLayout mboundView0;
    // Bit 0: model changed; bit 1: full rebind requested.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SaveToTripsLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // One slot: the root LoadingLayout at index 0. There are no includes and no id-only views,
        // since both tables are null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SaveToTripsLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        LoadingLayout loadingLayout = (LoadingLayout) bindings[0];
        this.mboundView0 = loadingLayout;
        loadingLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int labelColor;
        int labelText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SelectTripBottomSheetViewModel.SelectTripLoadingItem loadingItem = this.mModel;
        long modelDirtyFlags = dirtyFlags & 3;
        // A rebind with a null model still runs and passes 0 for both label and colour. The values
        // are only skipped when no dirty bit is set.
        if (modelDirtyFlags == 0 || loadingItem == null) {
            labelColor = 0;
            labelText = 0;
        } else {
            labelColor = loadingItem.getLabelColor();
            // Both values are plain ints. Given their names, getLabelText returns a resource id
            // rather than a string, and it is passed straight to setLabel.
            labelText = loadingItem.getLabelText();
        }
        // Mask 3 means either setModel (flags 1) or invalidateAll (flags 2) triggers the update.
        // For example, flags 2 give 2&3 = 2, so the label is rewritten.
        if (modelDirtyFlags != 0) {
            // Label is applied before colour on every rebind.
            this.mboundView0.setLabel(labelText);
            this.mboundView0.setLabelColor(labelColor);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 1 rather than ORing, so any pending model bit is replaced. Bit 1 already
            // makes executeBindings reapply both values.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.pelratra.android.databinding.SaveToTripsLabelBindingBase
    public void setModel(@Nullable SelectTripBottomSheetViewModel.SelectTripLoadingItem loadingItem) {
        this.mModel = loadingItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces id 27, the id setVariable recognises, before the rebind is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 == variableId) {
            setModel((SelectTripBottomSheetViewModel.SelectTripLoadingItem) variable);
            return true;
        }
        return false;
    }
}
