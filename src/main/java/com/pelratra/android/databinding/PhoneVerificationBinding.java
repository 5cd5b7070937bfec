/*
 * Binds the phone verification screen: the done button's enabled state and label, the error text
 * and its visibility, a loading overlay, and the view model of an included verification-code input
 * binding. Four LiveData of the view model are registered in executeBindings under slots 0, 1, 2
 * and 4, and their changes come back through onFieldChange as flags 0x1, 0x2, 0x4 and 0x10.
 * setViewModel raises 0x20 and invalidateAll raises 0x40. Clicks on the done button and the resend
 * view go through two IndexedClickListener objects that call _internalCallbackOnClick with their
 * index. Invalidation, pending checks, the lifecycle owner and each binding pass are forwarded to
 * the included binding.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import callbacks.IndexedClickListener;

public class PhoneVerificationBinding extends PhoneConfirmationBinding implements IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; index 1, the LinearLayout, contains an include of
        // view_verification_code_input_layout whose binding is stored at index 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_verification_code_input_layout"},
            new int[] {6},
            new int[] {com.pelratra.android.appbase.AppResources.LayoutIds.view_verification_code_input_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title and explanation views are found by id, at indices 7 and 8.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.title, 7);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.explanation, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback217;
    /**
     * Both listeners are created once in the constructor and attached in the first full pass. They
     * read mViewModel only when clicked, so they need no update when the view model changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback216;

    public PhoneVerificationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PhoneVerificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed slots, matching the five cases of onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.pelratra.android.appbase.databinding.VerificationCodesBinding) bindings[6]
            );
        this.doneButton.setTag(null);
        this.error.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Links the included binding to this one so its rebinds are driven through this binding's
        // passes.
        setContainedBinding(this.verificationCodes);
        setRootTag(root);
        // listeners
        mCallback217 = new IndexedClickListener(this, 2);
        mCallback216 = new IndexedClickListener(this, 1);
        // Runs after the listeners exist, because the first pass (flag 0x40) attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Also resets the included binding, so both redraw fully on the next pass.
        this.verificationCodes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, since this binding's pass
        // runs it via executeBindingsOn.
        if (verificationCodes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.pelratra.android.login.phone.PhoneVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelratra.android.login.phone.PhoneVerificationViewModel ViewModel) {
        // The view model object itself is not observed. Flag 0x20 is in every data mask, so the
        // next pass re-reads all its LiveData, re-points their slots and hands it to the included
        // binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding's LiveData are observed with the same owner.
        this.verificationCodes.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts are unchecked; each slot holds what executeBindings registered there,
                // for example the isCodeEntered LiveData in slot 0.
                return onChangeViewModelIsCodeEntered((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVerificationCodes((com.pelratra.android.appbase.databinding.VerificationCodesBinding) object, fieldId);
            case 4 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCodeEntered(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCodeEntered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerificationCodes(com.pelratra.android.appbase.databinding.VerificationCodesBinding VerificationCodes, int fieldId) {
        // The included binding reports with fieldId 0; flag 0x8 lies outside the 0x77 mask, so on
        // its own it only marks a pass as pending.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.login.phone.PhoneVerificationViewModel viewModel = mViewModel;
        // Defaults used when the view model or a LiveData is missing: false for the enabled state,
        // null for texts and visibilities, and 0 for the label resource.
        boolean viewModelIsCodeEnteredGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelErrorVisible = null;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        java.lang.String viewModelErrorTextGetValue = null;
        int viewModelEditTypeCompleteButtonLabel = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelErrorText = null;
        com.pelratra.android.login.phone.PhoneEditType viewModelEditType = null;
        java.lang.Boolean viewModelIsCodeEnteredGetValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCodeEntered = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingVisible = null;
        java.lang.Boolean viewModelLoadingVisibleGetValue = null;

        // 0x77 is every flag except 0x8, so a change reported only by the included binding reads
        // nothing here.
        if ((dirtyFlags & 0x77L) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1. For example, when only isCodeEntered emits, the flags are
            // 0x1, which meets 0x61 but none of 0x62, 0x64, 0x70 or 0x60, so only
            // doneButton.setEnabled is redone.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel != null ? viewModel.isCodeEntered() : null
                    viewModelIsCodeEntered = viewModel != null ? viewModel.isCodeEntered() : null;

                    updateLiveDataRegistration(0, viewModelIsCodeEntered);


                    // Without a LiveData the boxed value stays null, and safeUnbox below turns
                    // null into false, so the done button stays disabled.
                    if (viewModelIsCodeEntered != null) {
                        // read viewModel.isCodeEntered().getValue()
                        viewModelIsCodeEnteredGetValueJavaLangObjectNull = viewModelIsCodeEntered.getValue();
                    }


                    // read safeUnbox(viewModel.isCodeEntered().getValue())
                    viewModelIsCodeEnteredGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCodeEnteredGetValueJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    updateLiveDataRegistration(1, viewModelErrorVisible);


                    // The visibility value is kept boxed and may still be null when it is passed
                    // to setViewVisible.
                    if (viewModelErrorVisible != null) {
                        // read viewModel.errorVisible.getValue()
                        viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingVisible);


                    if (viewModelLoadingVisible != null) {
                        // read viewModel.loadingVisible.getValue()
                        viewModelLoadingVisibleGetValue = viewModelLoadingVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    updateLiveDataRegistration(4, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.getValue()
                        viewModelErrorTextGetValue = viewModelErrorText.getValue();
                    }
            }
            // editType is not observed, so its label is re-read only when the view model is set or
            // everything is invalidated, and it stays 0 if either the view model or editType is
            // null.
            if ((dirtyFlags & 0x60L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.editType
                        viewModelEditType = viewModel.getEditType();
                    }


                    if (viewModelEditType != null) {
                        // read viewModel.editType.completeButtonLabel
                        viewModelEditTypeCompleteButtonLabel = viewModelEditType.getCompleteButtonLabel();
                    }
            }
        }
        // Only the full-invalidate bit attaches the listeners, since they are the same objects for
        // the binding's whole life.
        if ((dirtyFlags & 0x40L) != 0) {

            this.doneButton.setOnClickListener(mCallback217);
            this.mboundView3.setOnClickListener(mCallback216);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.doneButton.setEnabled(viewModelIsCodeEnteredGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextResId(this.doneButton, viewModelEditTypeCompleteButtonLabel);
            // The included binding gets the same view model in the same step, so replacing the
            // view model here reaches the code input too.
            this.verificationCodes.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Error text and error visibility are set in separate blocks, so a text change does
            // not touch visibility and vice versa.
            TextViewBindingAdapter.setText(this.error, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.error, viewModelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.mboundView5, viewModelLoadingVisibleGetValue);
        }
        // Runs the included binding's pending work at the end of this pass so both update
        // together.
        executeBindingsOn(verificationCodes);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the index given to each IndexedClickListener. mViewModel is read into a
        // local once, and the call is skipped when it is null, so clicks before a view model is
        // set do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelratra.android.login.phone.PhoneVerificationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDoneClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelratra.android.login.phone.PhoneVerificationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onResendCodeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCodeEntered
        flag 1 (0x2L): viewModel.errorVisible
        flag 2 (0x4L): viewModel.loadingVisible
        flag 3 (0x8L): verificationCodes
        flag 4 (0x10L): viewModel.errorText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
