/*
 * Holds the two text views of a saved-items bottom bar and the SavedItemsBarModel shown in it,
 * with factories that inflate the save_to_trips_saved_items_bottom_bar layout or bind an existing
 * view of it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding and
 * cast the result to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixmetra.card.SavedItemsBarModel;

import com.pelratra.android.AppResources;

public abstract class SaveToTripsSavedItemsBottomBarBinding extends ViewDataBinding {

    public final TextView itemsCountLabel;

    public final TextView tripTitle;

    /**
     * Null until a subclass assigns it; getModel returns it as is.
     */
    protected SavedItemsBarModel mModel;

    protected SaveToTripsSavedItemsBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    TextView itemsCountLabel, TextView tripTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsCountLabel = itemsCountLabel;
        this.tripTitle = tripTitle;
    }

    /**
     * Abstract, so what a model, or null, does to the two labels is decided by the concrete
     * subclass.
     */
    public abstract void setModel(SavedItemsBarModel model);

    public SavedItemsBarModel getModel() {
        return this.mModel;
    }

    /**
     * With attachToParent false the caller must add the returned root to a container itself.
     */
    public static SaveToTripsSavedItemsBottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from this same layout.
     */
    public static SaveToTripsSavedItemsBottomBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsSavedItemsBottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                boolean attachToParent, Object component) {
        return (SaveToTripsSavedItemsBottomBarBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.save_to_trips_saved_items_bottom_bar, parent, attachToParent, component);
    }

    public static SaveToTripsSavedItemsBottomBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsSavedItemsBottomBarBinding inflate(LayoutInflater inflater, Object component) {
        // Parentless: no layout parameters come from a container and the root is not attached.
        return (SaveToTripsSavedItemsBottomBarBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.save_to_trips_saved_items_bottom_bar, null, false, component);
    }

    @Deprecated
    public static SaveToTripsSavedItemsBottomBarBinding bind(View view, Object component) {
        return (SaveToTripsSavedItemsBottomBarBinding)ViewDataBinding.bind(component, view,  AppResources.LayoutIds.save_to_trips_saved_items_bottom_bar);
    }
}
