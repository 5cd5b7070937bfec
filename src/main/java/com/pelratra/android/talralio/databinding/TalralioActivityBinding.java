/*
 * A data binding for the screen's frame layout, which declares no variable. Its hooks do nothing
 * or answer false, and the single field gives the container's view.
 */
package com.pelratra.android.talralio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The baggage scan screen's frame (talralio_activity): the container its fragments go in; the
 * layout binds no variable.
 */
public class TalralioActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout talraLioFragmentContainer;

    public TalralioActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields: the layout observes nothing.
        super(bindingComponent, root, 0);
        // The root is the container, so this cast fails if the layout's root is not a FrameLayout.
        this.talraLioFragmentContainer = (FrameLayout) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because executeBindings has nothing to write.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable id, since the layout declares none.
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
