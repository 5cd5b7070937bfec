/*
 * Binds the view-more or view-less row, a single TextView that is also the root, to a
 * PriceAlertViewMoreItem. setModel stores the model and sets dirty bit 0x1. The pending pass in
 * executeBindings copies the label on either bit and sets the click listener only on a full
 * rebind. Unlike the other rows it extends ViewDataBinding directly, so the model field, its
 * getter and a plain setModel live here. A click calls the current model, and the new label
 * arrives when the model is set again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.pricealerts.newpricealerts.models.PriceAlertViewMoreItem;

/**
 * Binds the "view all" or "view less" row of the price alerts; a click switches between them.
 */
public class PriceAlertListItemMoreLessBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The root view and the only bound view are the same TextView, at index 0.
     */
    @NonNull
    private final TextView mboundView0;
    /**
     * Declared here because there is no abstract base class for this layout; setModel writes it
     * and getModel reads it.
     */
    @Nullable
    private PriceAlertViewMoreItem mModel;
    /**
     * One listener for the life of the binding; its id 1 returns as sourceId in
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PriceAlertListItemMoreLessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells mapBindings to expect one bound view, the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PriceAlertListItemMoreLessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 0 means no observable fields are watched, so onFieldChange never has work to
        // do.
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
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
            setModel((PriceAlertViewMoreItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable PriceAlertViewMoreItem model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Returns whatever setModel last stored, null before the first call.
     */
    @Nullable
    public PriceAlertViewMoreItem getModel() {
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
            mDirtyFlags = 0;
        }
        PriceAlertViewMoreItem model = mModel;
        // Mask 0x3 joins the model bit 0x1 and the full-rebind bit 0x2. Example: flags 0x1 give a
        // nonzero result, so the label is refreshed, while 0x1 & 0x2 = 0 skips the listener.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            // A null model sets the text to null and so clears the label.
            TextViewBindingAdapter.setText(this.mboundView0, model != null ? model.getLabel() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Set only on a full rebind, since mCallback1 is the same object each time.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The field is read once into a local; with no model the click does nothing.
        PriceAlertViewMoreItem model = mModel;
        if (model != null) {
            model.onClicked();
        }
    }
}
