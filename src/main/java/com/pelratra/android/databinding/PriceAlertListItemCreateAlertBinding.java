/*
 * Binds the create-alert row, a FrameLayout holding one button, to a CreatePriceAlertItem. The
 * constructor maps the tagged views, builds one click listener and marks the binding fully dirty.
 * setModel only stores the model and sets dirty bit 0x1. The pending pass in executeBindings sets
 * the click listener when bit 0x2 is set, and each click calls the model that is current at that
 * moment.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.pricealerts.newpricealerts.models.CreatePriceAlertItem;

/**
 * Binds the "create a price alert" row of the price alerts: a click starts a new alert.
 */
public class PriceAlertListItemCreateAlertBinding extends PricealertListitemCreateAlertBinding implements IndexedClickListener.ClickCallback {

    /**
     * Both are null: the layout includes no other layouts and has no views with IDs only, so
     * mapBindings collects just the views with binding tags.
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
    private final FrameLayout mboundView0;
    /**
     * One listener object serves every rebind; its id 1 comes back as sourceId in
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 2 is the number of bound views: index 0 is the root FrameLayout and index 1 is the
     * button that the superclass stores as createAlertButton.
     */
    public PriceAlertListItemCreateAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Binding tags are cleared once the views are mapped, and setRootTag links this binding to the
     * root. invalidateAll runs last so the first pass sees every field already assigned.
     */
    private PriceAlertListItemCreateAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.createAlertButton.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR, so any bits already set are replaced; the constructor's call
            // turns the initial all-ones value into just 0x2 before any pass runs.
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
        // Only BR.model is accepted; any other id leaves the binding unchanged and returns false
        // so the caller can tell.
        if (BR.model == variableId) {
            setModel((CreatePriceAlertItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CreatePriceAlertItem model) {
        // The model is stored before the dirty bit is set and the rebind is requested, so the pass
        // and the click callback both read the new value.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock writers use, so a change made during
        // the pass sets a bit for a later pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreatePriceAlertItem model = mModel;
        // Only a full rebind (0x2) sets the listener. A model change alone (0x1) touches no view
        // here, because the listener never changes and reads mModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.createAlertButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The field is read once into a local, so the null check and the call use the same model;
        // with no model the click does nothing.
        CreatePriceAlertItem model = mModel;
        if (model != null) {
            model.onCreatePriceAlertClicked();
        }
    }
}
