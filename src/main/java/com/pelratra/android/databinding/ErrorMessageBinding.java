/*
 * Abstract data-binding base for the no_matching_adapter_item layout, exposing its
 * MaterialTextView and a bindable NoMatchingItem view model. Each static bind and inflate overload
 * ends in ViewDataBinding.bind or inflateInternal with that layout id and casts the result.
 * Overloads without a component argument pass DataBindingUtil's default component, and a concrete
 * subclass supplies setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import booking.site.list.NoMatchingItem;

public abstract class ErrorMessageBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView errorTextView;

    @Bindable
    protected NoMatchingItem mViewModel;

    protected ErrorMessageBinding(Object obj, View view, int localFieldCount, MaterialTextView materialTextView) {
        super(obj, view, localFieldCount);
        this.errorTextView = materialTextView;
    }

    public static ErrorMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, through the overload that takes a
        // component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ErrorMessageBinding bind(@NonNull View view, @Nullable Object obj) {
        // The binding is looked up by layout id, so the view must have been inflated from
        // no_matching_adapter_item.
        return (ErrorMessageBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.no_matching_adapter_item);
    }

    @Nullable
    public NoMatchingItem getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable NoMatchingItem noMatchingItem);

    @Deprecated
    public static ErrorMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ErrorMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.no_matching_adapter_item, viewGroup, attachToParent, obj);
    }

    @Deprecated
    public static ErrorMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ErrorMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.no_matching_adapter_item, null, false, obj);
    }

    public static ErrorMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Forwards to the component overload with the default component, keeping the caller's
        // parent and attach choice.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
