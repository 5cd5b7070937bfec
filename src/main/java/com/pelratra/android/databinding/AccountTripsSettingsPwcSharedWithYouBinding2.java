/*
 * Concrete binding for the "shared with you" section. setModel stores the model, sets dirty bit
 * 0x1 and schedules a pass. executeBindings then hands the model's item list to AdapterItemsBinder
 * for the items container. There are no listeners and no observed fields, so the full-rebind bit
 * 0x2 leads to the same work as the model bit. Changes inside a model appear only after another
 * setModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapter.AdapterItemsBinder;
import com.pelratra.android.BR;
import com.pelratra.android.account.trips.pwc.SharedWithMeModel;

/**
 * Binds the "shared with you" section of the PwC trips settings: one row per person who shares
 * trips with the user.
 */
public class AccountTripsSettingsPwcSharedWithYouBinding2 extends AccountTripsSettingsPwcSharedWithYouBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountTripsSettingsPwcSharedWithYouBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: 0 is the root LinearLayout and 1 the items container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AccountTripsSettingsPwcSharedWithYouBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.items.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit, so that a first pass is
        // pending.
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
        // Any id other than model returns false.
        if (BR.model == variableId) {
            setModel((SharedWithMeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SharedWithMeModel model) {
        this.mModel = model;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. The copy is not consulted
            // afterwards, because every pass rebinds the list.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SharedWithMeModel model = mModel;

        java.util.List<? extends com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelItems = null;
        // With a null model a null list is passed on to the binder.
        if (model != null) {
            modelItems = model.getItems();
        }
        // A short list: the rows are inflated straight into the section.
        AdapterItemsBinder.bindAdapterItems(this.items, modelItems);
    }
}
