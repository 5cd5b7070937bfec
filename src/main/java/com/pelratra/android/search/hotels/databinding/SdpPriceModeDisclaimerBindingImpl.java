/*
 * Concrete binding for the disclaimer layout, which has no variables or expressions. It maps the
 * two views and keeps the same dirty bit bookkeeping as other bindings, so hasPendingBindings and
 * the rebind cycle still work. Its binding pass only clears that bit.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SdpPriceModeDisclaimerBindingImpl extends SdpPriceModeDisclaimerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The disclaimer text has no expressions and is found by its id into slot 1, while slot 0
        // is the root frame.
        sViewsWithIds.put(com.pelratra.android.search.hotels.R.ViewIds.disclaimerText, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SdpPriceModeDisclaimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SdpPriceModeDisclaimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tag that mapBindings read to locate the root frame.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only flag, so exactly one pass runs and clears it, and no view is written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings turns false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any variable of the binding
    flag mapping end*/
}
