/*
 * Binds one auto-share row from its item model without a separate abstract base, with the views
 * held as public fields filled from mapBindings. setModel sets dirty bit 0x1 and schedules a pass.
 * executeBindings copies the initial, the address and the two visibility flags on every pass, and
 * attaches both click listeners only on a full rebind. Row clicks (id 1) and remove clicks (id 2)
 * go to the model that is set at click time. Model getters are read directly rather than observed,
 * so later changes inside a model show only after another setModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCAutoShareItemModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

/**
 * Binds one auto-share row: the initial and address of the person, an editor label for editors,
 * and a remove button where removing is allowed. A click on the row and on the button each go to
 * the model.
 */
public class AccountTripsSettingsPwcAutoShareItemBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout autoShareItem;
    @NonNull
    public final MaterialTextView emailInitial;
    @NonNull
    public final MaterialTextView email;
    @NonNull
    public final MaterialTextView editorLabel;
    @NonNull
    public final ImageView removeButton;
    /**
     * This field is private and set only through setModel. Unlike the section bindings, it is not
     * a bindable field in a base class.
     */
    @Nullable
    private AccountTripsSettingsPwCAutoShareItemModel mModel;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountTripsSettingsPwcAutoShareItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: 0 is the row LinearLayout, 1 the initial, 2 the address, 3 the
        // editor label and 4 the remove button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AccountTripsSettingsPwcAutoShareItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing on the model is observed.
        super(bindingComponent, root, 0);
        this.autoShareItem = (LinearLayout) bindings[0];
        this.emailInitial = (MaterialTextView) bindings[1];
        this.email = (MaterialTextView) bindings[2];
        this.editorLabel = (MaterialTextView) bindings[3];
        this.removeButton = (ImageView) bindings[4];
        this.autoShareItem.setTag(null);
        this.emailInitial.setTag(null);
        this.email.setTag(null);
        this.editorLabel.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Replaces the all-ones start value with the full-rebind bit 0x2, so the first pass
        // attaches both listeners.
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
            setModel((AccountTripsSettingsPwCAutoShareItemModel) variable);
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
    public void setModel(@Nullable AccountTripsSettingsPwCAutoShareItemModel model) {
        this.mModel = model;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so the change is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public AccountTripsSettingsPwCAutoShareItemModel getModel() {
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
        synchronized(this) {
            // The flags are copied and cleared in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountTripsSettingsPwCAutoShareItemModel model = mModel;

        CharSequence modelEmail = null;
        CharSequence modelEmailInitial = null;
        boolean modelEditor = false;
        boolean modelRemoveEnabled = false;
        // With a null model both texts are cleared and the editor label and remove button are
        // hidden, because both flags stay false.
        if (model != null) {
            modelEmail = model.getEmail();
            modelEmailInitial = model.getEmailInitial();
            modelEditor = model.isEditor();
            modelRemoveEnabled = model.isRemoveEnabled();
        }
        TextViewBindingAdapter.setText(this.emailInitial, modelEmailInitial);
        TextViewBindingAdapter.setText(this.email, modelEmail);
        ViewVisibilityUtils.setViewVisible(this.editorLabel, modelEditor);
        ViewVisibilityUtils.setViewVisible(this.removeButton, modelRemoveEnabled);
        // Both listeners are set together, only when the full-rebind bit is set. A setModel pass
        // keeps the listeners that are already attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.autoShareItem.setOnClickListener(mCallback1);
            this.removeButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AccountTripsSettingsPwCAutoShareItemModel model = mModel;
        // Only ids 1 (row) and 2 (remove) are created, and each is forwarded only while a model is
        // set.
        switch (sourceId) {
            case 1: {
                if (model != null) {
                    model.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.onRemoveClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
