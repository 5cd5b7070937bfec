/*
 * Keeps a single TextView in step with a BookingSiteItem: the item's text goes onto the view, and
 * clicks are forwarded to the item. setViewModel and invalidateAll only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits under the binding's
 * lock, so a bit set during a snapshot is either seen in this pass or kept for the next. Nothing
 * in the item is observed, so only these two calls trigger work.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import booking.site.list.BookingSiteItem;

public class ClickableTextBinding extends ClickableTextBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    // listeners
    private OnItemClickListener mViewModelOnClickListener;

    public ClickableTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots means the view model is not observed for property changes, which
        // is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns bit 0x2 rather than OR-ing it, so any pending bits are replaced.
                // executeBindings tests the 0x3 mask, so the next pass still rebinds both text and
                // listener.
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
        // Only variable id 56 is accepted, and the cast throws ClassCastException for anything
        // that is not a BookingSiteItem. Any other id returns false and changes nothing.
        if (56 == variableId) {
            setViewModel((BookingSiteItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookingSiteItem ViewModel) {
        super.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String viewModelText = null;
        BookingSiteItem ViewModel = mViewModel;
        ClickableTextBinding.OnItemClickListener viewModelOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.text
                    viewModelText = ViewModel.getText();


                    if (mViewModelOnClickListener == null) {
                        mViewModelOnClickListener = new ClickableTextBinding.OnItemClickListener();
                    }
                    // setValue returns null for null, but this branch only runs for a non-null
                    // item, so here it always yields the shared, reused listener.
                    viewModelOnClickListener = mViewModelOnClickListener.setValue(ViewModel);
                }
        }
        // Example: after setViewModel(null) the flags are 0x1, so the test passes. The view then
        // gets a null listener and null text, clearing the earlier values.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(viewModelOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView0, viewModelText);
        }
    }
    // Listener Stub Implementations
    public static class OnItemClickListener implements android.view.View.OnClickListener{
        private BookingSiteItem value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onItemClick(arg0);
        }

        public ClickableTextBinding.OnItemClickListener setValue(BookingSiteItem value) {
            this.value = value;
            // Returning null for a null item lets the result go straight to setOnClickListener and
            // clear clicks.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
