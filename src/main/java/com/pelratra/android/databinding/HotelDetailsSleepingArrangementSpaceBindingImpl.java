/*
 * Fills one sleeping-space row from a SleepingSpaceViewModel: the title text, the row's
 * visibility, the bed list's items and its item decoration. The model observes no LiveData, so
 * setViewModel and invalidateAll are the only triggers. Each sets a dirty bit and schedules
 * executeBindings, which applies all four values together.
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
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.BR;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.elvavo.results.details.hotel.SleepingSpaceViewModel;

/**
 * Binds one sleeping space of a hotel room: its name and its beds.
 */
public class HotelDetailsSleepingArrangementSpaceBindingImpl extends HotelDetailsSleepingArrangementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No IDs are mapped, so only views tagged for binding fill the bindings array.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelDetailsSleepingArrangementSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, title and bed list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HotelDetailsSleepingArrangementSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed for changes.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bedroomTitle.setTag(null);
        this.bedArrangements.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((SleepingSpaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SleepingSpaceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SleepingSpaceViewModel viewModel = mViewModel;
        // Mask 0x3 joins the viewModel bit 0x1 and the full-rebind bit 0x2. For example,
        // invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so everything is bound.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // A null model skips the block, so the views keep whatever the previous model put in them.
        if (viewModelChanged && viewModel != null) {
            TextViewBindingAdapter.setText(this.bedroomTitle, viewModel.getTitle());
            this.mboundView0.setVisibility(viewModel.getVisibility());
            RecyclerViewBindings.bindAdapterItems(this.bedArrangements, viewModel.getBedArrangementItems(), null, null, null);
            // Each bind asks the model for a decoration built with the root view's context and
            // hands it to the bed list.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.bedArrangements, viewModel.getDecoration(getRoot().getContext()));
        }
    }
}
