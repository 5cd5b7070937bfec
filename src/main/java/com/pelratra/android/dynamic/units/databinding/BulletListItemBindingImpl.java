/*
 * Copies the view model's text and text visibility into the text view. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, then writes the values to the view. No observable
 * fields are tracked, so only replacing the view model or invalidating everything causes an
 * update.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;

public class BulletListItemBindingImpl extends BulletListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the bulletPoint id to index 2, so mapBindings stores that view at slot 2 of the
     * bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bulletPoint, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidation. The
     * constructor's invalidateAll replaces this all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public BulletListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: index 0 is the root layout, 1 the text view and 2 the bullet
        // point.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BulletListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched. bindings[2] goes to
        // bulletPoint and bindings[1] goes to text, matching the parent constructor's parameter
        // order.
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write to the views even before any setViewModel call.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTextVisible = false;
        com.pelratra.android.lorrazo.viewmodels.BulletListUnitItemViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelText = null;

        // Either bit triggers a refresh. With a null view model the text stays null and the
        // visibility flag stays false, and both are still written to the view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textVisible
                    viewModelTextVisible = viewModel.getTextVisible();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
        // For example, after setViewModel dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so text and
        // visibility are applied together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.text, viewModelTextVisible);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR drops any pending 0x1 bit, which is harmless because
                // 0x2 alone already rereads the view model.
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
        // Only the viewModel variable is known; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.BulletListUnitItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.BulletListUnitItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a model set during a rebind keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, consistent with the local
        // field count of 0.
        return false;
    }

}
