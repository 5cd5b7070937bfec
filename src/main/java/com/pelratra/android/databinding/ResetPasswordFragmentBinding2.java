/*
 * Connects a forgot-password layout to a view model that exposes the email text, error visibility
 * and loading visibility as LiveData. Each binding pass fetches the three LiveData from the
 * current view model again and registers them in local slots 0 to 2. It then pushes their values
 * into the email field, the error view and the loading view. A change to any registered LiveData
 * arrives in onFieldChange, which sets that slot's dirty bit and asks for another pass. Typed
 * email text flows back through emailInputTextAttrChanged, and the send button calls the view
 * model's onButtonClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import callbacks.IndexedClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.login.password.ForgotPasswordViewModel;

/**
 * Binds the reset password screen: the email field follows the view model both ways, an error
 * shows when the email is not known, a loading view while the mail is sent; the button sends it.
 */
public class ResetPasswordFragmentBinding2 extends ResetPasswordFragmentBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title (index 5) and explanation (index 6) views are found by their ids rather than
        // by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.explanation, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LoadingLayout mboundView4;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: emailText 0x1L, errorVisible 0x2L, loadingVisible 0x4L, viewModel 0x8L, full
     * rebind 0x10L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ResetPasswordFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped, indices 0 to 6: root, email input, error, send button, loading
        // layout, then the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ResetPasswordFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData slot registered in executeBindings.
        super(bindingComponent, root, 3
            , (KayakTextInputLayout) bindings[1]
            , (MaterialTextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings located these views by binding tag; clearing the tags afterwards leaves them
        // untagged.
        this.mboundView0.setTag(null);
        this.emailInput.setTag(null);
        this.error.setTag(null);
        this.sendButton.setTag(null);
        this.mboundView4 = (LoadingLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set; besides rebinding every value, this bit is what
            // attaches the text watcher and click listener.
            mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForgotPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and fieldId 0 means the
        // whole value changed. Returning true requests a rebind; any other slot or field returns
        // false and schedules nothing.
        switch (localFieldId) {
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
                // errorVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // loadingVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every pass reads all three LiveData again and sets all three views, whichever bit was
        // dirty, so any single change refreshes the whole screen state.
        ForgotPasswordViewModel viewModel = mViewModel;
        LiveData<String> emailTextData = null;
        String emailText = null;
        LiveData<Boolean> errorVisibleData = null;
        Boolean errorVisible = null;
        LiveData<Boolean> loadingVisibleData = null;
        Boolean loadingVisible = null;

        if (viewModel != null) {
            emailTextData = viewModel.getEmailText();
        }
        // Registering again on each pass follows a swapped view model: the slot moves its observer
        // to the new LiveData, and a null source unregisters the slot.
        updateLiveDataRegistration(0, emailTextData);
        if (emailTextData != null) {
            emailText = emailTextData.getValue();
        }
        if (viewModel != null) {
            errorVisibleData = viewModel.getErrorVisible();
        }
        updateLiveDataRegistration(1, errorVisibleData);
        if (errorVisibleData != null) {
            errorVisible = errorVisibleData.getValue();
        }
        if (viewModel != null) {
            loadingVisibleData = viewModel.getLoadingVisible();
        }
        updateLiveDataRegistration(2, loadingVisibleData);
        if (loadingVisibleData != null) {
            loadingVisible = loadingVisibleData.getValue();
        }

        // TextViewBindingAdapter.setText skips text equal to what is already shown, so a value
        // that came from typing and returns through slot 0 does not reset the field or loop
        // through the watcher.
        TextViewBindingAdapter.setText(this.emailInput.getEditText(), emailText);
        ViewVisibilityUtils.setViewVisible(this.error, errorVisible);
        ViewVisibilityUtils.setViewVisible(this.mboundView4, loadingVisible);
        // The text watcher and click listener are single objects that read mViewModel when fired,
        // so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput.getEditText(), null, null, null, emailInputTextAttrChanged);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.sendButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no view model the click does nothing; sourceId is unused because only one listener
        // exists.
        ForgotPasswordViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onButtonClick();
        }
    }

    /** Writes the typed email back to the view model's emailText. */
    private final androidx.databinding.InverseBindingListener emailInputTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Read at change time so typing goes to the current view model; with none, the typed
            // text is dropped. setValue then fires slot 0, and the resulting rebind meets the
            // equal-text check in executeBindings.
            com.pelratra.android.login.password.ForgotPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getEmailText().setValue(TextViewBindingAdapter.getTextString(emailInput.getEditText()));
            }
        }
    };
}
