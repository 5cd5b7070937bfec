/*
 * Binds an info dialog to an Observable InfoDialogFragmentViewModel. setViewModel registers the
 * model in observer slot 0, so any property change sets the model bit and schedules
 * executeBindings. That pass reads the icon, title, message and button text from the model and
 * applies them along with visibility. The single button gets one click listener, created in the
 * constructor, which looks up the current model at click time, so replacing the model needs no new
 * listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.common.widgets.InfoDialogFragmentViewModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

/**
 * Binds the info dialog: an optional icon, an optional title, the message and the button; the view
 * model is observed so the icon shows once loaded.
 */
public class FragmentInfoDialogBindingImpl extends FragmentInfoDialogBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Built once per binding and attached only on a full rebind. It is created with this binding
     * as its ClickCallback and with index 1.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at 0, the icon ImageView at 1, and three text views at
        // 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so index 4 comes first. The 1
        // is the single observed slot, which holds the view model.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[4]
            , (ImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImageView.setTag(null);
        this.titleTextView.setTag(null);
        this.messageTextView.setTag(null);
        this.firstButtonTextView.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so it is set by the time any rebind
        // attaches it.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits with 0x2, which the 0x3 mask counts as a model change. A full
            // rebind therefore refreshes the content and also reattaches the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InfoDialogFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InfoDialogFragmentViewModel viewModel) {
        // The view model is observed, so its own property changes rebind this layout.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unlike the LiveData bindings, the fieldId is not checked here. A notification for any
        // single property, or for all of them, rebinds every text and visibility.
        if (localFieldId == 0) {
            // Any property of viewModel changed.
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
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoDialogFragmentViewModel viewModel = mViewModel;
        // Example: a property change gives 0x1 and updates only the content. invalidateAll gives
        // 0x2, which updates the content and, through the later check, also sets the listener.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            // These defaults apply when the model is null: the icon and title are hidden, and the
            // message and button text are cleared.
            android.graphics.drawable.Drawable viewModelIconDrawable = null;
            boolean viewModelIconGone = true;
            String viewModelTitle = null;
            boolean viewModelTitleGone = true;
            String viewModelMessage = null;
            String viewModelButtonText = null;
            if (viewModel != null) {
                viewModelIconDrawable = viewModel.getIconDrawable();
                viewModelIconGone = viewModel.getIconGone();
                viewModelTitle = viewModel.getTitle();
                viewModelTitleGone = viewModel.getTitleGone();
                viewModelMessage = viewModel.getMessage();
                viewModelButtonText = viewModel.getButtonText();
            }
            // The icon is loaded from the theme after the dialog starts, and the model then notifies.
            this.iconImageView.setImageDrawable(viewModelIconDrawable);
            // Visibility comes from the negated gone flags, so the drawable and title text are
            // still set even when their views end up hidden.
            ViewVisibilityUtils.setViewVisible(this.iconImageView, !viewModelIconGone);
            TextViewBindingAdapter.setText(this.titleTextView, viewModelTitle);
            ViewVisibilityUtils.setViewVisible(this.titleTextView, !viewModelTitleGone);
            TextViewBindingAdapter.setText(this.messageTextView, viewModelMessage);
            TextViewBindingAdapter.setText(this.firstButtonTextView, viewModelButtonText);
        }
        // The listener needs attaching only on a full rebind, because it reads mViewModel on each
        // click rather than holding a model.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButtonTextView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a tap after setViewModel(null) is ignored and a
        // replaced model receives the call. sourceId and the clicked view are not used.
        InfoDialogFragmentViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.buttonClicked();
        }
    }
}
