/*
 * Abstract data binding for the ground_transfer_search_form_fragment layout. It exposes fourteen
 * child views (text inputs, labels, icons, a dates section and a RecyclerView) and a bindable
 * SymeTorViewModel. A generated subclass implements setViewModel and the binding pass. Callers
 * obtain instances through the static bind or inflate overloads, which all resolve the same layout
 * id; the non-deprecated forms supply the default DataBindingComponent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorViewModel;

public abstract class SymeTorSearchFormFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView calendarIcon;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView dates;
    @NonNull
    public final ConstraintLayout datesLayout;
    @NonNull
    public final EditText departure;
    @NonNull
    public final EditText destination;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialTextView error;
    @NonNull
    public final TextView optionsLabel;
    @NonNull
    public final TextView optionsTitle;
    @NonNull
    public final RecyclerView smarty;
    @NonNull
    public final TextView startSearch;
    @NonNull
    public final ImageView swap;
    @NonNull
    public final TextView time;
    /**
     * Marked bindable so observers can be notified when it changes; getViewModel returns it, and
     * it is null until assigned.
     */
    @Bindable
    protected SymeTorViewModel mViewModel;

    /**
     * localFieldCount comes from the subclass and sizes the framework's table of observed fields.
     * Each view argument is stored once in a final field, so these references do not change for
     * the life of the binding.
     */
    protected SymeTorSearchFormFragmentBinding(Object bindingComponent, View view, int localFieldCount, ImageView calendarIcon, ImageView close, TextView dates, ConstraintLayout datesLayout, EditText departure, EditText destination, View divider, MaterialTextView error, TextView optionsLabel, TextView optionsTitle, RecyclerView smarty, TextView startSearch, ImageView swap, TextView time) {
        super(bindingComponent, view, localFieldCount);
        this.calendarIcon = calendarIcon;
        this.close = close;
        this.dates = dates;
        this.datesLayout = datesLayout;
        this.departure = departure;
        this.destination = destination;
        this.divider = divider;
        this.error = error;
        this.optionsLabel = optionsLabel;
        this.optionsTitle = optionsTitle;
        this.smarty = smarty;
        this.startSearch = startSearch;
        this.swap = swap;
        this.time = time;
    }

    public static SymeTorSearchFormFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymeTorSearchFormFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in must come from ground_transfer_search_form_fragment for the
        // framework's binding to be an instance of this class and for the cast to hold.
        return (SymeTorSearchFormFragmentBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.ground_transfer_search_form_fragment);
    }

    @NonNull
    public static SymeTorSearchFormFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default component and the parentless overload, so the root is not attached to
        // anything.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SymeTorSearchFormFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true, the inflated root is added to viewGroup. The result is the
        // generated subclass for this layout, cast to this type.
        return (SymeTorSearchFormFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.ground_transfer_search_form_fragment, viewGroup, attachToParent, bindingComponent);
    }

    @Nullable
    public SymeTorViewModel getViewModel() {
        // Returns the current model, which may be null.
        return this.mViewModel;
    }

    @NonNull
    public static SymeTorSearchFormFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Same as the four-argument form, using the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymeTorSearchFormFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // A null parent and false for attaching leave it to the caller to place the root in a
        // hierarchy.
        return (SymeTorSearchFormFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.ground_transfer_search_form_fragment, null, false, bindingComponent);
    }

    public abstract void setViewModel(@Nullable SymeTorViewModel symeTorViewModel);
}
