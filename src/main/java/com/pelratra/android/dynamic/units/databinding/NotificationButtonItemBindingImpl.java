/*
 * Binds one NotificationButtonItemViewModel to its card. It sets the title text, loads the icon
 * from a URL with the title as its content description, sets the visibility of icon and title, and
 * sets the enabled state of the card, inner layout, icon and title. Clicks on the inner
 * ConstraintLayout go through an IndexedClickListener, which calls _internalCallbackOnClick; that
 * method calls onItemClick on the current view model. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings consumes them. The click listener is
 * attached only when the full-rebind bit is set.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.lorrazo.viewmodels.NotificationButtonItemViewModel;
import callbacks.IndexedClickListener;

public class NotificationButtonItemBindingImpl extends NotificationButtonItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // 0x1: viewModel changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The card in slot 0 and the inner layout in slot 1 are held privately, not as public fields,
     * and only the inner layout gets the click listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public NotificationButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card, 1 the inner ConstraintLayout, 2 the icon and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotificationButtonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new IndexedClickListener(this, 1);
        // The listener is created before this call, so the first full pass, which tests bit 0x2,
        // has it ready to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the full-rebind bit. That bit matches both the 0x3 value mask and
                // the 0x2 listener mask in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; other ids return false. A value of the wrong type
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.NotificationButtonItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationButtonItemViewModel ViewModel) {
        // The field is written first, so a click arriving after this line already reaches the new
        // view model, even before the rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, so a later pass refreshes the values but does not re-attach the click
            // listener unless 0x2 is also pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so this never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under one lock, so a concurrent setViewModel leaves its bit for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelTitle = null;
        java.lang.Boolean viewModelEnabled = null;
        boolean viewModelTitleVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = false;
        boolean viewModelIconVisible = false;
        com.pelratra.android.lorrazo.viewmodels.NotificationButtonItemViewModel viewModel = mViewModel;
        java.lang.String viewModelIconUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the title, enabled flag and icon URL stay null and both
                // visibility flags stay false.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                    // read viewModel.iconVisible
                    viewModelIconVisible = viewModel.getIconVisible();
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.getIconUrl();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled)
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabled);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Content descriptions exist from API 4. The title text doubles as the icon's spoken
            // description, so a null title leaves the icon undescribed.
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(viewModelTitle);
            }
            // safeUnbox turned a null enabled value into false. With no view model or a null flag,
            // the card, inner layout, icon and title are therefore all disabled.
            this.icon.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageFromUrl(this.icon, viewModelIconUrl);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.icon, viewModelIconVisible);
            // The same unboxed flag is applied to all four views, so they are always enabled or
            // disabled together.
            this.mboundView0.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
            this.mboundView1.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            this.title.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.title, viewModelTitleVisible);
        }
        // Depends only on the full-rebind bit, so the listener is set once per invalidateAll, not
        // on every setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(this.mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.lorrazo.viewmodels.NotificationButtonItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was read into a local once, so the null test and the call use the same
        // object. A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Every sourceId ends up here. This binding creates only one listener, with id 1, so
            // sourceId is not checked.
            viewModel.onItemClick();
        }
    }
}
