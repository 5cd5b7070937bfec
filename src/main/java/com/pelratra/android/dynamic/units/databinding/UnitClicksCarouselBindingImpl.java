/*
 * Concrete binding for the clicks carousel layout, whose root view is itself the
 * CarouselComposeView. It has no variables or observed data, so executeBindings only clears
 * mDirtyFlags and never pushes anything into the view.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.lorrazo.compose.CarouselComposeView;

@SuppressWarnings("unchecked")
public class UnitClicksCarouselBindingImpl extends UnitClicksCarouselBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public UnitClicksCarouselBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // One slot: the root view lands at index 0 and is cast to CarouselComposeView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private UnitClicksCarouselBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        // The 0 is the count of observed local fields.
        super(bindingComponent, view, 0, (CarouselComposeView) objArr[0]);
        this.mDirtyFlags = -1;
        this.unitClicksCarousel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so no change is handled.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Returns true for any id and value without storing anything, since the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }
}
