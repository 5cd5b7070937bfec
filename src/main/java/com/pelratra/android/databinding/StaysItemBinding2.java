/*
 * Binds a StaysImpressumModel to a layout of a FrameLayout root and one TextView; the only bound
 * property is the click listener that the model supplies. setModel marks bit 1 and invalidateAll
 * sets bit 2. executeBindings takes a copy of those bits, clears them under the lock and, if
 * either was set, installs the model's listener on the TextView.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysImpressumModel;

public class StaysItemBinding2 extends BaseStaysItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;

    public StaysItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener onClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StaysImpressumModel staysImpressumModel = this.mModel;
        // With a null model the listener is null, so the TextView's previous handler is removed
        // rather than left pointing at an old model.
        if ((dirtyFlags & 3) == 0 || staysImpressumModel == null) {
            onClickListener = null;
        } else {
            // The listener comes from the model, so a replacement model with a different listener
            // takes effect on the next pass.
            onClickListener = staysImpressumModel.getClickListener();
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setOnClickListener(onClickListener);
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
            // Setting 2 passes the mask-3 check, so the listener is applied again on the next
            // pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.pelratra.android.databinding.BaseStaysItemBinding
    public void setModel(@Nullable StaysImpressumModel staysImpressumModel) {
        this.mModel = staysImpressumModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies id 27 before scheduling the rebind; setVariable accepts only this id.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 != variableId) {
            return false;
        }
        setModel((StaysImpressumModel) variable);
        return true;
    }

    private StaysItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits set first; invalidateAll at the end replaces them with 2.
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
