/*
 * Shows an UnlockAccountRequestViewModel in a bottom sheet: a progress bar driven by
 * loadingVisible, an action button enabled by canRequestUnlock, and message and description texts
 * given as string resource ids, all four read from LiveData. executeBindings fetches each LiveData
 * from the view model, registers it in local slots 0 to 3 and reads its current value. A later
 * change arrives at onFieldChange, which sets the matching dirty bit so that a new pass runs. Two
 * IndexedClickListeners, ids 1 and 2, route the close and action buttons to the view model through
 * _internalCallbackOnClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.login.security.UnlockAccountRequestViewModel;

/**
 * Binds the locked account sheet: what happened and what to do, a button that asks customer
 * service to unlock the account (enabled while a new request may be sent), a progress bar while it
 * is sent, and close.
 */
public class SecurityAlertAccountLockedBottomSheetBinding extends SecurityAlertBottomSheetBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions go into slots 6 and 7 so the parent can hold
        // them; slots 0 to 5 are the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheetContent, 6);
        sViewsWithIds.put(R.id.title, 7);
    }

    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Dirty bits: loadingVisible 0x1L, canRequestUnlock 0x2L, dialogMessage 0x4L,
     * dialogDescription 0x8L, bottomSheetViewModel 0x10L, full rebind 0x20L. Every bit starts set,
     * so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SecurityAlertAccountLockedBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the six bound views plus the two id-only ones above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SecurityAlertAccountLockedBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per observed LiveData; the views follow the parent constructor's
        // parameter order, not slot order, so reordering these arguments would swap views.
        super(bindingComponent, root, 4
            , (Button) bindings[4]
            , (FrameLayout) bindings[0]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[7]
            );
        this.bottomSheetContainer.setTag(null);
        this.closeButton.setTag(null);
        this.message.setTag(null);
        this.description.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set; it is the bit that attaches the click listeners,
            // while the four value-driven writes run on every pass anyway.
            mDirtyFlags = 0x20L;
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
        if (BR.bottomSheetViewModel == variableId) {
            setBottomSheetViewModel((UnlockAccountRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomSheetViewModel(@Nullable UnlockAccountRequestViewModel bottomSheetViewModel) {
        this.mBottomSheetViewModel = bottomSheetViewModel;
        synchronized(this) {
            // 0x10 marks a new view model; executeBindings does not test it, since it re-reads all
            // four LiveData on any pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bottomSheetViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration below; returning true makes
        // the binding schedule a rebind, and a fieldId other than 0 is ignored.
        switch (localFieldId) {
            case 0:
                // loadingVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // canRequestUnlock changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // dialogMessage changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // dialogDescription changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        // A slot outside 0 to 3 is not one this binding registered, so it is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnlockAccountRequestViewModel bottomSheetViewModel = mBottomSheetViewModel;
        LiveData<Boolean> loadingVisibleData = null;
        Boolean loadingVisible = null;
        LiveData<Boolean> canRequestUnlockData = null;
        Boolean canRequestUnlock = null;
        LiveData<Integer> dialogMessageData = null;
        Integer dialogMessage = null;
        LiveData<Integer> dialogDescriptionData = null;
        Integer dialogDescription = null;

        // With no view model each LiveData stays null; registering null in a slot drops the
        // earlier observer, so a replaced or cleared view model stops driving the views.
        if (bottomSheetViewModel != null) {
            loadingVisibleData = bottomSheetViewModel.getLoadingVisible();
        }
        // Registered before getValue, so a change made after this read still reaches
        // onFieldChange; LiveData observation by a binding also needs a lifecycle owner set on it.
        updateLiveDataRegistration(0, loadingVisibleData);
        if (loadingVisibleData != null) {
            loadingVisible = loadingVisibleData.getValue();
        }
        if (bottomSheetViewModel != null) {
            canRequestUnlockData = bottomSheetViewModel.getCanRequestUnlock();
        }
        updateLiveDataRegistration(1, canRequestUnlockData);
        if (canRequestUnlockData != null) {
            canRequestUnlock = canRequestUnlockData.getValue();
        }
        if (bottomSheetViewModel != null) {
            dialogMessageData = bottomSheetViewModel.getDialogMessage();
        }
        updateLiveDataRegistration(2, dialogMessageData);
        if (dialogMessageData != null) {
            dialogMessage = dialogMessageData.getValue();
        }
        if (bottomSheetViewModel != null) {
            dialogDescriptionData = bottomSheetViewModel.getDialogDescription();
        }
        updateLiveDataRegistration(3, dialogDescriptionData);
        if (dialogDescriptionData != null) {
            dialogDescription = dialogDescriptionData.getValue();
        }

        // These four writes are not guarded by dirty bits, so every pass rewrites them all from
        // the current values. safeUnbox turns null into false or 0, so until its LiveData holds a
        // value the button is disabled and each text gets resource id 0.
        ViewVisibilityUtils.setViewVisible(this.progressBar, loadingVisible);
        // An unlock can be asked for again only after a while.
        this.actionButton.setEnabled(ViewDataBinding.safeUnbox(canRequestUnlock));
        // The ids come from the view model's LiveData and TextViewStyler sets the text from them.
        com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextResId(this.message, ViewDataBinding.safeUnbox(dialogMessage));
        com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextResId(this.description, ViewDataBinding.safeUnbox(dialogDescription));
        // Listeners go on only with the full-rebind bit, after construction or invalidateAll; they
        // read the view model at click time, so changing it needs no re-attach.
        if ((dirtyFlags & 0x20L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UnlockAccountRequestViewModel bottomSheetViewModel = mBottomSheetViewModel;
        // sourceId is the id each listener was built with: 1 for closeButton, 2 for actionButton.
        // With no view model bound, a click does nothing.
        switch (sourceId) {
            case 1: {
                if (bottomSheetViewModel != null) {
                    bottomSheetViewModel.onCancelButtonClicked();
                }
                break;
            }
            case 2: {
                if (bottomSheetViewModel != null) {
                    bottomSheetViewModel.onContactCustomerServiceClicked();
                }
                break;
            }
        }
    }
}
