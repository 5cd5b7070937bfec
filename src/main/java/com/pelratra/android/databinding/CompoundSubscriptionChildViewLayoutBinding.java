/*
 * Binds a SubscriptionChildViewModel to a single check box. setViewModel marks the model dirty and
 * asks for a rebind, and executeBindings puts the title and checked state on the box. The
 * checked-change listener is attached once, on the full rebind the constructor requests, and it
 * forwards the user's change to the current model's onCheckedChanged. The dirty flags are read and
 * cleared under a lock on this binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedCheckedChangeListener;
import com.pelratra.android.BR;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionChildViewModel;

/**
 * Binds one child subscription: a box named after it, checked while its emails are on; a change
 * goes to the view model.
 */
public class CompoundSubscriptionChildViewLayoutBinding extends CompoundSubscriptionChildViewBinding implements IndexedCheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final CheckBox mboundView0;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback1;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CompoundSubscriptionChildViewLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the check box is both the root and the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CompoundSubscriptionChildViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (CheckBox) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Passes this binding as the callback, with source id 1. That is the only id this binding
        // creates, and _internalCallbackOnCheckedChanged ignores it.
        mCheckedCallback1 = new IndexedCheckedChangeListener(this, 1);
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
        if (BR.viewModel == variableId) {
            setViewModel((SubscriptionChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscriptionChildViewModel viewModel) {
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
        SubscriptionChildViewModel viewModel = mViewModel;
        // 0x3L covers both bits, so the title and checked state are rebound after a new model or a
        // full rebind.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelTitle = null;
            boolean viewModelCheckedState = false;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                // safeUnbox turns a null checked state into false.
                viewModelCheckedState = ViewDataBinding.safeUnbox(viewModel.getCheckedState());
            }
            TextViewBindingAdapter.setText(this.mboundView0, viewModelTitle);
            // CompoundButtonBindingAdapter.setChecked changes the box only if its state differs.
            // On the first pass the listener is attached after this line, so the initial state is
            // not reported back. On later passes the attached listener sees any change made here.
            CompoundButtonBindingAdapter.setChecked(this.mboundView0, viewModelCheckedState);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Set only on a full rebind. A new model reuses the same listener, which reads
            // mViewModel when it fires.
            this.mboundView0.setOnCheckedChangeListener(mCheckedCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
        // The model is read when the box changes, so the change goes to whichever model is bound
        // at that moment; with no model it is dropped.
        SubscriptionChildViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onCheckedChanged(isChecked);
        }
    }
}
