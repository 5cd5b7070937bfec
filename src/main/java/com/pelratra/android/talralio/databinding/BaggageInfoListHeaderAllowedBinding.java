/*
 * Binds a baggage list header item to a single text view, which is the layout root. Setting the
 * item or calling invalidateAll marks the binding dirty and asks for a rebind. executeBindings
 * then clears the flag under the lock and sets the text from the item's header resource, or clears
 * the text when no item is set.
 */
package com.pelratra.android.talralio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.baggage.ui.BaggageInfoHeaderItem;

import com.pelratra.android.talralio.BrConstants;

/**
 * The header over the limits the bag fits in the baggage limits list (baggage_info_list_header_allowed): the
 * dimensions header text of its item.
 */
public class BaggageInfoListHeaderAllowedBinding extends ViewDataBinding {

    @NonNull
    public final TextView dimension;

    @Nullable
    private BaggageInfoHeaderItem mViewModel;

    /**
     * Starts as true, so the first pass writes the text even if no item is ever set.
     */
    private boolean dirty = true;

    public BaggageInfoListHeaderAllowedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dimension = (TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable BaggageInfoHeaderItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        // Observers of the binding hear about the new viewModel before the rebind is scheduled.
        notifyPropertyChanged(BrConstants.viewModel);
        requestRebind();
    }

    @Nullable
    public BaggageInfoHeaderItem getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused with false. A value of another type under this id fails the
        // cast.
        if (BrConstants.viewModel == variableId) {
            setViewModel((BaggageInfoHeaderItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setViewModel and executeBindings use, so it sees their
        // latest flag.
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (!dirty) {
                return;
            }
            // Cleared before the view is written, so a change made after this point marks it dirty
            // again and gets a pass of its own.
            dirty = false;
        }
        if (mViewModel != null) {
            dimension.setText(mViewModel.getDimenHeaderRes());
        } else {
            // With no item the text is emptied, so nothing from an earlier item stays on screen.
            dimension.setText(null);
        }
    }
}
