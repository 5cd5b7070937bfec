/*
 * Connects a password-reset confirmation layout to its view model. The constructor looks up the
 * root and one button once. Setting a view model sets a dirty bit and requests a rebind. The next
 * pass reads and clears the bits under a lock, then writes the button text and attaches the click
 * listener as those bits require. A click goes through _internalCallbackOnClick, which uses
 * whichever view model is current at that moment.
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
import callbacks.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.login.password.PasswordResetConfirmationViewModel;

/**
 * Binds the screen that confirms a password reset mail was sent: its button, labelled for where
 * the reset started, closes it.
 */
public class ResetPasswordConfirmationFragmentBinding extends ResetPasswordConfirmationBinding implements IndexedClickListener.ClickCallback {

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
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ResetPasswordConfirmationFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root layout and index 1 the button, with no
        // includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ResetPasswordConfirmationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is registered and onFieldChange has nothing to
        // track.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings located these views by their binding tags; clearing the tags afterwards
        // leaves the views untagged.
        this.mboundView0.setTag(null);
        this.doneButton.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit alone is enough, because executeBindings tests it together with
            // the view model bit (mask 0x3), so 0x2 rebinds both the text and the listener.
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
        if (BR.viewModel == variableId) {
            setViewModel((PasswordResetConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PasswordResetConfirmationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            mDirtyFlags = 0;
        }
        PasswordResetConfirmationViewModel viewModel = mViewModel;
        // Example: after the first pass, setViewModel leaves the flags at 0x1. 0x1 & 0x3 is
        // nonzero, so the text is rebound, while 0x1 & 0x2 is zero, so the listener is not
        // reattached.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            TextViewBindingAdapter.setText(this.doneButton, viewModel != null ? viewModel.getDoneButtonText() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is one object for the binding's life and reads the view model at click
            // time, so it only needs attaching on a full rebind.
            this.doneButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because only one click listener exists; with no view model the
        // click is ignored.
        PasswordResetConfirmationViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onButtonClick();
        }
    }
}
