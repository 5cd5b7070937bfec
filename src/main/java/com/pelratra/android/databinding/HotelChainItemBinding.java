/*
 * Shows a suggested hotel chain's name in one TextView and routes clicks on it back to the current
 * view model. The view model is registered as observed field 0. A change notification from it sets
 * a dirty bit, and the next executeBindings rereads the chain name. The click listener is built
 * once in the constructor and attached only on a full rebind. On click it reads mViewModel at that
 * moment instead of capturing it, so swapping view models never requires reattaching.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.profile.hotelchains.SuggestedHotelChainItem;

import callbacks.IndexedClickListener;
import com.pelratra.android.appbase.user.model.HotelChain;

public class HotelChainItemBinding extends SuggestedHotelChainItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public HotelChainItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HotelChainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by updateRegistration(0, ...) in setViewModel to observe the
        // view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new IndexedClickListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((SuggestedHotelChainItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SuggestedHotelChainItem ViewModel) {
        // Registering before storing moves the observer from any previous view model to this one,
        // so notifications from an old item stop marking this binding dirty.
        updateRegistration(0, ViewModel);
        super.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SuggestedHotelChainItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(@Nullable SuggestedHotelChainItem ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only change handled. Any other field id returns false and leaves
            // the flags unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHotelChainName = null;
        SuggestedHotelChainItem ViewModel = mViewModel;
        HotelChain viewModelHotelChain = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.hotelChain
                    viewModelHotelChain = ViewModel.getHotelChain();
                }


                // A null view model or a null chain both leave the name null, which clears the
                // text view.
                if (viewModelHotelChain != null) {
                    // read viewModel.hotelChain.name
                    viewModelHotelChainName = viewModelHotelChain.getName();
                }
        }
        // Example: a change notification leaves the flags at 0x1. Since 0x1 & 0x2 is 0, the
        // listener is not set again, while 0x1 & 0x3 is nonzero, so the text is rebound.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, viewModelHotelChainName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        SuggestedHotelChainItem ViewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reading the field at click time means a click after setViewModel(null) does nothing.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ViewModel.onItemClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind, sets the click listener
    flag mapping end*/
}
