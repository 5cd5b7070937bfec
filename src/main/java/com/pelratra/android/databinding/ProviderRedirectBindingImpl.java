/*
 * Connects a ProviderRedirectViewModel to the views of its layout and keeps them in step through
 * the bits of mDirtyFlags. The constructor maps thirteen views, clears their tags, creates the
 * close-button click listener and calls invalidateAll. setViewModel and the onChange handlers set
 * bits and request a rebind. executeBindings later takes and clears those bits, observes the view
 * model's LiveData fields and writes only the views whose bits were set. Clicks on the close
 * button arrive through IndexedClickListener in _internalCallbackOnClick, which calls closeOverlay
 * on the current view model.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import providerredirect.ProviderRedirectViewModel;
import callbacks.IndexedClickListener;

public class ProviderRedirectBindingImpl extends ProviderRedirectBindingBase  implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.pelratra.android.R.id.providerRedirectDetails, 6);
        sViewsWithIds.put(com.pelratra.android.R.id.providerRedirectDisclaimer, 7);
        sViewsWithIds.put(com.pelratra.android.R.id.providerRedirectProgressDotStart, 8);
        sViewsWithIds.put(com.pelratra.android.R.id.providerRedirectProgressDotEnd, 9);
        sViewsWithIds.put(com.pelratra.android.R.id.brandName, 10);
        sViewsWithIds.put(com.pelratra.android.R.id.arrowRight, 11);
        sViewsWithIds.put(com.pelratra.android.R.id.providerRedirectImage, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ProviderRedirectBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, one slot for each index from 0 to 12 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProviderRedirectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the local field ids 0 to 4 used by the
        // registration calls and by onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[11]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
            , (android.widget.Button) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // These six views hold bound values and fill slots 0 to 5, so their tags are cleared once
        // mapBindings has used them to find the views.
        this.closeButton.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.providerName.setTag(null);
        this.providerRedirectDescription.setTag(null);
        this.providerRedirectProgressBar.setTag(null);
        this.providerRedirectTitle.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding from the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback8 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any other bits. That is harmless, because 0x20
                // alone passes every mask in executeBindings: 0x3f, 0x31, 0x32, 0x30, 0x34, 0x38
                // and 0x20. As a result, every view is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x20 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the same variable id that setViewModel passes to notifyPropertyChanged. For any
        // other id nothing is set and false is returned. A value of the wrong type fails on the
        // cast.
        if (56 == variableId) {
            setViewModel((ProviderRedirectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProviderRedirectViewModel ViewModel) {
        // Slot 4 watches the view model object itself, so a change it reports comes back through
        // onChangeViewModel. Passing null drops the registration on the previous view model.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 matches every data mask in executeBindings but not the constant mask 0x20.
            // Texts and visibility are therefore reread, while the click listener and the progress
            // value are left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        // Only schedules executeBindings; the views change on a later pass, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration: 0 to 3 are the LiveData fields and 4 is the view model. Any
        // other slot returns false, and false asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelProviderName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((ProviderRedirectViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelButtonText, int fieldId) {
        // Only fieldId 0 marks the bit. For example, a change on slot 0 sets 0x1, which later
        // passes the 0x31 mask and updates just the close button's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsVisible, int fieldId) {
        // Same rule for slot 1. Bit 0x2 is consumed by the 0x32 mask that sets the root scroll
        // view's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProviderName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProviderName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProviderRedirectViewModel ViewModel, int fieldId) {
        // A change reported by the view model itself sets 0x10, the same bit setViewModel sets, so
        // every field of the model is reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being written sets fresh bits and is handled in a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelButtonText = null;
        java.lang.String viewModelButtonTextGetValue = null;
        int viewModelIsVisibleGetValueUnboxed = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIsVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        java.lang.Integer viewModelIsVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProviderName = null;
        java.lang.String viewModelProviderNameGetValue = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescriptionGetValue = null;
        ProviderRedirectViewModel viewModel = mViewModel;

        // Each inner mask pairs one LiveData bit with 0x10 and 0x20. A field is reread when its
        // own value changed, when the view model changed, or when everything was invalidated.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    // Called even when viewModelButtonText is null, so observing a previous view
                    // model's LiveData stops. A non-null value is observed, and its changes come
                    // back as slot 0.
                    updateLiveDataRegistration(0, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.getValue()
                        viewModelButtonTextGetValue = viewModelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVisible
                        viewModelIsVisible = viewModel.isVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsVisible);


                    if (viewModelIsVisible != null) {
                        // read viewModel.isVisible.getValue()
                        viewModelIsVisibleGetValue = viewModelIsVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisible.getValue())
                    viewModelIsVisibleGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVisibleGetValue);
            }
            // title is read with a plain getter and nothing is registered for it. It is reread
            // only under bits 0x10 or 0x20, so a new title reaches the view only after the view
            // model reports a change or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.providerName
                        viewModelProviderName = viewModel.getProviderName();
                    }
                    updateLiveDataRegistration(3, viewModelProviderName);


                    if (viewModelProviderName != null) {
                        // read viewModel.providerName.getValue()
                        viewModelProviderNameGetValue = viewModelProviderName.getValue();
                    }
            }
        }
        // Runs only when bit 0x20 is set, which invalidateAll does. The listener and the fixed
        // progress value do not depend on the view model.
        if ((dirtyFlags & 0x20L) != 0) {

            this.closeButton.setOnClickListener(mCallback8);
            providerredirect.ProgressBindingAdapters.setAnimatedProgress(this.providerRedirectProgressBar, 5);
        }
        // Each write uses the same mask as the read that filled its local in this pass. With a
        // null view model those locals stay null, so the texts are set to null.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeButton, viewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The int comes from safeUnbox, which turns a null Integer into 0. A missing value
            // therefore leaves the scroll view at 0, which is View.VISIBLE.
            this.rootScrollView.setVisibility(viewModelIsVisibleGetValueUnboxed);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerName, viewModelProviderNameGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerRedirectDescription, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerRedirectTitle, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ProviderRedirectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click while no view model is set does nothing. sourceId is not checked because
        // mCallback8, created with source 1, is the only listener routed here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.closeOverlay();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonText
        flag 1 (0x2L): viewModel.isVisible
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.providerName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): constant bindings
    flag mapping end*/
}
