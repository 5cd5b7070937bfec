/*
 * Concrete binding for the secondary-airport row: it shows the SecondaryAirportItem's title in one
 * TextView and forwards taps on that view to the item's onItemClicked. A long bit mask records
 * pending work, value 1 for a changed model and value 2 for a full invalidate. setViewModel,
 * observed model changes and invalidateAll set bits and request a rebind, and executeBindings
 * later snapshots and clears the mask and applies only the steps the bits call for.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.profile.airports.SecondaryAirportItem;

public class AirportItemBinding extends SecondaryAirportItemBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickCallback;
    /**
     * Outside the constructor it is read and written only under this object's lock, so a change
     * that lands during executeBindings sets bits for the next pass instead of being lost.
     */
    private long dirtyFlags;
    private final TextView titleView;

    public AirportItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array, which the private constructor reads as the title
        // TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AirportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Replaced by 2 when invalidateAll runs at the end of the constructor, so the first pass
        // sets both the listener and the text.
        this.dirtyFlags = -1;
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it because this layout
        // has a single click target.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int androidBindingId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SecondaryAirportItem) object, androidBindingId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(SecondaryAirportItem ViewModel, int androidBindingId) {
        // Only property id 0 marks the model dirty; any other property change returns false and
        // triggers no rebind.
        if (androidBindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
        SecondaryAirportItem ViewModel = this.mViewModel;
        // Example: after setViewModel the mask is 1, so 1 & 3 is nonzero and the title is reread
        // and set, while 1 & 2 is zero and the listener is left alone; after invalidateAll the
        // mask is 2 and both steps run. A null model leaves title null and the TextView receives
        // null text.
        if ((dirtyFlags & 3) != 0 && ViewModel != null) {
            title = ViewModel.getTitle();
        }
        if ((dirtyFlags & 2) != 0) {
            this.titleView.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object ViewModel) {
        // Only id 56 is accepted, the same id setViewModel announces; a value of the wrong type
        // fails the cast with ClassCastException.
        if (56 != variableId) {
            return false;
        }
        setViewModel((SecondaryAirportItem) ViewModel);
        return true;
    }

    @Override
    public void setViewModel(SecondaryAirportItem ViewModel) {
        // Registering before assigning moves observation from any previous model to the new one,
        // so its later changes reach onFieldChange as field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SecondaryAirportItem ViewModel = this.mViewModel;
        // Taps before a model is set do nothing.
        if (ViewModel != null) {
            ViewModel.onItemClicked();
        }
    }
}
