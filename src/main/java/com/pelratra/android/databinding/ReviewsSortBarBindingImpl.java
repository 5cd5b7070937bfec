/*
 * Shows the sort options text of a reviews sort view model in a bar and passes taps on the bar to
 * the model's sort action. No model field is observed: setViewModel marks bit 0x1, invalidateAll
 * marks bit 0x2, and executeBindings reads getSortOptionsText again when either bit is set. The
 * click listener is attached only on a full invalidation and looks up mViewModel at tap time, so
 * replacing the model needs no new listener.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

public class ReviewsSortBarBindingImpl extends ReviewsSortBarBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
            // sortIcon has an id but no expression and is mapped to bindings[2]; indices 0 and 1
            // hold the tagged bar and text.
            sViewsWithIds.put(R.id.sortIcon, 2);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public ReviewsSortBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReviewsSortBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.sortBar.setTag(null);
        this.sortOptions.setTag(null);
        setRootTag(root);

        // _internalCallbackOnClick ignores the id 1 because it has a single action.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This is always false because there are no observed fields (local field count 0). A
        // change in the sort text shows only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 56 is the id of the view model variable; any other id returns false.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.ReviewsSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.ReviewsSortViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.ReviewsSortViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelGetSortOptionsText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSortOptionsText()
                    viewModelGetSortOptionsText = viewModel.getSortOptionsText();
                }
        }
        // The listener does not depend on the model, so setViewModel (bit 0x1) does not attach it
        // again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.sortBar.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.sortOptions, viewModelGetSortOptionsText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel.onSortClicked()
        com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.ReviewsSortViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap with no model set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSortClicked();
        }
    }
}
