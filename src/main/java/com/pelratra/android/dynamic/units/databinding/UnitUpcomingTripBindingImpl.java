/*
 * Binds the upcoming trip layout, whose only mapped view is the root UpComingTripsMediaPlayerView.
 * There is no model variable and nothing is observed, so binding only clears state: invalidateAll
 * sets bit 0x1 and requests a rebind, and executeBindings resets the flags to 0.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import com.pelratra.android.lorrazo.viewmodels.UpComingTripsMediaPlayerView;

public class UnitUpcomingTripBindingImpl extends UnitUpcomingTripBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final UpComingTripsMediaPlayerView mboundView0;

    public UnitUpcomingTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: the root view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private UnitUpcomingTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (UpComingTripsMediaPlayerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since no model variable is tracked.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags and writes no view, so hasPendingBindings turns false after
            // this pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
