package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BindingVariables;

/**
 * A feed unit still loading: a spinner, nothing of the model to show (unit_generic_loading_view).
 */
public class UnitGenericLoadingViewBinding extends ViewDataBinding {

    @Nullable
    private com.pelratra.android.lorrazo.viewmodels.GenericLoadingUnitViewModel mViewModel;

    private boolean dirty = true;

    public UnitGenericLoadingViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.GenericLoadingUnitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        requestRebind();
    }

    @Nullable
    public com.pelratra.android.lorrazo.viewmodels.GenericLoadingUnitViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.GenericLoadingUnitViewModel) variable);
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
    }
}
