/*
 * Binds the layout search_stays_results_listitem_inline_ad to a HotelAdItemViewModel and exposes
 * two of its parts: the CardView hotelResultListItem and searchStaysDraleVik. The static inflate
 * and bind methods without a component argument pass DataBindingUtil's default component to
 * deprecated overloads, which hand the layout id to ViewDataBinding. The model is held in mModel,
 * and the abstract setModel leaves storing it and refreshing the views to a subclass.
 */
package com.pelratra.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchStaysResultsDraleVikBinding extends ViewDataBinding {

    @NonNull
    public static SearchStaysResultsDraleVikBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component. attachToRoot matters
        // only when root is non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchStaysResultsDraleVikBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchStaysResultsDraleVikBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchStaysResultsDraleVikBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<SearchStaysResultsDraleVikBinding>inflateInternal(inflater, com.pelratra.android.R.layout.search_stays_results_listitem_inline_ad, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchStaysResultsDraleVikBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null root and false mean the view comes back detached and without layout params from a
        // parent.
        return ViewDataBinding.<SearchStaysResultsDraleVikBinding>inflateInternal(inflater, com.pelratra.android.R.layout.search_stays_results_listitem_inline_ad, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SearchStaysResultsDraleVikBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The layout id, not the view, decides which binding is built. The cast narrows the result
        // to this type.
        return (SearchStaysResultsDraleVikBinding)bind(component, view, com.pelratra.android.R.layout.search_stays_results_listitem_inline_ad);
    }

    @NonNull
    public final androidx.cardview.widget.CardView hotelResultListItem;
    /**
     * Despite its type name, this field is held alongside the layout's views and, like them, is
     * fixed once in the constructor.
     */
    @NonNull
    public final com.pelratra.android.databinding.StaysDraleVikViewModel searchStaysDraleVik;

    @Nullable
    public com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel Model);

    /**
     * Arguments come in field order, the card first and then searchStaysDraleVik, and both are
     * stored without a null check.
     */
    protected SearchStaysResultsDraleVikBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull androidx.cardview.widget.CardView hotelResultListItem
        , @NonNull com.pelratra.android.databinding.StaysDraleVikViewModel searchStaysDraleVik
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotelResultListItem = hotelResultListItem;
        this.searchStaysDraleVik = searchStaysDraleVik;
    }

    /**
     * Starts null; getModel returns it unchanged.
     */
    @Nullable
    protected com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel mModel;
}
