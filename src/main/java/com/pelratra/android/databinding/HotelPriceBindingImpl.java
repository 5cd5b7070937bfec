/*
 * Writes a HotelPriceViewModel's formatted price into the pricePv text view. setViewModel stores
 * the model and sets bit 0x1, and invalidateAll sets bit 0x2. Either bit makes executeBindings
 * call getFormattedPrice with the root view's Context. The model is never subscribed to and
 * onFieldChange always returns false, so a price change inside the same instance appears only
 * after setViewModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.elvavo.results.list.hotel.viewmodel.HotelPriceViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelPriceBindingImpl extends NearbyHotelItemPricePvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The strike line and teaser badge are found by resource id at slots 2 and 3 of the 4
        // slots. Slots 0 and 1 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.strikeLine, 2);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.privateTeaserBadge, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HotelPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HotelPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which matches onFieldChange
        // never reporting a change.
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the container and price view are only used during mapping and are cleared here.
        this.mboundView0.setTag(null);
        this.pricePv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind, which sets
        // null text while no model is present.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 56 is handled, and setViewModel notifies that same id. Other ids return false.
        if (56 == variableId) {
            setViewModel((HotelPriceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelPriceViewModel ViewModel) {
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
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock keeps a concurrent setViewModel from
            // being lost between reading and binding.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetFormattedPriceMboundView0 = null;
        com.pelratra.android.elvavo.results.list.hotel.viewmodel.HotelPriceViewModel viewModel = mViewModel;

        // With flags 0x1 after setViewModel, 0x1 & 0x3 is nonzero, so the price is formatted
        // again. A null model leaves the string null, which is then set on pricePv.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFormattedPrice(getRoot().getContext())
                    viewModelGetFormattedPriceMboundView0 = viewModel.getFormattedPrice(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.pricePv, viewModelGetFormattedPriceMboundView0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
