/*
 * Binds one "shared with you" row from its item model, with public view fields taken from
 * mapBindings and no abstract base. setModel stores the model, sets dirty bit 0x1 and requests a
 * pass. executeBindings then copies the initial and the address into the two text views. There are
 * no listeners and no observed fields, so every pass does the same work whatever bits are set. A
 * model's later changes show only after another setModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.account.trips.pwc.SharedWithMeItemModel;

/**
 * Binds one "shared with you" row: the initial and the address of the person sharing trips.
 */
public class AccountTripsSettingsPwcSharedWithYouItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final MaterialTextView emailInitial;
    @NonNull
    public final MaterialTextView email;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * This field is private and changed only through setModel.
     */
    @Nullable
    private SharedWithMeItemModel mModel;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountTripsSettingsPwcSharedWithYouItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: 0 is the root LinearLayout, 1 the initial and 2 the address.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccountTripsSettingsPwcSharedWithYouItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing on the model is observed.
        super(bindingComponent, root, 0);
        this.emailInitial = (MaterialTextView) bindings[1];
        this.email = (MaterialTextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find the views.
        this.mboundView0.setTag(null);
        this.emailInitial.setTag(null);
        this.email.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit 0x2, so that a first pass is
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any set bit is enough here, because executeBindings rebinds both texts on every
            // pass.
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
            setModel((SharedWithMeItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Not an override, since no base declares it. Generic code reaches it through setVariable with
     * BR.model.
     */
    public void setModel(@Nullable SharedWithMeItemModel model) {
        this.mModel = model;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so the change is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for the model property before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public SharedWithMeItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. Changes after this point schedule a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SharedWithMeItemModel model = mModel;

        CharSequence modelEmail = null;
        CharSequence modelEmailInitial = null;
        // With a null model both values stay null, so both text views are cleared.
        if (model != null) {
            modelEmail = model.getEmail();
            modelEmailInitial = model.getEmailInitial();
        }
        // TextViewBindingAdapter.setText skips the update when the content is unchanged, so
        // repeated passes do not reset the views.
        TextViewBindingAdapter.setText(this.emailInitial, modelEmailInitial);
        TextViewBindingAdapter.setText(this.email, modelEmail);
    }
}
