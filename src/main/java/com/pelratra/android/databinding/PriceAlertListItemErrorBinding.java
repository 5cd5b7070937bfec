/*
 * Binding for the price alert error list item, holding a PriceAlertErrorItem as its model and no
 * child views. Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal
 * with the same layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.pricealerts.newpricealerts.models.PriceAlertErrorItem;

public abstract class PriceAlertListItemErrorBinding extends ViewDataBinding {
    /**
     * Starts null, and getModel hands it back unchanged.
     */
    protected PriceAlertErrorItem mModel;

    @Deprecated
    public static PriceAlertListItemErrorBinding bind(View view, Object bindingComponent) {
        // The cast holds only if the binding built for this layout id is a subclass of this type.
        return (PriceAlertListItemErrorBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.pricealert_listitem_error);
    }

    @Deprecated
    public static PriceAlertListItemErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object bindingComponent) {
        return (PriceAlertListItemErrorBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.pricealert_listitem_error, viewGroup, z, bindingComponent);
    }

    public static PriceAlertListItemErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Delegates to the deprecated overload, supplying the default component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static PriceAlertListItemErrorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PriceAlertListItemErrorBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // With a null parent, the root is left unattached for the caller to add.
        return (PriceAlertListItemErrorBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.pricealert_listitem_error, null, false, bindingComponent);
    }

    public static PriceAlertListItemErrorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * i is forwarded to ViewDataBinding as the count of observed fields.
     */
    protected PriceAlertListItemErrorBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public PriceAlertErrorItem getModel() {
        return this.mModel;
    }

    public abstract void setModel(PriceAlertErrorItem priceAlertErrorItem);
}
