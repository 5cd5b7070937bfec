/*
 * Gives typed access to one row of the pricealert_listitem_flightsearch_topcities layout. The row
 * has an alerts switch, a search location, depart and return dates, price, price change and max
 * price texts, a nonstop label, a thumbnail, an info text, dividers above and below, and a
 * frameForeground container. It holds a TopCitiesPriceAlertModel through an abstract setModel and
 * a getModel that returns whatever mModel holds. Inflating and binding both use that same layout
 * id. DataBindingUtil's default component is used when no component is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.models.TopCitiesPriceAlertModel;

public abstract class PriceAlertTopCitiesItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.SwitchCompat alertsSwitch;
    /**
     * bottomDivider and topDivider are typed only as View.
     */
    public final View bottomDivider;
    public final com.pelratra.android.core.uicomponents.FitTextView departDate;
    public final androidx.constraintlayout.widget.ConstraintLayout frameForeground;
    public final TextView info;
    public final com.pelratra.android.core.uicomponents.FitTextView maxPrice;
    public final com.pelratra.android.core.uicomponents.FitTextView nonstop;
    public final TextView price;
    public final TextView priceChange;
    public final com.pelratra.android.core.uicomponents.FitTextView returnDate;
    public final TextView searchLocation;
    public final ImageView thumbnail;
    public final View topDivider;

    /**
     * Null until something assigns it; getModel returns it as stored.
     */
    protected TopCitiesPriceAlertModel mModel;

    /**
     * The thirteen view arguments follow the field order and are stored as given; the base
     * constructor receives only the component, the root and the local field count.
     */
    protected PriceAlertTopCitiesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchCompat alertsSwitch, View bottomDivider, FitTextView departDate,
            ConstraintLayout frameForeground, TextView info, FitTextView maxPrice, FitTextView nonstop,
            TextView price, TextView priceChange, FitTextView returnDate, TextView searchLocation,
            ImageView thumbnail, View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertsSwitch = alertsSwitch;
        this.bottomDivider = bottomDivider;
        this.departDate = departDate;
        this.frameForeground = frameForeground;
        this.info = info;
        this.maxPrice = maxPrice;
        this.nonstop = nonstop;
        this.price = price;
        this.priceChange = priceChange;
        this.returnDate = returnDate;
        this.searchLocation = searchLocation;
        this.thumbnail = thumbnail;
        this.topDivider = topDivider;
    }

    public abstract void setModel(TopCitiesPriceAlertModel Model);

    public TopCitiesPriceAlertModel getModel() {
        return mModel;
    }

    /**
     * Pass the parent with attachToRoot false to get its layout parameters without adding the row
     * to it.
     */
    public static PriceAlertTopCitiesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the row gets no layout parameters from a parent.
     */
    public static PriceAlertTopCitiesItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PriceAlertTopCitiesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (PriceAlertTopCitiesItemBinding) inflateInternal(inflater, R.layout.pricealert_listitem_flightsearch_topcities, root, attachToRoot, component);
    }

    @Deprecated
    public static PriceAlertTopCitiesItemBinding inflate(LayoutInflater inflater, Object component) {
        return (PriceAlertTopCitiesItemBinding) inflateInternal(inflater, R.layout.pricealert_listitem_flightsearch_topcities, null, false, component);
    }

    public static PriceAlertTopCitiesItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PriceAlertTopCitiesItemBinding bind(View view, Object component) {
        // Wraps a row view already inflated from this layout, so its views are looked up again
        // without inflating new ones.
        return (PriceAlertTopCitiesItemBinding) bind(component, view, R.layout.pricealert_listitem_flightsearch_topcities);
    }
}
