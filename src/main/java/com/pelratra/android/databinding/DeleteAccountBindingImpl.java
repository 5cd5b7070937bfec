/*
 * Connects the delete-account screen's views to a DeleteAccountViewModel and its LiveData values,
 * plus an included verification-code binding. The constructor takes the views found by
 * mapBindings, hands them to the base class and calls invalidateAll, which sets bit 0x400 and
 * requests a rebind. Each LiveData change reaches onFieldChange, which sets one dirty bit per
 * local field id. executeBindings then takes and clears those bits under the lock, re-reads only
 * the LiveData whose bits are set, and writes the values to the views. A click on the continue
 * button goes through mCallback87 to _internalCallbackOnClick, which calls onDeleteClicked. The
 * included binding gets the same lifecycle owner, invalidation and view model, and is executed at
 * the end of every pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedClickListener;
import com.pelratra.android.profile.account.deleteaccount.DeleteAccountViewModel;

/**
 * Implements IndexedClickListener.ClickCallback so that a listener created with index 1 can send
 * button clicks back into _internalCallbackOnClick.
 */
public class DeleteAccountBindingImpl extends DeleteAccountBindingBase implements IndexedClickListener.ClickCallback {

    /**
     * Describes one included layout placed at bindings index 7 inside the container at index 1.
     * The size of 13 must match the view count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to fixed slots 8 to 12 in the bindings array,
     * so mapBindings can find them by id and store them there.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Inner container at bindings index 1 that holds the included verification-code layout. It is
     * kept only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback87;
    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"view_verification_code_input_layout"}, new int[]{7}, new int[]{com.pelratra.android.appbase.R.layout.view_verification_code_input_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.R.id.scrollView, 8);
        sViewsWithIds.put(com.pelratra.android.R.id.toolbar, 9);
        sViewsWithIds.put(com.pelratra.android.R.id.title, 10);
        sViewsWithIds.put(com.pelratra.android.R.id.explanation, 11);
        sViewsWithIds.put(com.pelratra.android.R.id.verificationCodeTitle, 12);
    }

    public DeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the view tree once and fills a 13-slot array. Slots 0 to 6 come from the layout's
        // tagged views, slot 7 from the include, and slots 8 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots. It matches local field ids 0 to 8 in
        // onFieldChange. The casts below depend on each index holding the expected view type.
        super(bindingComponent, root, 9
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (android.widget.ProgressBar) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.widget.ScrollView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.pelratra.android.appbase.databinding.VerificationCodesBinding) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views, so the views' tags are free
        // once binding is done.
        this.continueButton.setTag(null);
        this.errorIcon.setTag(null);
        this.errorMessage.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.resendMessage.setTag(null);
        // Makes this binding the container of the included binding, so that binding's rebind
        // requests are sent on through this binding.
        setContainedBinding(this.verificationCodes);
        setRootTag(root);
        // listeners
        mCallback87 = new IndexedClickListener(this, 1);
        // Invalidate all flags to ensure all observers are evaluated
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: every mask tested in executeBindings contains 0x400,
                // so this one bit makes every block run, including the one-time listener
                // attachment.
                mDirtyFlags = 0x400L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes its views.
        verificationCodes.invalidateAll();
        requestRebind();
    }

    /**
     * Observes all flags that require a rebind and allows for that process to run.
     * @return true if a rebind is required, otherwise false
     */
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that onFieldChange and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because this binding runs it through
        // executeBindingsOn.
        if (verificationCodes.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 56 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller this binding has no such variable.
        if (56 == variableId) {
            setViewModel((DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding's LiveData observers follow the same
        // lifecycle.
        this.verificationCodes.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable DeleteAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is part of every mask in executeBindings except the 0x400-only block.
            // Replacing the view model therefore re-reads all values but does not attach the click
            // listener a second time. A null view model is accepted, and the views then get
            // default values.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration in executeBindings,
        // and each case sets the matching bit. For example, a change in errorMessageText comes in
        // as slot 5 and sets 0x20. An unknown slot returns false, and no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCodeEntered((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelResendEmailText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelResendEmailTextAppearance((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorMessageVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelResendVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelErrorMessageText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVerificationCodes((com.pelratra.android.appbase.databinding.VerificationCodesBinding) object, fieldId);
            case 7 :
                return onChangeViewModelProgressBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelResendEmailTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCodeEntered(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCodeEntered, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit dirty. Any other field id
        // returns false, and no rebind follows. The seven handlers that follow work the same way,
        // each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendEmailText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelResendEmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendEmailTextAppearance(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelResendEmailTextAppearance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessageVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorMessageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelResendVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessageText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is left out of mask 0x7bf in executeBindings. A change that comes only from the
     * included binding therefore skips every read here and is handled by executeBindingsOn.
     */
    private boolean onChangeVerificationCodes(com.pelratra.android.appbase.databinding.VerificationCodesBinding VerificationCodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendEmailTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelResendEmailTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets a new bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, false or 0. When the view model or one of its LiveData values
        // is null, the matching views get these defaults.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCodeEntered = null;
        java.lang.CharSequence viewModelResendEmailTextGet = null;
        boolean viewModelIsCodeEnteredGet = false;
        android.text.method.MovementMethod viewModelGetLinkMovementMethod = null;
        int viewModelResendEmailTextAppearanceGet1 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorMessageVisibility = null;
        java.lang.Boolean viewModelResendVisibilityGet = null;
        int viewModelResendEmailTextColorGet1 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelErrorMessageText = null;
        java.lang.Boolean viewModelProgressBarGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelResendVisibility = null;
        java.lang.Boolean viewModelErrorMessageVisibilityGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelResendEmailTextAppearance = null;
        java.lang.Integer viewModelResendEmailTextColorGet = null;
        java.lang.Boolean viewModelIsCodeEnteredGet1 = null;
        com.pelratra.android.profile.account.deleteaccount.DeleteAccountViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelResendEmailText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressBar = null;
        java.lang.String viewModelErrorMessageTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelResendEmailTextColor = null;
        java.lang.Integer viewModelResendEmailTextAppearanceGet = null;

        // 0x7bf covers every bit except 0x40. It skips all view-model reads when the only change
        // came from the included binding.
        if ((dirtyFlags & 0x7bfL) != 0) {


            // Runs for an isCodeEntered change (0x1), a new view model (0x200) or a full
            // invalidation (0x400).
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isCodeEntered
                        viewModelIsCodeEntered = viewModel.isCodeEntered();
                    }
                    // Registers again on each read. If the view model was replaced, this observes
                    // the new LiveData and stops observing the old one, and a null LiveData just
                    // clears slot 0.
                    updateLiveDataRegistration(0, viewModelIsCodeEntered);


                    if (viewModelIsCodeEntered != null) {
                        // read viewModel.isCodeEntered.getValue()
                        viewModelIsCodeEnteredGet1 = viewModelIsCodeEntered.getValue();
                    }


                    // read safeUnbox(viewModel.isCodeEntered.getValue())
                    viewModelIsCodeEnteredGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCodeEnteredGet1);
            }
            // The resend-text reads follow the same steps for slot 1: read, register again, then
            // take the current value.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendEmailText
                        viewModelResendEmailText = viewModel.getResendEmailText();
                    }
                    updateLiveDataRegistration(1, viewModelResendEmailText);


                    if (viewModelResendEmailText != null) {
                        // read viewModel.resendEmailText.getValue()
                        viewModelResendEmailTextGet = viewModelResendEmailText.getValue();
                    }
            }
            // Slot 2 works the same way, but the value is unboxed with safeUnbox, which gives 0
            // when the LiveData or its value is null.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendEmailTextAppearance
                        viewModelResendEmailTextAppearance = viewModel.getResendEmailTextAppearance();
                    }
                    updateLiveDataRegistration(2, viewModelResendEmailTextAppearance);


                    if (viewModelResendEmailTextAppearance != null) {
                        // read viewModel.resendEmailTextAppearance.getValue()
                        viewModelResendEmailTextAppearanceGet = viewModelResendEmailTextAppearance.getValue();
                    }


                    // read safeUnbox(viewModel.resendEmailTextAppearance.getValue())
                    viewModelResendEmailTextAppearanceGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResendEmailTextAppearanceGet);
            }
            // getLinkMovementMethod is a plain getter, not LiveData. It is read again only when
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getLinkMovementMethod()
                        viewModelGetLinkMovementMethod = viewModel.getLinkMovementMethod();
                    }
            }
            // Slot 3. The Boolean stays boxed, so setViewVisible may receive null.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessageVisibility
                        viewModelErrorMessageVisibility = viewModel.getErrorMessageVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelErrorMessageVisibility);


                    if (viewModelErrorMessageVisibility != null) {
                        // read viewModel.errorMessageVisibility.getValue()
                        viewModelErrorMessageVisibilityGet = viewModelErrorMessageVisibility.getValue();
                    }
            }
            // Slot 4 reads resendVisibility, kept as a boxed Boolean as well.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendVisibility
                        viewModelResendVisibility = viewModel.getResendVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelResendVisibility);


                    if (viewModelResendVisibility != null) {
                        // read viewModel.resendVisibility.getValue()
                        viewModelResendVisibilityGet = viewModelResendVisibility.getValue();
                    }
            }
            // Slot 5 reads the error text, which may be null when no view model is set.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessageText
                        viewModelErrorMessageText = viewModel.getErrorMessageText();
                    }
                    updateLiveDataRegistration(5, viewModelErrorMessageText);


                    if (viewModelErrorMessageText != null) {
                        // read viewModel.errorMessageText.getValue()
                        viewModelErrorMessageTextGet = viewModelErrorMessageText.getValue();
                    }
            }
            // Slot 7. Slot 6 belongs to the included binding and is not registered here.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBar
                        viewModelProgressBar = viewModel.getProgressBar();
                    }
                    updateLiveDataRegistration(7, viewModelProgressBar);


                    if (viewModelProgressBar != null) {
                        // read viewModel.progressBar.getValue()
                        viewModelProgressBarGet = viewModelProgressBar.getValue();
                    }
            }
            // Slot 8 reads the text color. safeUnbox turns a missing value into 0 before it is
            // passed to setTextColorId.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendEmailTextColor
                        viewModelResendEmailTextColor = viewModel.getResendEmailTextColor();
                    }
                    updateLiveDataRegistration(8, viewModelResendEmailTextColor);


                    if (viewModelResendEmailTextColor != null) {
                        // read viewModel.resendEmailTextColor.getValue()
                        viewModelResendEmailTextColorGet = viewModelResendEmailTextColor.getValue();
                    }


                    // read safeUnbox(viewModel.resendEmailTextColor.getValue())
                    viewModelResendEmailTextColorGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResendEmailTextColorGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {

            // safeUnbox turned a null or missing isCodeEntered into false, so the button stays
            // disabled until a true value arrives.
            this.continueButton.setEnabled(viewModelIsCodeEnteredGet);
        }
        // Only invalidateAll sets 0x400, so the listener is attached at construction and after
        // each full invalidation. It is not attached on a view-model swap alone.
        if ((dirtyFlags & 0x400L) != 0) {

            this.continueButton.setOnClickListener(mCallback87);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // One visibility value drives both the error icon and the error message, so they are
            // always shown or hidden together.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.errorIcon, viewModelErrorMessageVisibilityGet);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.errorMessage, viewModelErrorMessageVisibilityGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessage, viewModelErrorMessageTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.loading, viewModelProgressBarGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendMessage, viewModelResendEmailTextGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The one-argument setTextAppearance is only available from API 23, so older builds
            // keep the layout's appearance.
            if(getBuildSdkInt() >= 23) {
                this.resendMessage.setTextAppearance(viewModelResendEmailTextAppearanceGet1);
            }
        }
        // The color is written after the text appearance. When both are dirty in the same pass,
        // the color from resendEmailTextColor is the last value written.
        if ((dirtyFlags & 0x700L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.resendMessage, viewModelResendEmailTextColorGet1);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.resendMessage, viewModelResendVisibilityGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setTextViewMovementMethod(this.resendMessage, viewModelGetLinkMovementMethod);
            // The included binding gets the view model only when it is replaced or everything is
            // invalidated, not on each LiveData change.
            this.verificationCodes.setViewModel(viewModel);
        }
        // Runs on every pass, so the included binding's pending changes are applied even when only
        // bit 0x40 was set.
        executeBindingsOn(verificationCodes);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelratra.android.profile.account.deleteaccount.DeleteAccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel once into a local, so a setViewModel call on another thread cannot
        // change it between the null check and the call. sourceId is not checked, since only one
        // callback with index 1 exists. A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onDeleteClicked();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.isCodeEntered
        flag 1 (0x2L): viewModel.resendEmailText
        flag 2 (0x4L): viewModel.resendEmailTextAppearance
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
