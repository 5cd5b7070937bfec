/*
 * Binds one environment row whose root is a single TextView. setVariable stores the model and
 * marks its bit, and executeBindings later writes the name, the selected state and a click
 * listener from whatever model is current. A null model clears the text, unselects the row and
 * removes the listener.
 */
package com.pelratra.android.serverselection.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.serverselection.ui.EnvironmentOptionModel;

/**
 * Binds one environment row of the server selection (admin): its name and whether it is the
 * selected one; a click chooses it.
 */
public class EnvironmentOptionBinding extends ViewDataBinding {

    @NonNull
    private final TextView mboundView0;
    @Nullable
    private EnvironmentOptionModel mModel;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EnvironmentOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root is slot 0 of a one-slot array; its binding tag is cleared once it is mapped.
        this.mboundView0 = (TextView) mapBindings(bindingComponent, root, 1, null, null)[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-set flags with 0x2, which still falls inside the 0x3 mask, so the first
        // pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is accepted; returning false tells the caller this binding has no such
        // variable.
        if (BR.model != variableId) {
            return false;
        }
        this.mModel = (EnvironmentOptionModel) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change marked during the pass waits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final EnvironmentOptionModel model = mModel;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, model != null ? model.getName() : null);
            this.mboundView0.setSelected(model != null && model.isSelected());
            // The lambda captures this pass's model, so the listener is replaced each time the
            // model changes.
            this.mboundView0.setOnClickListener(model == null ? null : view -> model.onClicked());
        }
    }
}
