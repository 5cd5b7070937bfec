/*
 * Abstract base for the data binding of the saved_elvavo_ground_transfer_results_list_item layout.
 * It holds two included card bindings and a divider view, and leaves setModel to a subclass. The
 * static bind and inflate overloads without a component use DataBindingUtil's default component.
 * They all end in ViewDataBinding.bind or inflateInternal with this layout id and cast the result
 * to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;

import app.ixmetra.card.SymeTorResultModel;

public abstract class SymeTorResultsItemBinding extends ViewDataBinding {

    @NonNull
    public final CardBottomBinding cardBottom;
    @NonNull
    public final CardTopBinding cardTop;
    @NonNull
    public final View divider;

    /**
     * Written by the subclass's setModel and returned as is by getModel.
     */
    protected SymeTorResultModel mModel;

    /**
     * _localFieldCount is how many observable slots the subclass will register.
     */
    protected SymeTorResultsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardBottomBinding cardBottom
        , CardTopBinding cardTop
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBottom = cardBottom;
        this.cardTop = cardTop;
        this.divider = divider;
    }
    
    public abstract void setModel(@Nullable SymeTorResultModel Model);

    @Nullable
    public SymeTorResultModel getModel() {
        return mModel;
    }
    @NonNull
    public static SymeTorResultsItemBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, which may be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SymeTorResultsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Same as the four-argument overload but with the default component. The parent and attach
        // flag are passed through unchanged.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The view must come from the saved_elvavo_ground_transfer_results_list_item layout,
     * because the result is cast to this type.
     */
    @Deprecated
    @NonNull
    public static SymeTorResultsItemBinding bind(@NonNull View view, @Nullable Object bINDING_COMPONENT) {
        return (SymeTorResultsItemBinding) ViewDataBinding.bind(bINDING_COMPONENT, view, AppResources.LayoutIds.saved_elvavo_ground_transfer_results_list_item);
    }


    @Deprecated
    @NonNull
    public static SymeTorResultsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bINDING_COMPONENT) {
        // Inflates this fixed layout. The framework's binding for it is cast to this abstract
        // type.
        return (SymeTorResultsItemBinding) inflateInternal(layoutInflater, AppResources.LayoutIds.saved_elvavo_ground_transfer_results_list_item, viewGroup, attachToRoot, bINDING_COMPONENT);
    }

    @NonNull
    public static SymeTorResultsItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymeTorResultsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bINDING_COMPONENT) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return (SymeTorResultsItemBinding) inflateInternal(layoutInflater, AppResources.LayoutIds.saved_elvavo_ground_transfer_results_list_item, null, false, bINDING_COMPONENT);
    }

}
