/*
 * Abstract binding for the hotel deals French disclaimer layout. It holds a FrenchDisclaimerItem
 * model rather than a view model. Its bind and inflate overloads pass the
 * layout_hotel_deals_french_disclaimer id to ViewDataBinding and cast the result. The model is
 * written through the abstract setModel and read back by getModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.details.hotel.deals.FrenchDisclaimerItem;

public abstract class HotelDealsFrenchDisclaimerBinding extends ViewDataBinding {

    /**
     * This binding declares no view fields, only this model, which is null until it is set.
     */
    @Bindable
    protected FrenchDisclaimerItem mModel;

    protected HotelDealsFrenchDisclaimerBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses DataBindingUtil's default component, so callers need no component of their own.
     */
    public static HotelDealsFrenchDisclaimerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelDealsFrenchDisclaimerBinding bind(View view, Object component) {
        return (HotelDealsFrenchDisclaimerBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.layout_hotel_deals_french_disclaimer);
    }

    public static HotelDealsFrenchDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup view, boolean root) {
        return inflate(inflater, view, root, DataBindingUtil.getDefaultComponent());
    }

    public static HotelDealsFrenchDisclaimerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(FrenchDisclaimerItem model);

    @Deprecated
    public static HotelDealsFrenchDisclaimerBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated without a parent and not attached, so the caller must add the root to a view
        // hierarchy.
        return (HotelDealsFrenchDisclaimerBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.layout_hotel_deals_french_disclaimer, null, false, component);
    }

    @Deprecated
    public static HotelDealsFrenchDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup view, boolean root, Object component) {
        return (HotelDealsFrenchDisclaimerBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.layout_hotel_deals_french_disclaimer, view, root, component);
    }

    public FrenchDisclaimerItem getModel() {
        return mModel;
    }
}
