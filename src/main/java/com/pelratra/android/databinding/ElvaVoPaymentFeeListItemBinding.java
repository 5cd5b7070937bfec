/*
 * Binds one payment fee option, a check box that is itself the layout root, to a
 * CheckableFilterItem. Storing an item through setViewModel raises a dirty bit and requests a
 * rebind. executeBindings then sets the box's text, checked state and click listener from the
 * item. Nothing inside the item is observed, so its changes only appear after setViewModel or
 * invalidateAll. A null item gives a blank, unchecked box that ignores clicks.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.list.flight.CheckableFilterItem;

/**
 * Binds one payment fee option of the flight filters: a box with the option's name, checked as the
 * item says; a click goes to the item's listener.
 */
public class ElvaVoPaymentFeeListItemBinding extends ViewDataBinding {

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
    /**
     * Stays null until setViewModel or setVariable provides an item.
     */
    @Nullable
    private CheckableFilterItem mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvaVoPaymentFeeListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the single check box at index 0, the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ElvaVoPaymentFeeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (CheckBox) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The 0x2 written by invalidateAll makes the first pass bind the box.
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
            // Any id other than BR.viewModel is refused with false and changes nothing.
            setViewModel((CheckableFilterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CheckableFilterItem viewModel) {
        // Assigned before the dirty bit, so the rebind it triggers sees this item.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public CheckableFilterItem getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under one lock keeps a concurrent setter's bit for a
            // later pass.
            mDirtyFlags = 0;
        }
        CheckableFilterItem viewModel = mViewModel;
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelName = null;
            // With a null item the box gets no text, is unchecked and has no listener.
            boolean viewModelChecked = false;
            View.OnClickListener viewModelListener = null;
            if (viewModel != null) {
                viewModelName = viewModel.getName();
                viewModelChecked = viewModel.getChecked();
                viewModelListener = viewModel.getListener();
            }
            TextViewBindingAdapter.setText(this.mboundView0, viewModelName);
            // The adapter skips setChecked when the state already matches, so repeated passes
            // trigger no check-change callbacks.
            CompoundButtonBindingAdapter.setChecked(this.mboundView0, viewModelChecked);
            // The item's listener only hears user clicks; the checked state set above never calls
            // it.
            this.mboundView0.setOnClickListener(viewModelListener);
        }
    }
}
