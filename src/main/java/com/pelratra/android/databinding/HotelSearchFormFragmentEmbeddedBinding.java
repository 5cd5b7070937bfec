/*
 * Holds references to the views of the hotel_search_form_fragment_embedded layout, together with
 * the HotelSearchFormViewModel they are bound to. The views include location and secondary
 * location texts, check-in and checkout date and weekday texts, option texts, a business trip
 * switch, an error text and a start search button. Instances come from the static inflate and bind
 * overloads, which reach the base class's inflateInternal or bind with this layout's id and cast
 * the result. The overloads without a component use DataBindingUtil's default one. setViewModel is
 * left to a subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel;

public abstract class HotelSearchFormFragmentEmbeddedBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat businessTripSwitch;
    @NonNull
    public final MaterialTextView checkInDate;
    @NonNull
    public final FlexboxLayout checkInDateLayout;
    @NonNull
    public final MaterialTextView checkInDayOfWeek;
    @NonNull
    public final MaterialTextView checkoutDate;
    @NonNull
    public final FlexboxLayout checkoutDateLayout;
    @NonNull
    public final MaterialTextView checkoutDayOfWeek;
    @NonNull
    public final ImageView dash;
    @NonNull
    public final ConstraintLayout dates;
    @NonNull
    public final MaterialCardView datesContainer;
    @NonNull
    public final ConstraintLayout hotelsFormRootLayout;
    @NonNull
    public final MaterialTextView location;
    @NonNull
    public final MaterialCardView locationContainer;
    @NonNull
    public final ConstraintLayout locationLayout;
    @NonNull
    public final MaterialTextView locationSecondary;
    @NonNull
    public final HorizontalScrollView optionsScroll;
    @NonNull
    public final FrameLayout paramsContainer;
    @NonNull
    public final MaterialTextView propertyTypeOptions;
    @NonNull
    public final MaterialTextView searchFormError;
    @NonNull
    public final MaterialTextView searchOptions;
    @NonNull
    public final TextView startSearchButton;
    @NonNull
    public final View transitionTarget;
    /**
     * Null unless assigned; this class only returns it from getViewModel.
     */
    protected HotelSearchFormViewModel mViewModel;

    /**
     * Stores each supplied view unchanged in a final field, so the layout's views are fixed for
     * the binding's lifetime. _localFieldCount is handed to the base class as the number of
     * observed fields.
     */
    protected HotelSearchFormFragmentEmbeddedBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat businessTripSwitch, MaterialTextView checkInDate, FlexboxLayout checkInDateLayout, MaterialTextView checkInDayOfWeek, MaterialTextView checkoutDate, FlexboxLayout checkoutDateLayout, MaterialTextView checkoutDayOfWeek, ImageView dash, ConstraintLayout dates, MaterialCardView datesContainer, ConstraintLayout hotelsFormRootLayout, MaterialTextView location, MaterialCardView locationContainer, ConstraintLayout locationLayout, MaterialTextView locationSecondary, HorizontalScrollView optionsScroll, FrameLayout paramsContainer, MaterialTextView propertyTypeOptions, MaterialTextView searchFormError, MaterialTextView searchOptions, TextView startSearchButton, View transitionTarget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessTripSwitch = businessTripSwitch;
        this.checkInDate = checkInDate;
        this.checkInDateLayout = checkInDateLayout;
        this.checkInDayOfWeek = checkInDayOfWeek;
        this.checkoutDate = checkoutDate;
        this.checkoutDateLayout = checkoutDateLayout;
        this.checkoutDayOfWeek = checkoutDayOfWeek;
        this.dash = dash;
        this.dates = dates;
        this.datesContainer = datesContainer;
        this.hotelsFormRootLayout = hotelsFormRootLayout;
        this.location = location;
        this.locationContainer = locationContainer;
        this.locationLayout = locationLayout;
        this.locationSecondary = locationSecondary;
        this.optionsScroll = optionsScroll;
        this.paramsContainer = paramsContainer;
        this.propertyTypeOptions = propertyTypeOptions;
        this.searchFormError = searchFormError;
        this.searchOptions = searchOptions;
        this.startSearchButton = startSearchButton;
        this.transitionTarget = transitionTarget;
    }

    @NonNull
    public static HotelSearchFormFragmentEmbeddedBinding bind(@NonNull View view) {
        // The view must be the root of this layout, since this layout's id is what the delegated
        // bind passes to the base class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelSearchFormFragmentEmbeddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. With attachToRoot true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelSearchFormFragmentEmbeddedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Declared only; a subclass decides how the model is stored and applied.
     */
    public abstract void setViewModel(@Nullable HotelSearchFormViewModel viewModel);

    @Nullable
    public HotelSearchFormViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    @NonNull
    public static HotelSearchFormFragmentEmbeddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes this layout produces a binding of this class.
        return (HotelSearchFormFragmentEmbeddedBinding) inflateInternal(inflater, R.layout.hotel_search_form_fragment_embedded, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HotelSearchFormFragmentEmbeddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with a null parent and no attachment.
        return (HotelSearchFormFragmentEmbeddedBinding) inflateInternal(inflater, R.layout.hotel_search_form_fragment_embedded, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HotelSearchFormFragmentEmbeddedBinding bind(@NonNull View view, @Nullable Object component) {
        // This three-argument bind is the base class's static bind(Object, View, int). This
        // class's own two-argument overload takes (View, Object) and would not match.
        return (HotelSearchFormFragmentEmbeddedBinding) bind(component, view, R.layout.hotel_search_form_fragment_embedded);
    }
}
