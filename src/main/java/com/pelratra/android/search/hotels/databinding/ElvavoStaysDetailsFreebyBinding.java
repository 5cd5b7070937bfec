/*
 * Binds one freebie line from a view model: the text comes from getDisplayText and the enabled
 * state from getEnabled. setViewModel stores the model, sets the dirty bit and requests a rebind.
 * executeBindings then clears the bits and pushes both values into the single TextView, which is
 * also the layout's root.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.elvavo.results.details.hotel.StaysDetailsFreebyViewModel;
import com.pelratra.android.search.hotels.BR;

/**
 * Binding for elvavo_stays_details_freeby: one freebie of a room's rate as a line of text, shown
 * disabled when the rate is restricted.
 */
public class ElvavoStaysDetailsFreebyBinding extends ViewDataBinding {

    @NonNull
    public final TextView freebyText;

    @Nullable
    protected StaysDetailsFreebyViewModel mViewModel;

    /** 0x1: view model changed. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoStaysDetailsFreebyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ElvavoStaysDetailsFreebyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.freebyText = (TextView) bindings[0];
        this.freebyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction, and after any setViewModel, until the next
            // executeBindings clears the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((StaysDetailsFreebyViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable StaysDetailsFreebyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that the viewModel property changed before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public StaysDetailsFreebyViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being read, so every pass rebinds both properties
            // whatever set the flag.
            mDirtyFlags = 0;
        }
        final StaysDetailsFreebyViewModel viewModel = mViewModel;
        freebyText.setText(viewModel == null ? null : viewModel.getDisplayText());
        // With no view model the text is cleared and the view stays enabled; only a present model
        // whose getEnabled is false can disable it.
        freebyText.setEnabled(viewModel == null || viewModel.getEnabled());
    }
}
