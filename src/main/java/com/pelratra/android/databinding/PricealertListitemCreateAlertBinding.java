/*
 * Base binding for the create-price-alert list item: it exposes the item's button and a bindable
 * CreatePriceAlertItem model. It also offers static factories that inflate or bind the layout. The
 * overloads without a component pass the default component from DataBindingUtil, and subclasses
 * supply setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.pricealerts.newpricealerts.models.CreatePriceAlertItem;

public abstract class PricealertListitemCreateAlertBinding extends ViewDataBinding {

    @NonNull
    public final Button createAlertButton;

    @Bindable
    protected CreatePriceAlertItem mModel;

    protected PricealertListitemCreateAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button createAlertButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createAlertButton = createAlertButton;
    }

    public abstract void setModel(CreatePriceAlertItem model);

    public CreatePriceAlertItem getModel() {
        return mModel;
    }

    public static PricealertListitemCreateAlertBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PricealertListitemCreateAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PricealertListitemCreateAlertBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PricealertListitemCreateAlertBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates this layout id and returns its binding, optionally attaching
        // the root to the given parent.
        return ViewDataBinding.<PricealertListitemCreateAlertBinding>inflateInternal(inflater, R.layout.pricealert_listitem_create_alert, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static PricealertListitemCreateAlertBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent and not attached, so the caller must add the returned root to a view tree.
        return ViewDataBinding.<PricealertListitemCreateAlertBinding>inflateInternal(inflater, R.layout.pricealert_listitem_create_alert, null, false, bindingComponent);
    }

    @Deprecated
    public static PricealertListitemCreateAlertBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from this same layout.
        return (PricealertListitemCreateAlertBinding)bind(bindingComponent, view, R.layout.pricealert_listitem_create_alert);
    }
}
