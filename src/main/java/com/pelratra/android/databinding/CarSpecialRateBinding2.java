/*
 * Binds one optional CarSpecialRateModel to a frame and the text inside it. setSpecialRateModel
 * marks the model dirty and asks for a rebind. The executeBindings pass that follows copies the
 * model's overlay visibility and surprise agency text onto the two views. The dirty flags are read
 * and written under a lock on this binding, so a change made while a pass runs is kept for the
 * next pass. Without a model the frame is GONE and the text is cleared.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.list.car.v2.CarSpecialRateModel;

/**
 * Binds the overlay a car result shows over the agency of an opaque ("surprise") deal: shown as
 * the model says, with its text.
 */
public class CarSpecialRateBinding2 extends CarSpecialRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: specialRateModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass
     * binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CarSpecialRateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of two: the root at index 0 and the text view at index 1.
        // With no id map, only views the layout marks for binding are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CarSpecialRateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.surpriseAgencyText.setTag(null);
        setRootTag(root);
        // Construction ends by asking for a full rebind, so the views get set on the first pass
        // even if no model is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending model bit is replaced by the full rebind
            // bit. That is enough, because executeBindings sets every view on each pass.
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
        if (BR.specialRateModel == variableId) {
            setSpecialRateModel((CarSpecialRateModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSpecialRateModel(@Nullable CarSpecialRateModel specialRateModel) {
        this.mSpecialRateModel = specialRateModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.specialRateModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a change inside the
        // model does not lead to a rebind. Only calling setSpecialRateModel again refreshes the
        // views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a model set during this pass marks
        // new bits and asks for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every pass reads the model and sets both views, whatever bits were dirty.
        CarSpecialRateModel specialRateModel = mSpecialRateModel;

        int overlayVisibility = android.view.View.GONE;
        String agencyText = null;
        if (specialRateModel != null) {
            overlayVisibility = specialRateModel.getOpaqueOverlayVisibility();
            agencyText = specialRateModel.getSurpriseAgencyText();
        }
        // The overlay hides the agency of an opaque deal and names it as a surprise instead.
        this.mboundView0.setVisibility(overlayVisibility);
        TextViewBindingAdapter.setText(this.surpriseAgencyText, agencyText);
    }
}
