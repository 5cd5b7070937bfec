/*
 * Wires a help screen's contact-support and send-feedback rows to click listeners taken from a
 * HelpViewModel. No field is observed (the count is 0 and onFieldChange always returns false). The
 * listeners are read only when setViewModel or invalidateAll sets a dirty bit and executeBindings
 * runs, so later changes inside the model are not picked up until then.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileHelpBinding extends ActivityHelpAndFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ProfileHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the toolbar frame at 0 and the two rows at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Slots 1, 2 and 0 follow the superclass parameter
        // order.
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
            );
        this.contactSupportRow.setTag(null);
        this.sendFeedbackRow.setTag(null);
        this.toolbarFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit and lies inside the 0x3 mask, so the first pass wires
                // both rows.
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
        // Only variable id 56 is accepted; other ids return false.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.profile.help.HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.help.HelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks the new model. Unlike the calendar legend binding, the model is not
            // registered, so only this call or invalidateAll causes a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change report can name a field, and returning false never
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.help.HelpViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelSendFeedbackClick = null;
        android.view.View.OnClickListener viewModelContactSupportClick = null;

        // 0x3 covers both bits. For example, after setViewModel only 0x1 is set, and 0x1 & 0x3 =
        // 1, so both listeners are reread.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.sendFeedbackClick
                    viewModelSendFeedbackClick = viewModel.getSendFeedbackClick();
                    // read viewModel.contactSupportClick
                    viewModelContactSupportClick = viewModel.getContactSupportClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model both listeners are null, which removes any click handler set on
            // the rows earlier.
            this.contactSupportRow.setOnClickListener(viewModelContactSupportClick);
            this.sendFeedbackRow.setOnClickListener(viewModelSendFeedbackClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
