/*
 * Binds a row made of a single TextView to a HotelChainItem, showing the item's hotel chain name
 * and passing clicks to the item's onItemClicked. The item itself is registered in observable slot
 * 0. A change it reports with field id 0, or a new item set through setViewModel, sets bit 0x1 and
 * requests a rebind. executeBindings then copies and clears the flags and reapplies the text; the
 * click listener is attached only on the first pass, driven by bit 0x2 from invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedClickListener;

public class ProfileHotelChainItemBinding extends AvoidedHotelChainItemBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed because the only bound view is the root, so mapBindings gets a one-slot
     * array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mboundView0;
    // listeners
    private final View.OnClickListener mCallback167;

    public ProfileHotelChainItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProfileHotelChainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count, used by the item registration in setViewModel.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback167 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone also rewrites the text, because the text steps test the 0x3 mask.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is this layout's viewModel variable id; other ids return false.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.profile.hotelchains.HotelChainItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.profile.hotelchains.HotelChainItem ViewModel) {
        // Registering before assigning moves observation from the previous item to the new one; a
        // null item ends observation.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.profile.hotelchains.HotelChainItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.profile.hotelchains.HotelChainItem ViewModel, int fieldId) {
        // Field ids other than 0 are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        com.pelratra.android.profile.hotelchains.HotelChainItem viewModel = mViewModel;
        com.pelratra.android.appbase.user.model.HotelChain viewModelHotelChain = null;

        // If the item or its hotelChain is null, the name stays null and the text is cleared at
        // the end.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hotelChain
                    viewModelHotelChain = viewModel.getHotelChain();
                }


                if (viewModelHotelChain != null) {
                    // read viewModel.hotelChain.name
                    viewModelHotelChainName = viewModelHotelChain.getName();
                }
        }
        // Runs only for the 0x2 bit that invalidateAll sets, so the listener is attached once.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback167);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelHotelChainName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // viewModel
        com.pelratra.android.profile.hotelchains.HotelChainItem viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no item bound, a click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
