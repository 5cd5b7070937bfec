/*
 * Binding for the unlocked banner. It maps only the root and accepts the item variable, storing it
 * in mItem. Storing the item requests no rebind, and executeBindings sets nothing, so the banner
 * looks the same whatever item is passed.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.hotels.BR;
import com.pelratra.android.search.hotels.model.deals.UnlockedBannerItem;

/**
 * Binding for banner_pv_unlocked: the deals list's banner telling that private deals are shown.
 * Its item variable carries nothing to show; the text comes from the layout.
 */
public class BannerPvUnlockedBinding extends ViewDataBinding {

    @Nullable
    protected UnlockedBannerItem mItem;

    public BannerPvUnlockedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private BannerPvUnlockedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, which reports that the id is not a variable of this
        // layout.
        if (BR.item == variableId) {
            mItem = (UnlockedBannerItem) variable;
            return true;
        }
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
