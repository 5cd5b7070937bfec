/*
 * Abstract binding for the hotel details price alert toggle. It exposes the bell icon, the alert
 * message text and the SwitchCompat toggle as final fields, and it carries a
 * DetailsPriceAlertsToggleViewModel as its model. Instances come from the static bind and inflate
 * overloads, which use the hotel_details_price_alert_toggle layout id and DataBindingUtil's
 * default component unless one is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.details.hotel.DetailsPriceAlertsToggleViewModel;

public abstract class HotelDetailsPriceAlertToggleBinding extends ViewDataBinding {

    /**
     * The three view fields are set once, by the constructor, from the views passed in by the
     * subclass.
     */
    @NonNull
    public final ImageView bell;

    @NonNull
    public final TextView priceAlertMessage;

    @NonNull
    public final SwitchCompat toggle;

    /**
     * Holds the model for getModel. Because setModel is abstract, the subclass decides how the
     * model is stored and when the views refresh.
     */
    @Bindable
    protected DetailsPriceAlertsToggleViewModel mModel;

    protected HotelDetailsPriceAlertToggleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView bell, TextView priceAlertMessage, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bell = bell;
        this.priceAlertMessage = priceAlertMessage;
        this.toggle = toggle;
    }

    /**
     * Binds an already inflated root of this layout instead of inflating a new one.
     */
    public static HotelDetailsPriceAlertToggleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelDetailsPriceAlertToggleBinding bind(View view, Object component) {
        return (HotelDetailsPriceAlertToggleBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.hotel_details_price_alert_toggle);
    }

    public static HotelDetailsPriceAlertToggleBinding inflate(LayoutInflater inflater, ViewGroup view, boolean root) {
        return inflate(inflater, view, root, DataBindingUtil.getDefaultComponent());
    }

    public static HotelDetailsPriceAlertToggleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(DetailsPriceAlertsToggleViewModel model);

    @Deprecated
    public static HotelDetailsPriceAlertToggleBinding inflate(LayoutInflater inflater, Object component) {
        return (HotelDetailsPriceAlertToggleBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.hotel_details_price_alert_toggle, null, false, component);
    }

    @Deprecated
    public static HotelDetailsPriceAlertToggleBinding inflate(LayoutInflater inflater, ViewGroup view, boolean root, Object component) {
        // Attaches the inflated layout to view only when root is true.
        return (HotelDetailsPriceAlertToggleBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.hotel_details_price_alert_toggle, view, root, component);
    }

    public DetailsPriceAlertsToggleViewModel getModel() {
        return mModel;
    }
}
