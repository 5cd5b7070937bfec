/*
 * Binds a notification switch row to a PushNotificationToggleViewModel. Label, description,
 * enabled state and checked state flow from the view model into the title, description and toggle
 * views, and user toggles flow back through onSwitchStateChanged. Bit 0 marks a new view model and
 * bit 1 a full invalidation. The view model is not observed, so its values reach the views only
 * when one of these bits is set. The checked-change listener is attached only on a full
 * invalidation, and only after setChecked in that same pass.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.notifications.push.viewmodels.PushNotificationToggleViewModel;
import callbacks.IndexedCheckedChangeListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PushNotificationToggleBinding extends BasePushNotificationToggleBinding implements IndexedCheckedChangeListener.CheckedChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views are mapped; all four slots passed to mapBindings hold bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeCallback;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PushNotificationToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ConstraintLayout; slots 1 to 3 are title, description and the switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PushNotificationToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        );
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // listeners
        this.checkedChangeCallback = new IndexedCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton button, boolean status) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.notifications.push.viewmodels.PushNotificationToggleViewModel viewModel = mViewModel;
        // sourceId is not checked because only one listener, id 1, exists. The button and new
        // state go straight to the view model, and a change with no view model is dropped.
        if (viewModel != null) {
            viewModel.onSwitchStateChanged(button, status);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        if (56  == variableId) {
            setViewModel((PushNotificationToggleViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PushNotificationToggleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.notifications.push.viewmodels.PushNotificationToggleViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        boolean androidDatabindingSafeUnboxViewModelStatus = false;
        java.lang.String viewModelDescription = null;
        boolean viewModelEnabled = false;
        java.lang.String viewModelLabel = null;

        if ((dirtyFlags & 0b11L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelDescription = viewModel.getDescription();
                // safeUnbox turns a null boxed status into false, so a missing status shows the
                // switch unchecked instead of throwing on unboxing.
                androidDatabindingSafeUnboxViewModelStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getStatus());
                viewModelLabel = viewModel.getLabel();
                viewModelEnabled = viewModel.getEnabled();
            }




        }
        // Either bit reaches this block. With a null view model the texts become null and the
        // toggle is disabled and unchecked.
        if ((dirtyFlags & 0b11L) != 0) {

            TextViewBindingAdapter.setText(this.description, viewModelDescription);
            TextViewBindingAdapter.setText(this.title, viewModelLabel);
            this.toggle.setEnabled(viewModelEnabled);
            // On the first pass this runs before setListeners below, so the initial state does not
            // reach onSwitchStateChanged. On later passes the listener is already attached, so a
            // changed status goes through it.
            CompoundButtonBindingAdapter.setChecked(this.toggle, androidDatabindingSafeUnboxViewModelStatus);
        }
        if ((dirtyFlags & 0b10L) != 0) {

            // The null third argument means no attribute-change listener is combined with the
            // callback, so state flows back only through onSwitchStateChanged.
            CompoundButtonBindingAdapter.setListeners(this.toggle, checkedChangeCallback, null);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
