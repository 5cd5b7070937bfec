/*
 * Binds one ImageView to the icon of a HotelDetailsBedIconViewModel using two dirty bits: 0x1
 * means a new view model was set and 0x2 means everything was invalidated. setViewModel and
 * invalidateAll each set their bit under the object lock and request a rebind. executeBindings
 * later takes and clears the bits, reads the icon and passes it to ImageBindings. No observable
 * fields are registered, so the image changes only when a view model is set or the binding is
 * invalidated.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;

public class HotelDetailsBedIconBinding2 extends com.pelratra.android.databinding.HotelDetailsBedIconBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.ImageView iconView;
    /**
     * Starts at -1 so every bit is set, until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public HotelDetailsBedIconBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id-only views, mapBindings collects the single tagged view into
        // a one-slot array, and slot 0 is the image.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HotelDetailsBedIconBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iconView = (android.widget.ImageView) bindings[0];
        this.iconView.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the image gets a source even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.elvavo.results.details.hotel.HotelDetailsBedIconViewModel viewModel = mViewModel;
        java.lang.Integer viewModelIcon = null;
        // 0x3 covers both bits, so a new view model and a full invalidation both reach here. A
        // null view model gives a null icon, which is still passed to the setter below.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null ? viewModel.getIcon() : null
            viewModelIcon = ((viewModel) != null) ? viewModel.getIcon() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.setAndroidImageSource(this.iconView, viewModelIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The same id is passed to notifyPropertyChanged in setViewModel. Any other id returns
        // false and leaves the binding unchanged.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.details.hotel.HotelDetailsBedIconViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.HotelDetailsBedIconViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
