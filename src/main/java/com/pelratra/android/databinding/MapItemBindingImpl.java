/*
 * Keeps a car map list item's agency, address, offers count and pin visibility in step with a
 * CarMapListHeader. Setting the model, directly or through setVariable, marks dirty bit 0x1 and
 * requests a rebind, while invalidateAll marks 0x2. executeBindings later takes and clears those
 * bits under the lock, reads four values from the model and pushes them to the views. No
 * observable fields are registered, so changes inside a model that is already set show only after
 * setViewModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MapItemBindingImpl extends MapItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MapItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five views into an array by index, and the private
        // constructor hands four of them to the superclass with index 0 kept as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MapItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Each captured view's tag is reset to null once it has been mapped.
        this.address.setTag(null);
        this.agency.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offers.setTag(null);
        this.pin.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind, so the views are filled, with
        // nulls if no model is set yet, before setViewModel is ever called.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted. Any other id returns false so the caller knows the
        // variable does not belong to this layout, and a value of the wrong type throws
        // ClassCastException.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.list.car.map.redux.CarMapListHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.list.car.map.redux.CarMapListHeader ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String viewModelAddressText = null;
        java.lang.String viewModelAgencyName = null;
        java.lang.String viewModelOffersCountText = null;
        int viewModelIsPinVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsPinVisible = 0;
        com.pelratra.android.elvavo.results.list.car.map.redux.CarMapListHeader viewModel = mViewModel;

        // Mask 0x3 covers both the model bit and the invalidate bit. With a null model the three
        // strings stay null and visibility stays 0, which is View.VISIBLE, so the texts are
        // cleared and the pin is shown.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.addressText
                    viewModelAddressText = viewModel.getAddressText();
                    // read viewModel.isPinVisible
                    viewModelIsPinVisible = viewModel.isPinVisible();
                    // read viewModel.agencyName
                    viewModelAgencyName = viewModel.getAgencyName();
                    // read viewModel.offersCountText
                    viewModelOffersCountText = viewModel.getOffersCountText();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isPinVisible)
                viewModelIsPinVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(Integer.valueOf(viewModelIsPinVisible));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelAddressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agency, viewModelAgencyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offers, viewModelOffersCountText);
            // The int returned by isPinVisible reaches setVisibility unchanged, so the model has
            // to supply a View visibility constant.
            this.pin.setVisibility(viewModelIsPinVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
