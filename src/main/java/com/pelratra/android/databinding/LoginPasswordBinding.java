/*
 * Links a ServerSwitchPasswordViewModel to a password sign-in layout. Six MutableLiveData values
 * and three plain getters feed the views, while clicks and typed text flow back into the view
 * model. mDirtyFlags uses bits 0x1 to 0x20 for the six LiveData slots in slot order, 0x40 for a
 * new view model and 0x80 for a full invalidation. The setters and onFieldChange only set bits,
 * and executeBindings reads and clears them under the lock. It then re-registers each LiveData it
 * reads, so that with a lifecycle owner set on the binding, later value changes come back through
 * onFieldChange.
 */
package com.pelratra.android.databinding;

import android.text.SpannableString;
import android.text.method.MovementMethod;
import android.text.method.TransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.appbase.ui.component.TextInputBindingAdapters;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.login.password.ServerSwitchPasswordViewModel;

/**
 * Binds a ServerSwitchPasswordViewModel. The super call declares six observed LiveData slots (0 to
 * 5). Three clicks are routed through IndexedClickListener to _internalCallbackOnClick.
 */
public class LoginPasswordBinding extends LoginPasswordBindingBase implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * toolbar and title have ids but no expressions, so they take slots 9 and 10, outside the
     * bound range 0 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 9);
        sViewsWithIds.put(AppResources.ViewIds.title, 10);
    }

    /**
     * The mboundView fields keep bound views the base class does not expose: the root FrameLayout
     * (0), the text that toggles password display (4), the forgot-password text (5), the
     * magic-code text (7) and the LoadingLayout (8).
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FitTextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final MaterialTextView mboundView7;
    @NonNull
    private final LoadingLayout mboundView8;
    /**
     * Each listener wraps this binding with the source id that _internalCallbackOnClick switches
     * on. mCallback64 is id 1, mCallback65 is id 2 and mCallback66 is id 3.
     */
    private final View.OnClickListener mCallback65;
    private final View.OnClickListener mCallback64;
    private final View.OnClickListener mCallback66;

    /**
     * All bits start set, so hasPendingBindings is true until invalidateAll narrows the mask to
     * 0x80.
     */
    private long mDirtyFlags = -1L;
    public LoginPasswordBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
    }
    private LoginPasswordBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // 6 is the local field count, matching the slots 0 to 5 used by updateLiveDataRegistration
        // and handled in onFieldChange.
        super(_bindingComponent, _root, 6
            , (MaterialTextView) _bindings[2]
            , (TextView) _bindings[1]
            , (KayakTextInputLayout) _bindings[3]
            , (TextView) _bindings[6]
            , (TextView) _bindings[10]
            , (R9Toolbar) _bindings[9]
            );
        this.error.setTag(null);
        this.explanation.setTag(null);
        this.mboundView0 = (FrameLayout) _bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (FitTextView) _bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) _bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (MaterialTextView) _bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LoadingLayout) _bindings[8];
        this.mboundView8.setTag(null);
        this.passwordInput.setTag(null);
        this.signInButton.setTag(null);

        setRootTag(_root);
        // The listeners are final and must exist before executeBindings runs its 0x80 branch,
        // which attaches them.
        mCallback65 = new IndexedClickListener(this, 2);
        mCallback64 = new IndexedClickListener(this, 1);
        mCallback66 = new IndexedClickListener(this, 3);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings, such as 0xc1 or 0xe0, contains 0x80, so this
            // one bit forces every read and write. It is also the only bit that attaches the click
            // and text listeners.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the view model's returns false, meaning this binding has no such
        // variable.
        boolean variableSet = true;
        // 56 is the binding id of the "viewModel" variable
        if (56 == variableId) {
            setViewModel((ServerSwitchPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(@Nullable ServerSwitchPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is inside every per-value mask from 0xc0 to 0xe0. A new view model
            // therefore re-reads all nine values and moves each LiveData registration onto the new
            // model's objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Unknown slots
        // return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTransformationMethod((androidx.lifecycle.MutableLiveData<android.text.method.TransformationMethod>) observable, fieldId);
            case 1 :
                return onChangeViewModelShowPasswordVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) observable, fieldId);
            case 2 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) observable, fieldId);
            case 3 :
                return onChangeViewModelShowPasswordText((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
            case 4 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) observable, fieldId);
            case 5 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
        }
        return false;
    }
    // field id 0 stands for "all properties changed"
    private boolean onChangeViewModelTransformationMethod(MutableLiveData<TransformationMethod> ViewModelTransformationMethod, int fieldId) {
        // Only fieldId 0 sets the dirty bit and returns true. Each of the six handlers follows the
        // same pattern with its own bit: 0x1 for slot 0 through 0x20 for slot 5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPasswordVisible(MutableLiveData<Boolean> ViewModelShowPasswordVisible, int fieldId) {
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
    private boolean onChangeViewModelShowPasswordText(MutableLiveData<String> ViewModelShowPasswordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(MutableLiveData<Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        // The inverse listener's setValue on this LiveData also lands here when it is observed.
        // Bit 0x20 then makes executeBindings push the same text back into passwordInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock keeps bits set by a concurrent change for
        // the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServerSwitchPasswordViewModel viewModel = mViewModel;
        Boolean viewModelShowPasswordVisibleGetValue = null;
        Boolean viewModelLoadingVisibleGetValue = null;
        MutableLiveData<String> viewModelPassword = null;
        Boolean viewModelErrorVisibleGetValue = null;
        String viewModelShowPasswordTextGetValue = null;
        MovementMethod viewModelLinkMovementMethod = null;
        SpannableString viewModelExplanationText = null;
        CharSequence viewModelSendMagicCode = null;
        MutableLiveData<Boolean> viewModelShowPasswordVisible = null;
        TransformationMethod viewModelTransformationMethodGetValue = null;
        MutableLiveData<TransformationMethod> viewModelTransformationMethod = null;
        MutableLiveData<String> viewModelShowPasswordText = null;
        MutableLiveData<Boolean> viewModelLoadingVisible = null;
        MutableLiveData<Boolean> viewModelErrorVisible = null;
        String viewModelPasswordGetValue = null;

        // 0xff covers all eight bits; if none is set, nothing is read.
        if ((dirtyFlags & 0xffL) != 0) {

            // The three plain values depend only on the view model object, so they are read for
            // 0x40 or 0x80 but for no LiveData bit.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.explanationText
                    viewModelExplanationText = viewModel.getExplanationText();
                    // read viewModel.sendMagicCode
                    viewModelSendMagicCode = viewModel.getSendMagicCode();
                    // read viewModel.linkMovementMethod
                    viewModelLinkMovementMethod = viewModel.getLinkMovementMethod();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.transformationMethod
                        viewModelTransformationMethod = viewModel.getTransformationMethod();
                    }
                    // This runs even when the LiveData is null, so it drops or replaces the
                    // observer on slot 0. An old view model's LiveData then stops marking this
                    // binding dirty.
                    updateLiveDataRegistration(0, viewModelTransformationMethod);

                    // A missing LiveData leaves the value null, and the setters below receive that
                    // null as is.
                    if (viewModelTransformationMethod != null) {
                        // read viewModel.transformationMethod.getValue()
                        viewModelTransformationMethodGetValue = viewModelTransformationMethod.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPasswordVisible
                        viewModelShowPasswordVisible = viewModel.getShowPasswordVisible();
                    }
                    updateLiveDataRegistration(1, viewModelShowPasswordVisible);

                    if (viewModelShowPasswordVisible != null) {
                        // read viewModel.showPasswordVisible.getValue()
                        viewModelShowPasswordVisibleGetValue = viewModelShowPasswordVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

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
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPasswordText
                        viewModelShowPasswordText = viewModel.getShowPasswordText();
                    }
                    updateLiveDataRegistration(3, viewModelShowPasswordText);

                    if (viewModelShowPasswordText != null) {
                        // read viewModel.showPasswordText.getValue()
                        viewModelShowPasswordTextGetValue = viewModelShowPasswordText.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    updateLiveDataRegistration(4, viewModelErrorVisible);

                    if (viewModelErrorVisible != null) {
                        // read viewModel.errorVisible.getValue()
                        viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                    }
            }
            // For example, typing "abc" sets password to "abc", which raises 0x20. 0x20 matches
            // 0xe0, so "abc" is read here and written to passwordInput below.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(5, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
        }
        // Each write uses the same mask as its read, so a change in one LiveData, such as
        // errorVisible raising 0x10, touches only its own view.
        if ((dirtyFlags & 0xd0L) != 0) {
            // The boxed Boolean goes straight to setViewVisible. It is null when the LiveData or
            // its value is missing.
            ViewVisibilityUtils.setViewVisible(this.error, viewModelErrorVisibleGetValue);
        }
        // explanation and mboundView7 change only with the view model. The movement method is
        // applied to mboundView7 together with its text.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.explanation, viewModelExplanationText);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelSendMagicCode);
            TextViewUtils.setTextViewMovementMethod(this.mboundView7, viewModelLinkMovementMethod);
        }
        // Listeners are attached only on a full invalidation. They read mViewModel when fired, so
        // a later setViewModel needs no reattaching.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView4.setOnClickListener(mCallback64);
            this.mboundView5.setOnClickListener(mCallback65);
            // Registers the inverse listener on passwordInput, so edits in the field travel back
            // into viewModel.password.
            TextInputBindingAdapters.setPrefillTextListener(this.passwordInput, passwordInputprefillTextAttrChanged);
            this.signInButton.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelShowPasswordTextGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.mboundView4, viewModelShowPasswordVisibleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.mboundView8, viewModelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextInputBindingAdapters.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextInputBindingAdapters.setTextTransformationMethod(this.passwordInput, viewModelTransformationMethodGetValue);
        }
    }

    /**
     * sourceId is the index given to IndexedClickListener. Each case reads mViewModel at click
     * time and does nothing when it is null, so clicks before setViewModel have no effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        ServerSwitchPasswordViewModel viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;

        // Id 1 comes from mboundView4 and calls onShowPasswordClick. Id 2 comes from mboundView5
        // and calls onForgotPasswordClick. Id 3 comes from signInButton and calls onSignInClick.
        switch(sourceId) {
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onForgotPasswordClick();
                }
                break;
            }
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onShowPasswordClick();
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSignInClick();
                }
                break;
            }
        }
    }

    // Writes the text entered in passwordInput back into viewModel.password
    private InverseBindingListener passwordInputprefillTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text first. It is stored only if both the view model and
            // its password LiveData exist; otherwise the edit is not recorded.
            java.lang.String inverse_viewModelPasswordGetValue = TextInputBindingAdapters.getText(passwordInput);
            ServerSwitchPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.password
                MutableLiveData<String> viewModelPassword = viewModel.getPassword();

                if (viewModelPassword != null) {
                    viewModelPassword.setValue(inverse_viewModelPasswordGetValue);
                }
            }
        }
    };
}
