/*
 * Base binding for the search modal item layout, holding its body, icon and title views and a
 * SearchModalItemCell view model, with static helpers that inflate the layout or bind an existing
 * view.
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

import searchmodal.SearchModalItemCell;

public abstract class SearchModalItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView body;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    /**
     * Protected so that the concrete subclass implementing setViewModel can store the model here;
     * getViewModel returns it, and it is null until something assigns it.
     */
    protected SearchModalItemCell mViewModel;

    protected SearchModalItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView body
        , ImageView icon
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.icon = icon;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable SearchModalItemCell viewModel);

    @Nullable
    public SearchModalItemCell getViewModel() {
        return mViewModel;
    }

    @Nullable
    public static SearchModalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static SearchModalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot false, root supplies layout parameters but the view is not added to
        // it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.search_modal_item, root, attachToRoot, _bindingComponent);
    }
    @Nullable
    public static SearchModalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static SearchModalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.search_modal_item, null, false, _bindingComponent);
    }
    @Nullable
    public static SearchModalItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static SearchModalItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from search_modal_item.
        return (SearchModalItemBinding)androidx.databinding.ViewDataBinding.bind(_bindingComponent, view, com.pelratra.android.AppResources.LayoutIds.search_modal_item);
    }
}
