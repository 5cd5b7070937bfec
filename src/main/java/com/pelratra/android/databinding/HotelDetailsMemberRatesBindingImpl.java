/*
 * Fills the root LinearLayout with the member-rate banners from a HotelDetailsMemberRateBanners.
 * setViewModel stores the holder, sets bit 0x1 and schedules a rebind, and executeBindings then
 * hands the holder's banner list to AdapterItemsBinder for the root layout. The list is read once
 * per pass and is not observed, so a changed list reaches the screen only through another
 * setViewModel call or invalidateAll.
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
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsMemberRateBanners;

/**
 * Binds the member rate banners of a hotel's details, one under the other.
 */
public class HotelDetailsMemberRatesBindingImpl extends ViewDataBinding {

    /**
     * Both tables are null: nothing is included and no view is looked up by id alone, so the root
     * in slot 0 is the only view.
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
    @Nullable
    private HotelDetailsMemberRateBanners mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelDetailsMemberRatesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HotelDetailsMemberRatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tag on the root is cleared once the view is stored in mboundView0.
        this.mboundView0.setTag(null);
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
        // Only the viewModel id is taken. Other ids return false, so the caller can tell the
        // variable was not used here.
        if (BR.viewModel == variableId) {
            setViewModel((HotelDetailsMemberRateBanners) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HotelDetailsMemberRateBanners viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HotelDetailsMemberRateBanners getViewModel() {
        return mViewModel;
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
        HotelDetailsMemberRateBanners viewModel = mViewModel;
        // 0x3 covers both bits, so either a new holder or invalidateAll triggers the same rebind.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            // A null holder gives a null list, and that null is passed on as it is to the binder.
            java.util.List<? extends com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> banners = viewModel != null ? viewModel.getMemberRateBanners() : null;
            AdapterItemsBinder.bindAdapterItems(this.mboundView0, banners);
        }
    }
}
