/*
 * Binds a saved-item "other search" group header, with its chevron and title, to an
 * ExpandableTitleViewModel. The inflate and bind overloads all reach ViewDataBinding with the
 * save_to_trips_saved_item_other_search_group layout id, and the two-argument forms supply
 * DataBindingUtil's default component. A concrete subclass implements setModel and shares mModel,
 * which getModel returns.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixmetra.card.ExpandableTitleViewModel;

import com.pelratra.android.AppResources;

/**
 * The views are final references set once in the constructor, and the model is held in the
 * protected field below.
 */
public abstract class SaveToTripsOtherSearchGroupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chevron;
    /**
     * Null until the subclass's setModel stores a model, and getModel returns exactly this field.
     */
    protected ExpandableTitleViewModel mModel;
    @NonNull
    public final TextView title;

    /**
     * chevron and title are assigned by position after the base class has received the component,
     * root and local field count.
     */
    protected SaveToTripsOtherSearchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chevron2, TextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chevron = chevron2;
        this.title = title2;
    }

    @NonNull
    public static SaveToTripsOtherSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SaveToTripsOtherSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SaveToTripsOtherSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because ViewDataBinding builds the subclass that belongs to this layout
        // id.
        return (SaveToTripsOtherSearchGroupBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.save_to_trips_saved_item_other_search_group, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SaveToTripsOtherSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attaching, so the returned root must be added to a hierarchy
        // by the caller.
        return (SaveToTripsOtherSearchGroupBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.save_to_trips_saved_item_other_search_group, null, false, component);
    }

    /**
     * The view must be the root of a save_to_trips_saved_item_other_search_group layout for the
     * cast in the overload below to succeed.
     */
    public static SaveToTripsOtherSearchGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsOtherSearchGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (SaveToTripsOtherSearchGroupBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.save_to_trips_saved_item_other_search_group);
    }

    @Nullable
    public ExpandableTitleViewModel getModel() {
        return this.mModel;
    }

    /**
     * Implementations are expected to store the model into mModel, where getModel reads it.
     */
    public abstract void setModel(@Nullable ExpandableTitleViewModel expandableTitleViewModel);
}
