/*
 * Binds a HotelDetailsNearbyLandmarkViewModel to a landmark row. It copies the model's distance
 * and name into two TextViews and applies its visible flag to the row's root ConstraintLayout. No
 * observer is registered, so the row refreshes only after setViewModel or invalidateAll, and
 * onFieldChange always returns false.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsNearbyLandmarkViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelLandmarkBinding extends HotelLandmarkBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Holds the root ConstraintLayout from slot 0; it is kept privately because the base class
     * receives only the two text views.
     */
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public HotelLandmarkBinding(final DataBindingComponent bindingComponent, final View root) {
        // The bindings array has 3 slots: 0 is the root, 1 is landmarkName and 2 is
        // landmarkDistance.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HotelLandmarkBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A localFieldCount of 0 means no observable slots, which matches setViewModel never
        // calling updateRegistration.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.landmarkDistance.setTag(null);
        this.landmarkName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit; setViewModel adds bit 0x1, and the 0x3 mask in
            // executeBindings catches either.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((HotelDetailsNearbyLandmarkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final HotelDetailsNearbyLandmarkViewModel viewModel) {
        // The model is not observed, so changing its properties afterwards does not update the
        // views until the model is set again.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CharSequence viewModelDistance = null;
        CharSequence viewModelName = null;
        // With a null model both texts are set to null and visibility is false, so the whole row
        // is hidden.
        boolean viewModelVisible = false;

        final HotelDetailsNearbyLandmarkViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                viewModelDistance = viewModel.getDistance();
                viewModelName = viewModel.getName();
                viewModelVisible = viewModel.getVisible();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.landmarkDistance, viewModelDistance);
            TextViewBindingAdapter.setText(this.landmarkName, viewModelName);
            // Visibility is applied to the root, so hiding the model hides the name and distance
            // together.
            ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelVisible);
        }
    }
}
