/*
 * Abstract data binding base for the car sort selection layout. It holds the three sort buttons,
 * their container and the CarSortViewModel, and leaves setModel to a concrete subclass that writes
 * the bindings. The static bind and inflate methods all resolve through ViewDataBinding using this
 * layout id. The overloads that take no component use DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cars.sort.CarSortViewModel;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.common.sort.SearchResultsSortButton;

public abstract class SearchCarsSortSelectionBinding extends ViewDataBinding {
    public final SearchResultsSortButton cheapest;
    public final SearchResultsSortButton closest;

    /**
     * Written by the subclass's setModel and returned by getModel; it is null until a model is
     * set.
     */
    protected CarSortViewModel mModel;

    public final SearchResultsSortButton recommended;

    public final LinearLayout sortOptionsContainer;

    public static SearchCarsSortSelectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchCarsSortSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchCarsSortSelectionBinding bind(View view, Object component) {
        // Builds the binding for a view that is already inflated and casts the result to this
        // type.
        return (SearchCarsSortSelectionBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.search_cars_sort_selection);
    }

    @Deprecated
    public static SearchCarsSortSelectionBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // The library inflates the layout itself, so attachment to viewGroup follows
        // attachToParent.
        return (SearchCarsSortSelectionBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_cars_sort_selection, viewGroup, attachToParent, component);
    }

    public static SearchCarsSortSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchCarsSortSelectionBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attachment.
        return (SearchCarsSortSelectionBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_cars_sort_selection, null, false, component);
    }

    /**
     * _localFieldCount is the number of observable fields the subclass watches, passed on to the
     * library; the view arguments become the public fields.
     */
    protected SearchCarsSortSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchResultsSortButton cheapest, SearchResultsSortButton closest, SearchResultsSortButton recommended, LinearLayout sortOptionsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cheapest = cheapest;
        this.closest = closest;
        this.recommended = recommended;
        this.sortOptionsContainer = sortOptionsContainer;
    }

    public abstract void setModel(CarSortViewModel carSortViewModel);

    public CarSortViewModel getModel() {
        return this.mModel;
    }
}
