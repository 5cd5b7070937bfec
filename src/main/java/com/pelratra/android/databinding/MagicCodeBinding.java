/*
 * Binds the magic code confirmation screen to a MagicCodeViewModel, including an included
 * verification code layout and an open-mail click handler. setViewModel and the field-change
 * handlers only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object lock, refreshes just the views whose bits are set, and
 * re-registers observers on the view model's LiveData as it reads them. Local fields 0 to 8 each
 * tie one observed LiveData, or the included binding, to one flag bit, so a change to one value
 * redraws only the views that depend on it. invalidateAll, the lifecycle owner and pending-binding
 * checks are also forwarded to the included binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import callbacks.IndexedClickListener;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.databinding.VerificationCodesBinding;

public class MagicCodeBinding extends MagicCodeConfirmationBinding implements IndexedClickListener.ClickCallback {

    /**
     * Describes the include inside the root layout: view_verification_code_input_layout sits at
     * index 10 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views found by id rather than by tag; the toolbar lands at index 11.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        // 12 is the total number of bound slots, the same size later passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(0, 
                new String[] {"view_verification_code_input_layout"}, 
                new int[] {10}, 
                new int[] {com.pelratra.android.appbase.AppResources.LayoutIds.view_verification_code_input_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.toolbar, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept only in this binding; its visibility comes from loadingVisible.
     */
    @NonNull
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView9;
    /**
     * Attached to openMail only when executeBindings sees the 0x400 bit, which invalidateAll sets.
     */
    @Nullable
    private final android.view.View.OnClickListener openMailClickListener;

    /**
     * mDirtyFlags starts with every bit set, but invalidateAll at the end of the private
     * constructor replaces it with 0x400 before any pass runs.
     */
    public MagicCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 12-element array using the includes
        // and viewsWithIds tables; the private constructor casts from exactly those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private MagicCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local fields, one per observed source handled in onFieldChange cases
        // 0 to 8.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.pelratra.android.appbase.databinding.VerificationCodesBinding) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings relied on to locate each bound view.
        this.errorIcon.setTag(null);
        this.errorMessage.setTag(null);
        this.explanation.setTag(null);
        this.loading.setTag(null);
        // Index 0 is the root ConstraintLayout, the parent named in setIncludes(0, ...).
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.openMail.setTag(null);
        this.resendMessage.setTag(null);
        this.title.setTag(null);
        this.verificationCodeTitle.setTag(null);
        // Registers the included binding as a child of this one, so its changes can be reported
        // back through onFieldChange.
        setContainedBinding(this.verificationCodes);
        setRootTag(root);
        // listeners
        openMailClickListener = new IndexedClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 alone is enough because every read mask in
                // executeBindings includes it, so this one bit forces a full refresh.
                mDirtyFlags = 0x400L;
        }
        // The included layout keeps its own flags, so it must be invalidated separately.
        verificationCodes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included binding, so the screen counts as settled only
        // when both have nothing queued.
        if (verificationCodes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 56 is the binding id of the viewModel variable
        if (56 == variableId) {
            setViewModel((com.pelratra.android.login.magiccode.MagicCodeViewModel) variable);
            return true;
        }
        // Any other id is not a variable of this layout; false tells the caller nothing was set.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.login.magiccode.MagicCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x200 is in every read mask, so a new view model causes all LiveData to be
            // re-read and re-observed on the new instance.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding and schedules executeBindings rather than running it
        // immediately.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Every handler below reacts only to field id 0 by setting its own bit and returning true so
     * the base class requests a rebind; other ids are ignored.
     */
    private boolean onChangeViewModelResendEmailText(MutableLiveData<CharSequence> ViewModelResendEmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendEmailTextAppearance(MutableLiveData<Integer> ViewModelResendEmailTextAppearance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(MutableLiveData<Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessageVisibility(MutableLiveData<Boolean> ViewModelErrorMessageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendVisibility(MutableLiveData<Boolean> ViewModelResendVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessageText(MutableLiveData<String> ViewModelErrorMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Changes reported by the included binding set 0x40, which no read mask in executeBindings
     * contains; they only lead to executeBindingsOn for the included layout.
     */
    private boolean onChangeVerificationCodes(VerificationCodesBinding VerificationCodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBar(MutableLiveData<Boolean> ViewModelProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendEmailTextColor(MutableLiveData<Integer> ViewModelResendEmailTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case must match
        // the slot used when that LiveData was registered; the casts rely on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResendEmailText((MutableLiveData<CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelResendEmailTextAppearance((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorMessageVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelResendVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelErrorMessageText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeVerificationCodes((VerificationCodesBinding) object, fieldId);
            case 7 :
                return onChangeViewModelProgressBar((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelResendEmailTextColor((MutableLiveData<Integer>) object, fieldId);
        }
        // Unknown slots are ignored, and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change flagged while views are being
        // set lands in mDirtyFlags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelResendEmailTextAppearanceGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorMessageVisibilityGet = null;
        boolean viewModelSniperLinkVisibility = false;
        android.text.method.MovementMethod viewModelLinkMovementMethod = null;
        java.lang.CharSequence viewModelResendEmailTextGetResource = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingVisibleGet = null;
        java.lang.String viewModelErrorMessageTextGetResource = null;
        java.lang.Integer viewModelResendEmailTextAppearanceGetResource = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelResendEmailTextAppearanceGetResource = 0;
        java.lang.Integer viewModelResendEmailTextColorGetResource = null;
        // Read once into a local so the whole pass works against one view model, even if
        // setViewModel replaces mViewModel during the pass.
        com.pelratra.android.login.magiccode.MagicCodeViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelExplanationText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressBarGet = null;
        java.lang.Boolean viewModelErrorMessageVisibilityGetResource = null;
        java.lang.CharSequence viewModelVerificationTitle = null;
        java.lang.Boolean viewModelResendVisibilityGetResource = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessageTextGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelResendEmailTextColorGetResource = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelResendVisibilityGet = null;
        java.lang.Boolean viewModelLoadingVisibleGetResource = null;
        java.lang.CharSequence viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelResendEmailTextColorGet = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelResendEmailTextGet = null;
        java.lang.Boolean viewModelProgressBarGetResource = null;

        // 0x7bf is every flag except 0x40, so a change from the included binding alone skips all
        // view model reads.
        if ((dirtyFlags & 0x7bfL) != 0) {


            // Each mask pairs one LiveData bit with 0x600; for example a resendEmailTextAppearance
            // change (0x2), a new view model (0x200) or a full invalidate (0x400) each re-read
            // this value.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendEmailTextAppearance
                        viewModelResendEmailTextAppearanceGet = viewModel.getResendEmailTextAppearance();
                    }
                    // Called even when the LiveData is null, so with no view model slot 1 stops
                    // observing whatever it watched before.
                    updateLiveDataRegistration(1, viewModelResendEmailTextAppearanceGet);


                    // A null LiveData or null value leaves the resource null, which safeUnbox then
                    // turns into 0, so the appearance applied is 0.
                    if (viewModelResendEmailTextAppearanceGet != null) {
                        // read viewModel.resendEmailTextAppearance.getValue()
                        viewModelResendEmailTextAppearanceGetResource = viewModelResendEmailTextAppearanceGet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.resendEmailTextAppearance.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelResendEmailTextAppearanceGetResource = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResendEmailTextAppearanceGetResource);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessageVisibility
                        viewModelErrorMessageVisibilityGet = viewModel.getErrorMessageVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelErrorMessageVisibilityGet);


                    if (viewModelErrorMessageVisibilityGet != null) {
                        // read viewModel.errorMessageVisibility.getValue()
                        viewModelErrorMessageVisibilityGetResource = viewModelErrorMessageVisibilityGet.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendVisibility
                        viewModelResendVisibilityGet = viewModel.getResendVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelResendVisibilityGet);


                    if (viewModelResendVisibilityGet != null) {
                        // read viewModel.resendVisibility.getValue()
                        viewModelResendVisibilityGetResource = viewModelResendVisibilityGet.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessageText
                        viewModelErrorMessageTextGet = viewModel.getErrorMessageText();
                    }
                    updateLiveDataRegistration(5, viewModelErrorMessageTextGet);


                    if (viewModelErrorMessageTextGet != null) {
                        // read viewModel.errorMessageText.getValue()
                        viewModelErrorMessageTextGetResource = viewModelErrorMessageTextGet.getValue();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendEmailText
                        viewModelResendEmailTextGet = viewModel.getResendEmailText();
                    }
                    updateLiveDataRegistration(0, viewModelResendEmailTextGet);


                    if (viewModelResendEmailTextGet != null) {
                        // read viewModel.resendEmailText.getValue()
                        viewModelResendEmailTextGetResource = viewModelResendEmailTextGet.getValue();
                    }
            }
            // loadingVisible (slot 2) and progressBar (slot 7) are observed and applied
            // separately, to mboundView9 and to the loading view.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisibleGet = viewModel.getLoadingVisible();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingVisibleGet);


                    if (viewModelLoadingVisibleGet != null) {
                        // read viewModel.loadingVisible.getValue()
                        viewModelLoadingVisibleGetResource = viewModelLoadingVisibleGet.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBar
                        viewModelProgressBarGet = viewModel.getProgressBar();
                    }
                    updateLiveDataRegistration(7, viewModelProgressBarGet);


                    if (viewModelProgressBarGet != null) {
                        // read viewModel.progressBar.getValue()
                        viewModelProgressBarGetResource = viewModelProgressBarGet.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendEmailTextColor
                        viewModelResendEmailTextColorGet = viewModel.getResendEmailTextColor();
                    }
                    updateLiveDataRegistration(8, viewModelResendEmailTextColorGet);


                    if (viewModelResendEmailTextColorGet != null) {
                        // read viewModel.resendEmailTextColor.getValue()
                        viewModelResendEmailTextColorGetResource = viewModelResendEmailTextColorGet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.resendEmailTextColor.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelResendEmailTextColorGetResource = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResendEmailTextColorGetResource);
            }
            // These values are plain getters, not LiveData, so they refresh only when the view
            // model is replaced or everything is invalidated, never on a LiveData change.
            if ((dirtyFlags & 0x600L) != 0) {

                // With no view model they stay null or false, and the included binding is given a
                // null view model as well.
                if (viewModel != null) {
                    // read viewModel.explanationText
                    viewModelExplanationText = viewModel.getExplanationText();
                    // read viewModel.verificationTitle()
                    viewModelVerificationTitle = viewModel.verificationTitle();
                    // read viewModel.sniperLinkVisibility
                    viewModelSniperLinkVisibility = viewModel.getSniperLinkVisibility();
                    // read viewModel.linkMovementMethod
                    viewModelLinkMovementMethod = viewModel.getLinkMovementMethod();
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                }
            }
        }
        // Both error views are passed the same visibility value.
        if ((dirtyFlags & 0x608L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.errorIcon, viewModelErrorMessageVisibilityGetResource);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.errorMessage, viewModelErrorMessageVisibilityGetResource);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessage, viewModelErrorMessageTextGetResource);
        }
        // Applies every non-LiveData value, using the same 0x600 mask as the read block above.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanation, viewModelExplanationText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.openMail, viewModelSniperLinkVisibility);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setTextViewMovementMethod(this.resendMessage, viewModelLinkMovementMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verificationCodeTitle, viewModelVerificationTitle);
            // Hands the same view model to the included layout only under the 0x600 bits, so it
            // follows view model swaps but not this binding's LiveData changes.
            this.verificationCodes.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.loading, viewModelProgressBarGetResource);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView9, viewModelLoadingVisibleGetResource);
        }
        // Only a full invalidation attaches the listener; setViewModel never re-sets it, and the
        // click callback reads mViewModel when it runs, so a later view model is still the one
        // used.
        if ((dirtyFlags & 0x400L) != 0) {

            this.openMail.setOnClickListener(this.openMailClickListener);
        }
        // resendMessage is written by four blocks (text, appearance, color, visibility), each
        // gated by its own bit, so one LiveData change rewrites only that property.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendMessage, viewModelResendEmailTextGetResource);
        }
        // setTextAppearance(int) exists from API 23, so on older builds the resend text keeps the
        // appearance from its layout.
        if ((dirtyFlags & 0x602L) != 0) {
            // api target 23

            if (getBuildSdkInt() >= 23) {
                this.resendMessage.setTextAppearance(androidxDatabindingViewDataBindingSafeUnboxViewModelResendEmailTextAppearanceGetResource);
            }
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // A null color resource unboxes to 0 and is passed on as 0.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.resendMessage, androidxDatabindingViewDataBindingSafeUnboxViewModelResendEmailTextColorGetResource);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.resendMessage, viewModelResendVisibilityGetResource);
        }
        // Runs after this layout's views are set, so the included binding's pending changes,
        // including the view model handed to it above, are applied in the same pass.
        executeBindingsOn(verificationCodes);
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes its LiveData under the same lifecycle owner as
        // this one.
        this.verificationCodes.setLifecycleOwner(lifecycleOwner);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.pelratra.android.login.magiccode.MagicCodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is ignored, and with no view model bound the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the root view's context, so the call needs no context held by the view model
            // itself.
            viewModel.openMailClick(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.resendEmailText
        flag 1 (0x2L): viewModel.resendEmailTextAppearance
        flag 2 (0x4L): viewModel.loadingVisible
        flag 3 (0x8L): viewModel.errorMessageVisibility
        flag 4 (0x10L): viewModel.resendVisibility
        flag 5 (0x20L): viewModel.errorMessageText
        flag 6 (0x40L): verificationCodes
        flag 7 (0x80L): viewModel.progressBar
        flag 8 (0x100L): viewModel.resendEmailTextColor
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
