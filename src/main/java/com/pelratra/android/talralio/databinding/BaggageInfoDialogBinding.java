/*
 * A data binding for a layout whose root is the dialog frame and which declares no variable. Every
 * hook here does nothing or answers false, so there is never anything to rebind.
 */
package com.pelratra.android.talralio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The baggage limits dialog's frame (baggage_info_dialog); the layout binds no variable.
 */
public class BaggageInfoDialogBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout dialogRoot;

    public BaggageInfoDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The local field count is zero because the layout watches no observable.
        super(bindingComponent, root, 0);
        // The root view is the frame itself, so this cast throws if the layout's root is not a
        // FrameLayout.
        this.dialogRoot = (FrameLayout) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since executeBindings writes nothing.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers false for every id, which tells the caller that this layout has no such
        // variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
