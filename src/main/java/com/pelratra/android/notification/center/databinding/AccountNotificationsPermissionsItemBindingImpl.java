/*
 * Concrete binding for the permission item that routes two clicks to the view model. The
 * constructor locates the four views, clears their tags, creates two indexed click listeners and
 * marks everything dirty, so the first executeBindings attaches those listeners. Clicks come back
 * through _internalCallbackOnClick, which reads mModel at click time, so a model change needs no
 * listener rebinding. mDirtyFlags is shared between the setters and executeBindings and is only
 * touched inside synchronized(this).
 */
package com.pelratra.android.notification.center.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.notification.center.BindingVariableIds;
import com.pelratra.android.notification.center.NotificationCenterResources;
import com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationsViewModel;

public class AccountNotificationsPermissionsItemBindingImpl extends AccountNotificationsPermissionsItemBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by tag, with their slot in the bindings array; the
     * description text goes to slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit value 1 means the model changed and bit value 2 means a full rebind; -1 marks every bit
     * dirty until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(NotificationCenterResources.Ids.notificationPermissionDescription, 3);
    }

    public AccountNotificationsPermissionsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: slot 0 is the root layout, 1 the close icon, 2 the
        // allow button and 3 the description, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AccountNotificationsPermissionsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialTextView) bindings[2], (ImageView) bindings[1], (MaterialTextView) bindings[3]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Tags that were used to find these views during mapping are cleared once the views are
        // held in fields; the description is left alone because it was found by id.
        constraintLayout.setTag(null);
        this.notificationPermissionAllowButton.setTag(null);
        this.notificationPermissionCloseIcon.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on: executeBindings gives
        // 1 to the close icon and 2 to the allow button.
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending model-only bit is dropped, and the full-rebind
            // bit covers that work.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariableIds.model == variableId) {
            setModel((AccountNotificationsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(AccountNotificationsViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Only the model bit is set, and executeBindings ignores it, so setting a model alone
            // does not reattach listeners.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariableIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding has zero local fields, so no observable change can dirty it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and reset under the lock, so a setter that runs during binding
            // marks a new pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // Example: after construction the flags are 2, so the listeners are attached; a later
        // setModel leaves them at 1 and this block is skipped.
        if ((dirtyFlags & 2) != 0) {
            this.notificationPermissionAllowButton.setOnClickListener(this.mCallback2);
            this.notificationPermissionCloseIcon.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null model makes either click a no-op, and any source id other than 1 or 2 is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                AccountNotificationsViewModel Model = this.mModel;
                if (Model != null) {
                    Model.allowNotificationsClicked();
                }
            }
        } else {
            AccountNotificationsViewModel Model = this.mModel;
            if (Model != null) {
                Model.closeClicked();
            }
        }
    }
}
