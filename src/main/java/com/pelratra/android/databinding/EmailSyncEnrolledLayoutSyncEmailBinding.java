/*
 * Sends a click on the sync-email row to the AccountTripsViewModel. setModel stores the model and
 * schedules a pass. The first pass, which always carries the full-rebind bit, attaches a single
 * IndexedClickListener to the row. That listener calls back into _internalCallbackOnClick, which
 * reads whichever model is held at click time.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.account.trips.AccountTripsViewModel;

/**
 * Binds the "sync another email" row under the synced emails: a click on the row goes to the
 * model.
 */
public class EmailSyncEnrolledLayoutSyncEmailBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout syncNewEmailContainer;
    @Nullable
    private AccountTripsViewModel mModel;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EmailSyncEnrolledLayoutSyncEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 is enough because the row itself is the layout's root and the only view
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EmailSyncEnrolledLayoutSyncEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root and the click container are the same view, taken from slot 0.
        this.syncNewEmailContainer = (LinearLayout) bindings[0];
        this.syncNewEmailContainer.setTag(null);
        setRootTag(root);
        // Created once with id 1 and assigned before invalidateAll, so the listener exists before
        // the first pass runs.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, which is the one bit that attaches the listener.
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
        // Returns false for any other id, so a caller setting an unknown variable can tell it was
        // ignored.
        if (BR.model == variableId) {
            setModel((AccountTripsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable AccountTripsViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // OR keeps a pending full rebind; setting the model gives 0x1 and does not re-attach
            // the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public AccountTripsViewModel getModel() {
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
        AccountTripsViewModel model = mModel;
        // The listener is attached only on a full rebind, because it reads the model when clicked.
        // A later setModel (flags 0x1) therefore needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.syncNewEmailContainer.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reading the field at click time picks up the latest model. With no model set, the click
        // does nothing.
        AccountTripsViewModel model = mModel;
        if (model != null) {
            model.onSyncNewEmailContainerClick();
        }
    }
}
