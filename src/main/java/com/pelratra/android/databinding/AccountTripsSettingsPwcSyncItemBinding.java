/*
 * Works like the section binding, for a single row. setModel marks a dirty bit and requests a
 * rebind. executeBindings snapshots and clears the bits under the lock and copies the model's icon
 * resource, email text, expired flag and unlink permission into the four views. Values are
 * reapplied on every pass, and the unlink listener is attached only on a full rebind. A tap on the
 * unlink button reaches _internalCallbackOnClick through the indexed listener and goes to the
 * model held at that moment.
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
import com.pelratra.android.account.trips.pwc.SyncItemModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;

/**
 * Binds one synced email row: the provider icon, the address, an expired label while the sync has
 * expired, and the unlink button, enabled only where the email may be unlinked.
 */
public class AccountTripsSettingsPwcSyncItemBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final ImageView syncIcon;
    @NonNull
    public final MaterialTextView email;
    @NonNull
    public final MaterialTextView expiredLabel;
    @NonNull
    public final ImageView unlinkButton;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SyncItemModel mModel;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountTripsSettingsPwcSyncItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root layout, 1 the icon, 2 the email, 3 the expired label and 4 the
        // unlink button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AccountTripsSettingsPwcSyncItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.syncIcon = (ImageView) bindings[1];
        this.email = (MaterialTextView) bindings[2];
        this.expiredLabel = (MaterialTextView) bindings[3];
        this.unlinkButton = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once mapping has found it.
        this.mboundView0.setTag(null);
        this.syncIcon.setTag(null);
        this.email.setTag(null);
        this.expiredLabel.setTag(null);
        this.unlinkButton.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings pass also wires the unlink
        // listener.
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
            // Any remaining bit, whether model or full rebind, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted. Other ids leave the binding unchanged and return false, and a
        // value that is not a SyncItemModel throws on the cast.
        if (BR.model == variableId) {
            setModel((SyncItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SyncItemModel model) {
        this.mModel = model;
        synchronized(this) {
            // The bit is recorded before observers are notified and the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public SyncItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so nothing reaching here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SyncItemModel model = mModel;

        CharSequence modelEmail = null;
        int modelSyncIconResId = 0;
        boolean modelExpired = false;
        boolean modelUnlinkEnabled = false;
        // A null model binds defaults: resource id 0 for the icon, null email text, the expired
        // label hidden and unlink disabled.
        if (model != null) {
            modelEmail = model.getEmail();
            modelSyncIconResId = model.getSyncIconResId();
            modelExpired = model.isExpired();
            modelUnlinkEnabled = model.isUnlinkEnabled();
        }
        ImageBindings.setAndroidImageSource(this.syncIcon, modelSyncIconResId);
        TextViewBindingAdapter.setText(this.email, modelEmail);
        ViewVisibilityUtils.setViewVisible(this.expiredLabel, modelExpired);
        // A disabled view ignores taps, so a tap reaches onUnlinkClicked only while
        // isUnlinkEnabled was true at the last pass.
        this.unlinkButton.setEnabled(modelUnlinkEnabled);
        // A model change sets only 0x1, so the listener attached on the full rebind stays in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.unlinkButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SyncItemModel model = mModel;
        // Clicks with no model are dropped; sourceId is ignored because id 1 is the only source.
        if (model != null) {
            model.onUnlinkClicked(callbackArg_0);
        }
    }
}
