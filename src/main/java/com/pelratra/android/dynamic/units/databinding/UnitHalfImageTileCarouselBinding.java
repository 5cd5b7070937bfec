package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BindingVariables;

/**
 * The half-image tile carousel unit: its view model fills the carousel view itself when bound (onBind) (unit_half_image_tile_carousel).
 */
public class UnitHalfImageTileCarouselBinding extends ViewDataBinding {

    @Nullable
    private com.pelratra.android.lorrazo.compose.HalfImageTileCarouselViewHolder mViewModel;

    private boolean dirty = true;

    public UnitHalfImageTileCarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable com.pelratra.android.lorrazo.compose.HalfImageTileCarouselViewHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        requestRebind();
    }

    @Nullable
    public com.pelratra.android.lorrazo.compose.HalfImageTileCarouselViewHolder getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.compose.HalfImageTileCarouselViewHolder) variable);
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
