/*
 * Abstract data-binding holder for the account travel-arranger list item: it exposes the layout's
 * CardView and FrameLayout children and a TravelArrangerItem model, and leaves setModel and the
 * actual binding to a concrete subclass. Every factory resolves the same layout id through
 * ViewDataBinding.bind or inflateInternal, and the overloads without a component argument fill it
 * in from DataBindingUtil.getDefaultComponent(), which may be null.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.profile.account.TravelArrangerItem;

public abstract class AccountPwcTravelArrangerItemBinding extends ViewDataBinding {
    public final CardView initialBackground;
    public final FrameLayout unlink;
    /**
     * Null until assigned; getModel hands it back unchanged.
     */
    protected TravelArrangerItem mModel;

    @Deprecated
    public static AccountPwcTravelArrangerItemBinding bind(View view, Object obj) {
        // The cast holds only for a view inflated from this layout id; the component object is
        // forwarded as given.
        return (AccountPwcTravelArrangerItemBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.account_account_pwc_travel_arranger_item);
    }

    @Deprecated
    public static AccountPwcTravelArrangerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is attachToParent and goes straight to the inflater; with a null viewGroup the root is
        // simply left unattached.
        return (AccountPwcTravelArrangerItemBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.account_account_pwc_travel_arranger_item, viewGroup, z, obj);
    }

    public abstract void setModel(TravelArrangerItem travelArrangerItem);

    /**
     * i goes to ViewDataBinding as the count of locally observed fields; the two child views are
     * stored once and never reassigned.
     */
    protected AccountPwcTravelArrangerItemBinding(Object obj, View view, int i, CardView cardView, FrameLayout frameLayout) {
        super(obj, view, i);
        this.initialBackground = cardView;
        this.unlink = frameLayout;
    }

    public static AccountPwcTravelArrangerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountPwcTravelArrangerItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return (AccountPwcTravelArrangerItemBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.account_account_pwc_travel_arranger_item, null, false, obj);
    }

    public static AccountPwcTravelArrangerItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static AccountPwcTravelArrangerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public TravelArrangerItem getModel() {
        return this.mModel;
    }
}
