/*
 * Declares the data-binding contract for the airports_fragment layout. Its twelve view references
 * are assigned once in the constructor, and it has a view-model slot whose setter a concrete
 * subclass must implement. Every static inflate and bind overload ends up in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Those calls return
 * the binding that belongs to the layout, cast to this type. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(), so the deprecated overloads are needed
 * only to pass a specific binding component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.profile.airports.AirportsViewModel;

@SuppressWarnings("unchecked")
public abstract class AirportsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final TextView homeAirportTitle;

    @NonNull
    public final RecyclerView rvSecondaryAirports;

    @NonNull
    public final RecyclerView rvSuggestedAirports;

    @NonNull
    public final ConstraintLayout secondaryAirportRelated;

    @NonNull
    public final Barrier secondaryAirportsBarrier;

    @NonNull
    public final TextView secondaryAirportsSearchView;

    @NonNull
    public final TextView secondaryAirportsTitle;

    @NonNull
    public final LinearLayout signInLayout;

    @NonNull
    public final TextView suggestedAirportsTitle;

    @NonNull
    public final TextView tvHomeAirport;

    @NonNull
    public final TextView tvPageDescription;

    /**
     * Holds the view model that the subclass's setViewModel stores. getViewModel returns this
     * field, so it stays null until a view model has been set.
     */
    protected AirportsViewModel mViewModel;

    protected AirportsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, TextView homeAirportTitle, RecyclerView rvSecondaryAirports,
            RecyclerView rvSuggestedAirports, ConstraintLayout secondaryAirportRelated,
            Barrier secondaryAirportsBarrier, TextView secondaryAirportsSearchView,
            TextView secondaryAirportsTitle, LinearLayout signInLayout, TextView suggestedAirportsTitle,
            TextView tvHomeAirport, TextView tvPageDescription) {
        // _localFieldCount tells ViewDataBinding how many observable local fields it must track
        // for this layout. The view references are assigned after the superclass is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.homeAirportTitle = homeAirportTitle;
        this.rvSecondaryAirports = rvSecondaryAirports;
        this.rvSuggestedAirports = rvSuggestedAirports;
        this.secondaryAirportRelated = secondaryAirportRelated;
        this.secondaryAirportsBarrier = secondaryAirportsBarrier;
        this.secondaryAirportsSearchView = secondaryAirportsSearchView;
        this.secondaryAirportsTitle = secondaryAirportsTitle;
        this.signInLayout = signInLayout;
        this.suggestedAirportsTitle = suggestedAirportsTitle;
        this.tvHomeAirport = tvHomeAirport;
        this.tvPageDescription = tvPageDescription;
    }

    /**
     * This is abstract because storing the model and reacting to it belong to the concrete
     * binding. Accepting null allows a view model to be cleared.
     */
    public abstract void setViewModel(@Nullable AirportsViewModel viewModel);

    @Nullable
    public AirportsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AirportsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AirportsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the root receives no layout params from a
        // container.
        return ViewDataBinding.<AirportsFragmentBinding>inflateInternal(inflater, AppResources.LayoutIds.airports_fragment, null, false, component);
    }

    @NonNull
    public static AirportsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AirportsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the inflated tree to root. When it is
        // false, root only supplies layout params.
        return ViewDataBinding.<AirportsFragmentBinding>inflateInternal(inflater, AppResources.LayoutIds.airports_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static AirportsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AirportsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // This binds an already-inflated view instead of inflating a new one. The cast holds only
        // if the view was inflated from airports_fragment, because the layout id chooses which
        // binding is built.
        return (AirportsFragmentBinding)bind(component, view, AppResources.LayoutIds.airports_fragment);
    }
}
