/*
 * Wraps a layout with no bound variables, so every binding hook does nothing: nothing is ever
 * pending, no variable id is accepted and no field is observed. Only the root view is tagged with
 * this binding.
 */
package com.pelratra.android.search.flight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The results list's alternative price check banner (elvavo_results_item_alternative_price_check_banner): the layout binds no variable, so this binding only holds
 * the root view.
 */
public class ElvavoResultsItemAlternativePriceCheckBannerBinding extends ViewDataBinding {

    public ElvavoResultsItemAlternativePriceCheckBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, which tells a generic caller that this layout has no such
        // variable instead of throwing.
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
