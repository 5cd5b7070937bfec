/*
 * Binds a HotelDealsDisclaimerItem onto a single TextView that is also the layout root. It extends
 * ViewDataBinding directly, so it owns mModel and getModel itself. setModel marks bit 0x1 and
 * schedules a rebind; executeBindings then sets the text, built with the root's context, and the
 * model's movement method.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsDisclaimerItem;

/**
 * Binds the terms disclaimer under a hotel's deals, with its read-more link.
 */
public class LayoutHotelDealsDisclaimerBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView mboundView0;
    @Nullable
    private HotelDealsDisclaimerItem mModel;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHotelDealsDisclaimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the TextView root at index 0, found by its tag since there are no id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutHotelDealsDisclaimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so changes made inside the model
        // show only after setModel or invalidateAll.
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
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
        if (BR.model == variableId) {
            setModel((HotelDealsDisclaimerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable HotelDealsDisclaimerItem model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public HotelDealsDisclaimerItem getModel() {
        return mModel;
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
            // Clearing under the lock means a setModel that arrives mid-pass sets a new bit and is
            // bound on the next pass.
            mDirtyFlags = 0;
        }
        HotelDealsDisclaimerItem model = mModel;
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        // A null model leaves the previous text and movement method on the view.
        if (modelChanged && model != null) {
            // The text carries a read-more link.
            this.mboundView0.setText(model.getBannerText(getRoot().getContext()));
            // A TextView passes taps to clickable spans in its text only when it has a suitable
            // movement method, so the link works only through this call.
            this.mboundView0.setMovementMethod(model.getMovementMethod());
        }
    }
}
