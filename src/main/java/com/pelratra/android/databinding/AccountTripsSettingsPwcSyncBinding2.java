/*
 * Keeps a model reference and a word of dirty bits. setModel and invalidateAll mark bits and
 * request a rebind, and executeBindings later takes and clears the bits under the object lock,
 * then pushes the model's items and visibility flags into the views. Values are reapplied on every
 * pass whatever bit is set, while the add button's click listener is attached only on a full
 * rebind. Clicks go through one indexed listener to _internalCallbackOnClick, which forwards them
 * to whichever model is current at click time.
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
import callbacks.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.account.trips.pwc.SyncModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

/**
 * Binds the synced-emails section of the PwC trips settings: the synced email rows, and the add
 * button while the model offers it.
 */
public class AccountTripsSettingsPwcSyncBinding2 extends AccountTripsSettingsPwcSyncBinding implements IndexedClickListener.ClickCallback {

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
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountTripsSettingsPwcSyncBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 the root layout, 1 the items container and 2 the add
        // button, which the private constructor reads by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccountTripsSettingsPwcSyncBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that located these views during mapping, leaving each view's tag free
        // afterwards.
        this.mboundView0.setTag(null);
        this.items.setTag(null);
        this.addButton.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than adding to them; 0x2 alone makes the next pass bind
            // everything, including the listener.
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
        // Only the model variable is known; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (BR.model == variableId) {
            setModel((SyncModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SyncModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // The bit is set under the lock before the rebind is requested, so the pass that the
        // request schedules sees it.
        super.requestRebind();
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
            // Copying and zeroing the bits together means a setModel arriving mid-pass sets a
            // fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        SyncModel model = mModel;

        java.util.List<? extends com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelItems = null;
        boolean modelItemsVisible = false;
        boolean modelAddButtonVisible = false;
        // With no model the list is bound with null, and both the rows and the add button are
        // hidden.
        if (model != null) {
            modelItems = model.getItems();
            modelItemsVisible = model.isItemsVisible();
            modelAddButtonVisible = model.isAddButtonVisible();
        }
        // A short list: the rows are inflated straight into the section.
        AdapterItemsBinder.bindAdapterItems(this.items, modelItems);
        ViewVisibilityUtils.setViewVisible(this.items, modelItemsVisible);
        ViewVisibilityUtils.setViewVisible(this.addButton, modelAddButtonVisible);
        // Only a full rebind attaches the listener. A model change sets just 0x1 and keeps the
        // existing listener, which is enough because the callback reads mModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SyncModel model = mModel;
        if (model != null) {
            model.onAddButtonClicked(callbackArg_0);
        }
    }
}
