/*
 * Keeps the enter-email layout in step with an EnterEmailViewModel through a bit mask of dirty
 * flags. setViewModel and invalidateAll set bits and request a rebind, and the two observed
 * LiveData values set bits through onFieldChange. executeBindings takes and clears the mask under
 * the lock, then writes the email text and loading visibility into the views. Typing flows back
 * through emailInputTextAttrChanged into the model's emailText. Focus goes to the field after a
 * new model whose getAutoFocus is true.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.login.email.EnterEmailViewModel;

/**
 * Binds the enter-email screen of sign-in: the email field follows the view model both ways and
 * takes the focus when there is no email yet, and a loading view shows while the email is checked.
 * The screen drives the toolbar and the continue button.
 */
public class EnterEmailFragmentBinding extends EnterEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no expression. Their slots in the bindings array, 3 and 4,
        // are where the constructor picks up the toolbar and the continue button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.continueButton, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LoadingLayout mboundView2;
    /**
     * Dirty bits: emailText 0x1L, loadingVisible 0x2L, viewModel 0x4L, full rebind 0x8L. Every bit
     * starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EnterEmailFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: the root at 0, the email input at 1, the loading layout at
        // 2, and the two id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EnterEmailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the LiveData registrations 0 and 1 made in executeBindings.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[4]
            , (KayakTextInputLayout) bindings[1]
            , (Toolbar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailInput.setTag(null);
        this.mboundView2 = (LoadingLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with the full-rebind bit 0x8L, which on its own
        // still drives every branch of the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Only the viewModel variable is known here; any other id returns false, so the caller can
        // tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((EnterEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EnterEmailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Case numbers are the local field ids used in updateLiveDataRegistration. Returning
            // true makes the base class schedule a rebind.
            case 0:
                // emailText changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // loadingVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnterEmailViewModel viewModel = mViewModel;
        // 0xcL is viewModel 0x4L plus full rebind 0x8L. After only an email change, 0x1L, this is
        // false and focus is left alone.
        boolean viewModelChanged = (dirtyFlags & 0xcL) != 0;
        LiveData<String> emailTextData = null;
        String emailText = null;
        LiveData<Boolean> loadingVisibleData = null;
        Boolean loadingVisible = null;

        if (viewModel != null) {
            emailTextData = viewModel.getEmailText();
        }
        // With a null view model the registration is given null, which drops the observer on any
        // earlier LiveData so it stops triggering rebinds.
        updateLiveDataRegistration(0, emailTextData);
        if (emailTextData != null) {
            emailText = emailTextData.getValue();
        }
        if (viewModel != null) {
            loadingVisibleData = viewModel.getLoadingVisible();
        }
        updateLiveDataRegistration(1, loadingVisibleData);
        if (loadingVisibleData != null) {
            loadingVisible = loadingVisibleData.getValue();
        }

        // The field shows the model's email and writes what is typed back to it.
        TextViewBindingAdapter.setText(this.emailInput.getEditText(), emailText);
        ViewVisibilityUtils.setViewVisible(this.mboundView2, loadingVisible);
        // The watcher is installed only on the full-rebind pass, after the first setText, so the
        // initial text is not written back to the model. setText skips unchanged contents, so a
        // write-back does not bounce into the field again.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput.getEditText(), null, null, null, emailInputTextAttrChanged);
        }
        if (viewModelChanged && viewModel != null && viewModel.getAutoFocus()) {
            this.emailInput.getEditText().requestFocus();
        }
    }

    /** Writes the typed email back to the view model's emailText. */
    private final androidx.databinding.InverseBindingListener emailInputTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            com.pelratra.android.login.email.EnterEmailViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getEmailText() != null) {
                // getTextString gives the field's current text as a String, and it is read when
                // the change is reported.
                viewModel.getEmailText().setValue(TextViewBindingAdapter.getTextString(emailInput.getEditText()));
            }
        }
    };
}
