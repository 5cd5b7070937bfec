/*
 * Gives the cart checkout card a data binding that accepts a CartCheckoutItem through setModel or
 * setVariable and returns it from getModel. Setting the model sets dirty bit 0x1L, notifies
 * BR.model listeners and schedules a rebind, while invalidateAll sets 0x2L instead.
 * executeBindings takes and clears the bits under the lock and reads the model, but it writes
 * nothing to the CardView root.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.BR;
import com.pelratra.android.trips.details.items.timeline.CartCheckoutItem;

/**
 * Holds the checkout card of a trip's cart; the delegate gives it its item, and the layout binds
 * no expressions of it.
 */
public class TripDetailsCartCheckoutCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final CardView mboundView0;
    @Nullable
    private CartCheckoutItem mModel;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TripDetailsCartCheckoutCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TripDetailsCartCheckoutCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // One view was mapped, so index 0 is the root CardView.
        this.mboundView0 = (CardView) bindings[0];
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
            setModel((CartCheckoutItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable CartCheckoutItem model) {
        // Even a null model, or the same model again, sets the bit and requests a rebind; there is
        // no equality check.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public CartCheckoutItem getModel() {
        return mModel;
    }

    /**
     * No observed fields: the super constructor was given zero local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this pass hasPendingBindings returns false until setModel or invalidateAll sets a
        // bit again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartCheckoutItem model = mModel;
    }
}
