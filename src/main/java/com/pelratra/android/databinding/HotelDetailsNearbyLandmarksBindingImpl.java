/*
 * Binds a HotelDetailsNearbySection to its views: whether the section shows, which landmark items
 * fill the container and what the see-all button does. setViewModel stores the section, sets bit
 * 0x1 and schedules a rebind, and executeBindings then reads the three values once and writes all
 * three views together. Nothing inside the section is observed, so a change there shows only after
 * setViewModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapter.AdapterItemsBinder;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsNearbySection;

/**
 * Binds the nearby landmarks of a hotel's details: the first few landmarks, and a button that
 * opens them all; hidden when there are none.
 */
public class HotelDetailsNearbyLandmarksBindingImpl extends HotelDetailsNearbyLandmarksBinding {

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
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelDetailsNearbyLandmarksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 for the root, 1 for the landmark container and 2 for the
        // see-all button. None of them is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HotelDetailsNearbyLandmarksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (MaterialButton) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // All three bound views have their tags cleared once they are held in fields.
        this.landmarks.setTag(null);
        this.seeAllLandmarks.setTag(null);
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
            // Any other id is ignored and makes the method return false.
            setViewModel((HotelDetailsNearbySection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelDetailsNearbySection viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotelDetailsNearbySection viewModel = mViewModel;
        // Either bit triggers the full write: 0x1 comes from setViewModel and 0x2 from
        // invalidateAll.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            // These defaults apply to a null section: hidden, no items and no click listener, so
            // the root's visibility, the container and the button are all reset.
            boolean viewModelVisible = false;
            java.util.List<? extends com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> viewModelVisibleItems = null;
            View.OnClickListener viewModelExpandSection = null;
            if (viewModel != null) {
                viewModelVisible = viewModel.getVisible();
                viewModelVisibleItems = viewModel.getVisibleItems();
                viewModelExpandSection = viewModel.getExpandSection();
            }
            // Visibility is set on the root, so a section that is not visible also hides the
            // landmarks and the button inside it.
            ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelVisible);
            // The container is refilled on every pass that reaches this branch, even when the
            // section is hidden. With no section, the list passed here is null.
            AdapterItemsBinder.bindAdapterItems(this.landmarks, viewModelVisibleItems);
            // The button opens every landmark in a sheet.
            this.seeAllLandmarks.setOnClickListener(viewModelExpandSection);
        }
    }
}
