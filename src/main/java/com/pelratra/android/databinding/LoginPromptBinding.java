/*
 * Drives a sign-in prompt from a profile view model. Four Boolean LiveData values set the
 * visibility of four views, and one view's click is forwarded to the view model's
 * signInTextViewClick. Each LiveData is observed in its own local field slot, 0 to 3. When one of
 * them emits, onFieldChange marks only its own dirty bit (0x1 to 0x8), so executeBindings touches
 * only that view. Setting the view model marks 0x10 and invalidateAll marks 0x20; both re-read
 * every value, re-register every LiveData and refresh the click listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

public class LoginPromptBinding extends ProfileSignInSectionBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No includes and no id-only views, so the five slots are the root at 0 and the four bound
     * views at 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1 to 0x8 belong to the four LiveData slots, 0x10 to the view model and 0x20 to a full
     * rebind. Every bit starts set until invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    /**
     * Created on the first bind that has a view model and then reused with only its target
     * replaced, so a view-model change does not allocate a new listener.
     */
    private LoginPromptBinding.SignInClickListener mSignInClickListener;
    public LoginPromptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per visibility LiveData.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.loginSignUpIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.membersDealsText.setTag(null);
        this.tvSignIn.setTag(null);
        this.tvWantToSaveMoreLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask used in executeBindings, so no other bit is
                // needed.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 56 is the only accepted variable id, for the profile view model; any other id
            // returns false.
            if (56 == variableId) {
                setViewModel((com.pelratra.android.profile.ProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.pelratra.android.profile.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Leaves the LiveData bits alone, because bit 0x10 by itself makes every branch of
            // executeBindings fetch and re-register the LiveData from the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 icon, 1 members-deals
        // text, 2 sign-in view, 3 welcome label. An unknown slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginIconVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMemberOnlyDealsTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSignInTextViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelWelcomeTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginIconVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoginIconVisible, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other field id is ignored. The other
        // three handlers follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberOnlyDealsTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMemberOnlyDealsTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInTextViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSignInTextViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWelcomeTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWelcomeTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Clearing under the lock keeps an emission that arrives during binding dirty for the
            // next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoginIconVisible = null;
        java.lang.Boolean viewModelSignInTextViewVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMemberOnlyDealsTextVisible = null;
        com.pelratra.android.profile.ProfileViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoginIconVisibleGetValue = null;
        com.pelratra.android.databinding.LoginPromptBinding.SignInClickListener viewModelSignInTextViewClickAndroidViewViewLoginPromptBindingViewModelLambda = null;
        java.lang.Boolean viewModelMemberOnlyDealsTextVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSignInTextViewVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWelcomeTextVisible = null;
        java.lang.Boolean viewModelWelcomeTextVisibleGetValue = null;

        // 0x3f is the union of all six bits, so the reads below are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means the icon LiveData (0x1), the view model (0x10) or a full rebind (0x20).
            // For example, an icon emission alone gives dirtyFlags 0x1. That passes this mask but
            // fails 0x30, 0x32, 0x34 and 0x38, so only the icon's visibility is applied again.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loginIconVisible
                        viewModelLoginIconVisible = viewModel.getLoginIconVisible();
                    }
                    // Runs even when the view model is null, so the slot is pointed at null and
                    // the old LiveData stops being observed. With a new view model the slot moves
                    // to the new LiveData.
                    updateLiveDataRegistration(0, viewModelLoginIconVisible);


                    // A null LiveData, or one with no value yet, leaves the Boolean null, and that
                    // null is passed to setViewVisible as it is.
                    if (viewModelLoginIconVisible != null) {
                        // read viewModel.loginIconVisible.getValue()
                        viewModelLoginIconVisibleGetValue = viewModelLoginIconVisible.getValue();
                    }
            }
            // The click listener depends only on the view model, so LiveData bits never refresh
            // it.
            if ((dirtyFlags & 0x30L) != 0) {


                    // With a null view model the local stays null, so the sign-in view's click
                    // listener is removed below.
                    if (viewModel != null) {
                        // read viewModel::signInTextViewClick
                        viewModelSignInTextViewClickAndroidViewViewLoginPromptBindingViewModelLambda = (((mSignInClickListener == null) ? (mSignInClickListener = new SignInClickListener()) : mSignInClickListener).setValue(viewModel));
                    }
            }
            // Slots 1 to 3 repeat slot 0's order: fetch the LiveData, re-register the slot, then
            // read its value. Each is gated by its own bit together with 0x30.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.memberOnlyDealsTextVisible
                        viewModelMemberOnlyDealsTextVisible = viewModel.getMemberOnlyDealsTextVisible();
                    }
                    updateLiveDataRegistration(1, viewModelMemberOnlyDealsTextVisible);


                    if (viewModelMemberOnlyDealsTextVisible != null) {
                        // read viewModel.memberOnlyDealsTextVisible.getValue()
                        viewModelMemberOnlyDealsTextVisibleGetValue = viewModelMemberOnlyDealsTextVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signInTextViewVisible
                        viewModelSignInTextViewVisible = viewModel.getSignInTextViewVisible();
                    }
                    updateLiveDataRegistration(2, viewModelSignInTextViewVisible);


                    if (viewModelSignInTextViewVisible != null) {
                        // read viewModel.signInTextViewVisible.getValue()
                        viewModelSignInTextViewVisibleGetValue = viewModelSignInTextViewVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.welcomeTextVisible
                        viewModelWelcomeTextVisible = viewModel.getWelcomeTextVisible();
                    }
                    updateLiveDataRegistration(3, viewModelWelcomeTextVisible);


                    if (viewModelWelcomeTextVisible != null) {
                        // read viewModel.welcomeTextVisible.getValue()
                        viewModelWelcomeTextVisibleGetValue = viewModelWelcomeTextVisible.getValue();
                    }
            }
        }
        // Each view is updated under the same mask that gated its read, so a local that was not
        // refreshed in this pass is never applied.
        if ((dirtyFlags & 0x31L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.loginSignUpIcon, viewModelLoginIconVisibleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.membersDealsText, viewModelMemberOnlyDealsTextVisibleGetValue);
        }
        // With only bit 0x4 set, this listener step is skipped and only the sign-in view's
        // visibility below is applied.
        if ((dirtyFlags & 0x30L) != 0) {

            this.tvSignIn.setOnClickListener(viewModelSignInTextViewClickAndroidViewViewLoginPromptBindingViewModelLambda);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.tvSignIn, viewModelSignInTextViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.tvWantToSaveMoreLabel, viewModelWelcomeTextVisibleGetValue);
        }
    }
    /**
     * Reusable click listener that holds the current view model and calls its signInTextViewClick
     * with the tapped view.
     */
    public static class SignInClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.ProfileViewModel value;
        public void onClick(android.view.View view) {
            value.signInTextViewClick(view);
        }
        /**
         * Returns null for a null view model, so the result can go straight to setOnClickListener
         * and clear the listener; otherwise it returns itself. Because the stored value is
         * replaced in place, a view already holding this listener forwards to the new view model.
         */
        public SignInClickListener setValue(com.pelratra.android.profile.ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
