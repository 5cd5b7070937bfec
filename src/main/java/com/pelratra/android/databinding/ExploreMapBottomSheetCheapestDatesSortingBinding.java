/*
 * Abstract binding for the cheapest-dates sorting bottom sheet layout. Every bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal with that layout's id and casts the
 * result; the shorter forms fill in DataBindingUtil's default component. The
 * ExploreCheapestDatesViewModel lives in mViewModel, is written through the abstract setViewModel
 * and is read back by getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel;

public abstract class ExploreMapBottomSheetCheapestDatesSortingBinding extends ViewDataBinding {

    @Bindable
    protected ExploreCheapestDatesViewModel mViewModel;

    protected ExploreMapBottomSheetCheapestDatesSortingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The view must be the root of this layout, since the result is cast to this binding type.
     */
    public static ExploreMapBottomSheetCheapestDatesSortingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapBottomSheetCheapestDatesSortingBinding bind(View view, Object component) {
        return (ExploreMapBottomSheetCheapestDatesSortingBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_sorting);
    }

    public static ExploreMapBottomSheetCheapestDatesSortingBinding inflate(LayoutInflater inflater, ViewGroup view, boolean root) {
        return inflate(inflater, view, root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, because the overload below passes null and
     * false.
     */
    public static ExploreMapBottomSheetCheapestDatesSortingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ExploreCheapestDatesViewModel viewModel);

    @Deprecated
    public static ExploreMapBottomSheetCheapestDatesSortingBinding inflate(LayoutInflater inflater, Object component) {
        return (ExploreMapBottomSheetCheapestDatesSortingBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_sorting, null, false, component);
    }

    @Deprecated
    public static ExploreMapBottomSheetCheapestDatesSortingBinding inflate(LayoutInflater inflater, ViewGroup view, boolean root, Object component) {
        return (ExploreMapBottomSheetCheapestDatesSortingBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_sorting, view, root, component);
    }

    public ExploreCheapestDatesViewModel getViewModel() {
        return mViewModel;
    }
}
