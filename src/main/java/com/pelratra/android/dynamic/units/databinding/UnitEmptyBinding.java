package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BindingVariables;

/**
 * A feed unit with no content: its title only (unit_empty).
 */
public class UnitEmptyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView unitEmptyTitle;

    @Nullable
    private com.pelratra.android.lorrazo.viewmodels.EmptyUnitViewModel mViewModel;

    private boolean dirty = true;

    public UnitEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.unitEmptyTitle = (android.widget.TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.EmptyUnitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        requestRebind();
    }

    @Nullable
    public com.pelratra.android.lorrazo.viewmodels.EmptyUnitViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.EmptyUnitViewModel) variable);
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
            dirty = false;
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(unitEmptyTitle, mViewModel != null ? mViewModel.getTitle() : null);
    }
}
