/*
 * Abstract data binding for a hotel price item that exposes a price text, a teaser badge and a
 * strike line, and holds a bindable HotelPriceViewModel that a subclass sets through setViewModel.
 * The static bind and inflate overloads all resolve to the nearby_hotel_item_price_pv layout; the
 * shorter overloads fill in the default DataBindingComponent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.HotelPriceViewModel;

public abstract class NearbyHotelItemPricePvBinding extends ViewDataBinding {
    @NonNull
    public final FitTextView pricePv;
    @NonNull
    public final FitTextView privateTeaserBadge;
    @NonNull
    public final ImageView strikeLine;
    /**
     * Marked bindable so observers can be notified when it changes; it is null until it is
     * assigned.
     */
    @Bindable
    protected HotelPriceViewModel mViewModel;

    /**
     * localFieldCount comes from the subclass and sizes the framework's table of observed fields;
     * each view is stored once in a final field.
     */
    protected NearbyHotelItemPricePvBinding(Object bindingComponent, View view, int localFieldCount, FitTextView pricePv, FitTextView privateTeaserBadge, ImageView strikeLine) {
        super(bindingComponent, view, localFieldCount);
        this.pricePv = pricePv;
        this.privateTeaserBadge = privateTeaserBadge;
        this.strikeLine = strikeLine;
    }

    public static NearbyHotelItemPricePvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NearbyHotelItemPricePvBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The framework maps the layout id to its generated binding; the cast assumes that binding
        // extends this class.
        return (NearbyHotelItemPricePvBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.nearby_hotel_item_price_pv);
    }

    @NonNull
    public static NearbyHotelItemPricePvBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NearbyHotelItemPricePvBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to viewGroup.
        return (NearbyHotelItemPricePvBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.nearby_hotel_item_price_pv, viewGroup, attachToParent, bindingComponent);
    }

    @Nullable
    public HotelPriceViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static NearbyHotelItemPricePvBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NearbyHotelItemPricePvBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the root to a
        // hierarchy.
        return (NearbyHotelItemPricePvBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.nearby_hotel_item_price_pv, null, false, bindingComponent);
    }

    public abstract void setViewModel(@Nullable HotelPriceViewModel hotelPriceViewModel);
}
