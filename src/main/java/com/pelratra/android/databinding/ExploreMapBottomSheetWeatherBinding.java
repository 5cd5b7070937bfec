/*
 * Holds references to the weather section of the map bottom sheet (the explanation container, the
 * title and the titles container) and the ExploreDetailsWeatherViewModel shown in it. The concrete
 * subclass does the binding through setViewModel. The static factories create the binding by
 * inflating explore_map_bottom_sheet_weather or by attaching to a view already inflated from it,
 * with the default component used when none is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel;

public abstract class ExploreMapBottomSheetWeatherBinding extends ViewDataBinding {

    public final LinearLayout weatherExplanation;

    public final TextView weatherTitle;

    public final LinearLayout weatherTitles;

    /**
     * Written by the subclass's setViewModel and exposed by getViewModel; stays null until a view
     * model is set.
     */
    protected ExploreDetailsWeatherViewModel mViewModel;

    /**
     * Each view is resolved by the subclass and handed in, so the public fields never change after
     * construction.
     */
    protected ExploreMapBottomSheetWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout weatherExplanation, TextView weatherTitle, LinearLayout weatherTitles) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weatherExplanation = weatherExplanation;
        this.weatherTitle = weatherTitle;
        this.weatherTitles = weatherTitles;
    }

    public abstract void setViewModel(@Nullable ExploreDetailsWeatherViewModel viewModel);

    @Nullable
    public ExploreDetailsWeatherViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ExploreMapBottomSheetWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreMapBottomSheetWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreMapBottomSheetWeatherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExploreMapBottomSheetWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the weather layout; attachToRoot decides whether the view is added to root or
        // root only supplies layout parameters.
        return ViewDataBinding.<ExploreMapBottomSheetWeatherBinding>inflateInternal(
            inflater,
            com.pelratra.android.AppResources.LayoutIds.explore_map_bottom_sheet_weather, root, attachToRoot,
            bindingComponent
        );
    }

    @Deprecated
    @NonNull
    public static ExploreMapBottomSheetWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the returned view is detached and its layout parameters are left
        // for the caller to set.
        return ViewDataBinding.<ExploreMapBottomSheetWeatherBinding>inflateInternal(
            inflater,
            com.pelratra.android.AppResources.LayoutIds.explore_map_bottom_sheet_weather, null, false,
            bindingComponent
        );
    }

    @Deprecated
    @NonNull
    public static ExploreMapBottomSheetWeatherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Used for a view that already exists; the cast requires that view to be the root of
        // explore_map_bottom_sheet_weather.
        return (ExploreMapBottomSheetWeatherBinding) bind(
            bindingComponent, view,
            com.pelratra.android.AppResources.LayoutIds.explore_map_bottom_sheet_weather
        );
    }
}
