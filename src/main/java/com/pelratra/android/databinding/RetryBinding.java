/*
 * Binds a SelectTripBottomSheetViewModel.RetryItem to a layout with a root LinearLayout and one
 * TextView that acts as a retry button. The click listener is attached only on a full invalidation
 * (bit 2). Model changes set bit 1, which executeBindings does not act on, because the click
 * handler reads the model when the click happens. Clicks reach _internalCallbackOnClick, which
 * calls onRetryClicked on the current model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedClickListener;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel;

public class RetryBinding extends BaseRetryBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    /**
     * Created once in the constructor with this binding as callback and index 1, before
     * invalidateAll schedules the bind that attaches it.
     */
    private final View.OnClickListener mCallback204;

    public RetryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Reads mModel when the click happens: a click before any model is set, or after it is set to
     * null, does nothing.
     */
    @Override // IndexedClickListener.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View view) {
        SelectTripBottomSheetViewModel.RetryItem retryItem = this.mModel;
        if (retryItem != null) {
            retryItem.onRetryClicked();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The TextView is the only view touched, and only on bit 2; bit 1 from setModel is cleared
        // with no further work.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback204);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.pelratra.android.databinding.BaseRetryBinding
    public void setModel(@Nullable SelectTripBottomSheetViewModel.RetryItem retryItem) {
        this.mModel = retryItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies id 27 and requests a rebind, although the pass that follows only clears bit 1.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 != variableId) {
            return false;
        }
        setModel((SelectTripBottomSheetViewModel.RetryItem) variable);
        return true;
    }

    private RetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits set initially; invalidateAll at the end replaces them with 2.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        setRootTag(root);
        this.mCallback204 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
